/*
 * Wires RegisterActivity's layout views into its fields and sends clicks from thirteen views to
 * the single onViewClicked handler, which tells them apart by the View it receives. The
 * constructor looks up each view under the given root, stores the ones the activity keeps as
 * fields, and keeps a private reference to every clickable view. unbind reverses this: it clears
 * the activity's fields, detaches each listener and drops the private references. Construction
 * must happen once the layout exists, and unbind may run only once per binding.
 */
package com.rensanex.smart.smarthome.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the listeners; the last five of these views have no matching
   * field on the activity and exist here only for their clicks.
   */
  private View tvWayView;
  private View tvGetCodePhoneView;
  private View tvGetEmailCodeView;
  private View ivClearPhoneView;
  private View ivCleanEmailView;
  private View btNextView;
  private View ivClearPhoneCodeView;
  private View ivClearEmailCodeView;
  private View ivBackView;
  private View ivWayView;
  private View tvLoginView;
  private View tvPhoneRegisterView;
  private View tvEmailRegisterView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws if the id is missing from the source hierarchy, and the quoted
   * description names the field or method in that error message. The binding therefore either
   * completes or fails outright, with no half-bound state left to handle.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Pattern repeated for every clickable field: find the view once, cast it for the field, keep
    // it for unbind, then attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_way, "field 'tvWay' and method 'onViewClicked'");
    target.tvWay = Utils.castView(view, R.id.tv_way, "field 'tvWay'", TextView.class);
    tvWayView = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after another one,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only; they get no click listener and so need no private
    // reference for unbind.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etMail'", EditText.class);
    target.inPhoneCode = Utils.findRequiredViewAsType(source, R.id.in_phone_code, "field 'inPhoneCode'", LinearLayout.class);
    target.inEmailCode = Utils.findRequiredViewAsType(source, R.id.in_email_code, "field 'inEmailCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCodePhone' and method 'onViewClicked'");
    target.tvGetCodePhone = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCodePhone'", TextView.class);
    tvGetCodePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_email_code, "field 'tvGetEmailCode' and method 'onViewClicked'");
    target.tvGetEmailCode = Utils.castView(view, R.id.tv_get_email_code, "field 'tvGetEmailCode'", TextView.class);
    tvGetEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phoneCode, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_text, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone_text, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_email_text, "field 'ivCleanEmail' and method 'onViewClicked'");
    target.ivCleanEmail = Utils.castView(view, R.id.iv_clear_email_text, "field 'ivCleanEmail'", ImageView.class);
    ivCleanEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field keeps its underscore name, so the quoted description uses it too, while
    // the private reference is btNextView.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four line views are stored as plain View with no cast, so any view type under these ids
    // is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
    target.tv_tips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips3, "field 'tv_tips3'", TextView.class);
    target.tv_tips4 = Utils.findRequiredViewAsType(source, R.id.tv_tips4, "field 'tv_tips4'", TextView.class);
    // Same find, cast, keep and listen steps as the earlier clickable fields.
    view = Utils.findRequiredView(source, R.id.iv_clear_phoneCode_text, "field 'ivClearPhoneCode' and method 'onViewClicked'");
    target.ivClearPhoneCode = Utils.castView(view, R.id.iv_clear_phoneCode_text, "field 'ivClearPhoneCode'", ImageView.class);
    ivClearPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_emailCode_text, "field 'ivClearEmailCode' and method 'onViewClicked'");
    target.ivClearEmailCode = Utils.castView(view, R.id.iv_clear_emailCode_text, "field 'ivClearEmailCode'", ImageView.class);
    ivClearEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; the activity has no field for this view, so the lookup description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_way, "method 'onViewClicked'");
    ivWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_register, "method 'onViewClicked'");
    tvPhoneRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email_register, "method 'onViewClicked'");
    tvEmailRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, because the nulling below still
    // needs it.
    RegisterActivity target = this.target;
    // A second unbind finds the target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity so it stops holding views from the torn-down layout.
    target.tvWay = null;
    target.etPhone = null;
    target.etMail = null;
    target.inPhoneCode = null;
    target.inEmailCode = null;
    target.tvGetCodePhone = null;
    target.tvGetEmailCode = null;
    target.etEmailCode = null;
    target.etPhoneCode = null;
    target.ivClearPhone = null;
    target.ivCleanEmail = null;
    target.bt_next = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;
    target.tv_tips3 = null;
    target.tv_tips4 = null;
    target.ivClearPhoneCode = null;
    target.ivClearEmailCode = null;

    // Each listener is an anonymous class that holds the activity, so removing it breaks the
    // view-to-activity reference before the private reference is dropped.
    tvWayView.setOnClickListener(null);
    tvWayView = null;
    tvGetCodePhoneView.setOnClickListener(null);
    tvGetCodePhoneView = null;
    tvGetEmailCodeView.setOnClickListener(null);
    tvGetEmailCodeView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    ivCleanEmailView.setOnClickListener(null);
    ivCleanEmailView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    ivClearPhoneCodeView.setOnClickListener(null);
    ivClearPhoneCodeView = null;
    ivClearEmailCodeView.setOnClickListener(null);
    ivClearEmailCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivWayView.setOnClickListener(null);
    ivWayView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvPhoneRegisterView.setOnClickListener(null);
    tvPhoneRegisterView = null;
    tvEmailRegisterView.setOnClickListener(null);
    tvEmailRegisterView = null;
  }
}
