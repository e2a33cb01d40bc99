/*
 * Connects ChangePasswordActivity to its views. The constructor looks up each required view by id,
 * assigns it to the activity's field, and gives six views a DebouncingOnClickListener that
 * forwards to onViewClicked. The view7f fields keep those six clickable views so unbind can detach
 * their listeners. unbind then clears the activity's fields and the listeners, and may run only
 * once.
 */
package com.rensanex.smart.smarthome.ui.activity.password.changepassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f0901a5;

  private View view7f0901ba;

  private View view7f0900cb;

  private View view7f0901a2;

  private View view7f0901a3;

  private View view7f0900be;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not an EditText; the
    // quoted text names the field in that error.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The same view is both a field and a click source, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'onViewClicked'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    view7f0901a5 = view;
    // DebouncingOnClickListener ignores a repeat click that comes right after the previous one, so
    // a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye_again, "field 'ivEyeAgain' and method 'onViewClicked'");
    target.ivEyeAgain = Utils.castView(view, R.id.iv_eye_again, "field 'ivEyeAgain'", ImageView.class);
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_first_text, "field 'ivClearFirstTest' and method 'onViewClicked'");
    target.ivClearFirstTest = Utils.castView(view, R.id.iv_clear_first_text, "field 'ivClearFirstTest'", ImageView.class);
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_again_text, "field 'ivClearAgainTest' and method 'onViewClicked'");
    target.ivClearAgainTest = Utils.castView(view, R.id.iv_clear_again_text, "field 'ivClearAgainTest'", ImageView.class);
    view7f0901a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field in the activity; it is found only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not reached through it after
    // unbinding.
    target.etPassword = null;
    target.ivEye = null;
    target.etPasswordAgain = null;
    target.ivEyeAgain = null;
    target.bt_sure = null;
    target.ivClearFirstTest = null;
    target.ivClearAgainTest = null;

    // Each listener is removed before its reference is dropped, so none of these views can call
    // onViewClicked afterwards.
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f0901a3.setOnClickListener(null);
    view7f0901a3 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
