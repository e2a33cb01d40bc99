/*
 * Looks up eleven views of MemberAddActivity in source and stores them in its fields. It then
 * hooks btn_commit, iv_back and ll_face to onViewClicked, so one handler receives every click
 * along with the view that was tapped. unbind reverses both steps, and a second unbind throws.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for MemberAddActivity: finds the form views and routes the commit, back and
 * face clicks to onViewClicked.
 */
public class MemberAddActivity_ViewBinding implements Unbinder {
  private MemberAddActivity target;

  /**
   * Held only to remove the listeners in unbind; the activity never sees these views.
   */
  private View viewBtnCommit;
  private View viewIvBack;
  private View viewLlFace;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs
   * or the required lookups throw.
   */
  public MemberAddActivity_ViewBinding(MemberAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberAddActivity_ViewBinding(final MemberAddActivity target, View source) {
    this.target = target;

    // ivFace must be a CircleImageView in the layout, or the typed lookup throws
    // IllegalStateException naming the field.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", CircleImageView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // tvTitle is read from the id tv_tittle, so renaming that layout id breaks this lookup.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
    target.tvFaceMust = Utils.findRequiredViewAsType(source, R.id.tv_face_must, "field 'tvFaceMust'", TextView.class);
    target.tvIdCardMust = Utils.findRequiredViewAsType(source, R.id.tv_id_card_must, "field 'tvIdCardMust'", TextView.class);
    // Click-only views skip the cast and go straight from findRequiredView to the listener.
    viewBtnCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    // Debouncing drops a second tap that lands before the first click is handled, so a double tap
    // does not enter onViewClicked twice.
    viewBtnCommit.setOnClickListener(new DebouncingOnClickListener() {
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
    MemberAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after this.target is already null.
    this.target = null;

    target.ivFace = null;
    target.tvFace = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvTitle = null;
    target.tvFaceMust = null;
    target.tvIdCardMust = null;

    // Each listener captures target and would keep the activity alive through its view, so every
    // listener is detached here.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlFace.setOnClickListener(null);
    viewLlFace = null;
  }
}
