/*
 * Connects VerifyCodeActivity to its layout. It looks up each required view by id, stores it in
 * the activity's fields, and attaches click listeners that all forward to onViewClicked, which
 * tells them apart by view id. unbind undoes this and may be called only once.
 */
package com.rensanex.smart.smarthome.ui.activity.verifycode;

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

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View tvGetCodeView;
  private View btNextView;
  private View ivClearCodeView;
  private View ivBackView;

  /**
   * With only an activity, the window's decor view is used as the root for all lookups.
   */
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    // The find helpers throw if an id is missing or has the wrong type. The quoted text names the
    // field or method in that error.
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etMail'", TextView.class);
    target.inPhoneCode = Utils.findRequiredViewAsType(source, R.id.in_phone_code, "field 'inPhoneCode'", LinearLayout.class);
    target.inEmailCode = Utils.findRequiredViewAsType(source, R.id.in_email_code, "field 'inEmailCode'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCodePhone' and method 'onViewClicked'");
    target.tvGetCodePhone = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCodePhone'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so a double tap
    // on "get code" or "next" calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phoneCode, "field 'etPhoneCode'", EditText.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvInputTip = Utils.findRequiredViewAsType(source, R.id.tv_input_tip, "field 'tvInputTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_code_text, "field 'ivClearCode' and method 'onViewClicked'");
    target.ivClearCode = Utils.castView(view, R.id.iv_clear_code_text, "field 'ivClearCode'", ImageView.class);
    ivClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity; only its listener is kept, so unbind can
    // remove it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // Clearing target first makes any second unbind fail here, before any field has been touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWay = null;
    target.etPhone = null;
    target.etMail = null;
    target.inPhoneCode = null;
    target.inEmailCode = null;
    target.tvGetCodePhone = null;
    target.etPhoneCode = null;
    target.tvCheck = null;
    target.tvInputTip = null;
    target.btNext = null;
    target.ivClearCode = null;

    // Each listener is removed and its view reference dropped, so the binding holds no references
    // to the activity's views.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    ivClearCodeView.setOnClickListener(null);
    ivClearCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
