/*
 * Connects ForgotPasswordActivity's annotated fields to views looked up in a root view and sends
 * clicks from eleven views to its onViewClicked. Construction looks up every required view, casts
 * it to the field's type and attaches ButterKnife's debouncing listener to each clickable one,
 * keeping that view in a private field. unbind reverses this by clearing the activity's fields,
 * detaching every listener and dropping the stored views, and it may run only once per binding.
 */
package com.rensanex.smart.smarthome.ui.activity.password.forgot;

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

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ForgotPasswordActivity target;

  /**
   * Each of these eleven fields holds one clicked view, so unbind can remove its listener even for
   * views with no matching field on the activity.
   */
  private View view7f09006f;

  private View view7f0902ce;

  private View view7f090289;

  private View view7f090293;

  private View view7f090297;

  private View view7f090290;

  private View view7f090470;

  private View view7f0904e0;

  private View view7f090473;

  private View view7f090471;

  private View view7f09048f;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the activity window's decor view as the root, so every lookup searches the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    // Lookups fail fast: a view missing from the layout raises an exception naming the field or
    // method, given by the description string.
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, cast, stored on the activity
    // and remembered here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_way, "field 'tvWay' and method 'onViewClicked'");
    target.tvWay = Utils.castView(view, R.id.tv_way, "field 'tvWay'", TextView.class);
    view7f0904e0 = view;
    // Each listener passes the clicked view to onViewClicked, which switches on its id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast, so nothing for them is kept here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etMail'", EditText.class);
    target.inPhoneCode = Utils.findRequiredViewAsType(source, R.id.in_phone_code, "field 'inPhoneCode'", LinearLayout.class);
    target.inEmailCode = Utils.findRequiredViewAsType(source, R.id.in_email_code, "field 'inEmailCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view7f090470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phoneCode, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_type, "field 'tvGetType' and method 'onViewClicked'");
    target.tvGetType = Utils.castView(view, R.id.tv_get_type, "field 'tvGetType'", TextView.class);
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_text, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone_text, "field 'ivClearPhone'", ImageView.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_email_text, "field 'ivCleanEmail' and method 'onViewClicked'");
    target.ivCleanEmail = Utils.castView(view, R.id.iv_clear_email_text, "field 'ivCleanEmail'", ImageView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_code_text, "field 'ivClearCode' and method 'onViewClicked'");
    target.ivClearCode = Utils.castView(view, R.id.iv_clear_code_text, "field 'ivClearCode'", ImageView.class);
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code_email, "field 'tv_get_code_email' and method 'onViewClicked'");
    target.tv_get_code_email = Utils.castView(view, R.id.tv_get_code_email, "field 'tv_get_code_email'", TextView.class);
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, picker arrow and login views are clicked but not stored on the activity, so they
    // are kept only in this binding's fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_way, "method 'onViewClicked'");
    view7f0902ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views.
    target.tvWay = null;
    target.etPhone = null;
    target.etMail = null;
    target.inPhoneCode = null;
    target.inEmailCode = null;
    target.tvGetCode = null;
    target.etPhoneCode = null;
    target.tvGetType = null;
    target.ivClearPhone = null;
    target.ivCleanEmail = null;
    target.bt_next = null;
    target.ivClearCode = null;
    target.tv_get_code_email = null;

    // Each stored view loses its listener before the reference is dropped, so a click after
    // unbinding no longer reaches the activity.
    view7f0904e0.setOnClickListener(null);
    view7f0904e0 = null;
    view7f090470.setOnClickListener(null);
    view7f090470 = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f0902ce.setOnClickListener(null);
    view7f0902ce = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
  }
}
