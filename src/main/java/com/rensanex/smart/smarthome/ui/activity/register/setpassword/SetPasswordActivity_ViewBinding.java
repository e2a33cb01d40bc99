/*
 * Connects SetPasswordActivity's annotated fields to the views in its layout and routes clicks
 * from six views to its onViewClicked. The constructor looks up each view by id, casts it, and
 * stores it on the activity. It also keeps its own reference to each clickable view so that unbind
 * can detach the listener later. unbind may be called only once: it clears the activity's view
 * fields and every listener, and a second call throws.
 */
package com.rensanex.smart.smarthome.ui.activity.register.setpassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SetPasswordActivity target;

  private View ivEyeClick;
  private View ivEyeAgainClick;
  private View bt_sureClick;
  private View ivClearFirstTestClick;
  private View ivClearAgainTestClick;
  private View ivBackClick;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView methods throw when the id is missing from the layout, and the quoted
    // description names the field in that error.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeClick = view;
    // DebouncingOnClickListener drops a click that arrives right after one was just handled, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_again, "field 'ivEyeAgain' and method 'onViewClicked'");
    target.ivEyeAgain = Utils.castView(view, R.id.iv_eye_again, "field 'ivEyeAgain'", ImageView.class);
    ivEyeAgainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    bt_sureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tv_tips2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_first_text, "field 'ivClearFirstTest' and method 'onViewClicked'");
    target.ivClearFirstTest = Utils.castView(view, R.id.iv_clear_first_text, "field 'ivClearFirstTest'", ImageView.class);
    ivClearFirstTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_again_text, "field 'ivClearAgainTest' and method 'onViewClicked'");
    target.ivClearAgainTest = Utils.castView(view, R.id.iv_clear_again_text, "field 'ivClearAgainTest'", ImageView.class);
    ivClearAgainTestClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so it is kept only here, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A second call fails at once instead of dereferencing click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer refers to its bound views after
    // unbinding.
    target.etPassword = null;
    target.ivEye = null;
    target.etPasswordAgain = null;
    target.ivEyeAgain = null;
    target.bt_sure = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;
    target.ivClearFirstTest = null;
    target.ivClearAgainTest = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    ivEyeClick.setOnClickListener(null);
    ivEyeClick = null;
    ivEyeAgainClick.setOnClickListener(null);
    ivEyeAgainClick = null;
    bt_sureClick.setOnClickListener(null);
    bt_sureClick = null;
    ivClearFirstTestClick.setOnClickListener(null);
    ivClearFirstTestClick = null;
    ivClearAgainTestClick.setOnClickListener(null);
    ivClearAgainTestClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
