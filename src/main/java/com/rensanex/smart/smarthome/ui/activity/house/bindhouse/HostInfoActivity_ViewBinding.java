/*
 * Binds fourteen views of the host-info form into the activity. It gives btn_cancel, iv_back and
 * ll_face each a debounced listener that passes the clicked view to onViewClicked. For sex, only
 * the RadioGroup rg_sex is bound, not its individual buttons. unbind nulls the fourteen fields and
 * detaches the three listeners, and throws if run a second time.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * ButterKnife binding for HostInfoActivity: finds the read-only form views and routes the
 * withdraw/unbind, back and face clicks to onViewClicked.
 */
public class HostInfoActivity_ViewBinding implements Unbinder {
  private HostInfoActivity target;

  /**
   * Kept only so unbind can remove the listeners these views were given.
   */
  private View viewBtnCancel;
  private View viewIvBack;
  private View viewLlFace;

  public HostInfoActivity_ViewBinding(HostInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HostInfoActivity_ViewBinding(final HostInfoActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // rb_male and rb_female are not bound here; only their group rg_sex is.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.ivFaceNext = Utils.findRequiredViewAsType(source, R.id.iv_face_next, "field 'ivFaceNext'", ImageView.class);
    // iv_face is typed as a plain ImageView, so a layout that puts any ImageView subclass under
    // this id still passes the check.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.llFace = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'llFace'", LinearLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    // btn_cancel is found again for its listener, which returns the same view already stored in
    // btnCancel.
    viewBtnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_face is both the llFace field and a click target.
    viewLlFace = Utils.findRequiredView(source, R.id.ll_face, "method 'onViewClicked'");
    viewLlFace.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HostInfoActivity target = this.target;
    // Throws on a second call, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvSex = null;
    target.rgSex = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvRole = null;
    target.etIdCard = null;
    target.ivFaceNext = null;
    target.ivFace = null;
    target.llFace = null;
    target.llAuth = null;
    target.btnCancel = null;
    target.tvTitle = null;
    target.tvFace = null;

    // Each listener captured target, so removing them stops the views from holding the activity.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlFace.setOnClickListener(null);
    viewLlFace = null;
  }
}
