/*
 * Fills the activity's form fields with views looked up under one root view. It also gives each of
 * four clickable views a debounced listener that forwards the clicked view to the activity's
 * single onViewClicked. The constructor must run after the activity's layout is in place, because
 * every lookup happens at once and a missing or mistyped view throws IllegalStateException there.
 * unbind undoes both halves: it nulls each field in the activity and detaches the four listeners,
 * and it may run only once per binding.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.communityinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * ButterKnife binding for MemberCommunityInfoActivity: finds the resident form views and routes
 * the back, commit, role and face clicks to onViewClicked.
 */
public class MemberCommunityInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected.
   */
  private MemberCommunityInfoActivity target;

  /**
   * Views kept only to detach their click listeners in unbind. btn_commit and ll_role are also
   * stored in activity fields; iv_back and ll_face are not.
   */
  private View viewIvBack;
  private View viewBtnCommit;
  private View viewLlRole;
  private View viewLlFace;

  /**
   * Searches the window's decor view, so the views can only be found once the activity has set its
   * content view.
   */
  public MemberCommunityInfoActivity_ViewBinding(MemberCommunityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root every id is searched under. Each lookup throws IllegalStateException naming
   * the quoted field when the id is absent or the view has another class.
   */
  public MemberCommunityInfoActivity_ViewBinding(final MemberCommunityInfoActivity target, View source) {
    this.target = target;

    // The title is looked up under the id tv_tittle, spelled as it stands in the resources.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.ivFaceNext = Utils.findRequiredViewAsType(source, R.id.iv_face_next, "field 'ivFaceNext'", ImageView.class);
    target.tvNameMust = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tvNameMust'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.ivRoleNext = Utils.findRequiredViewAsType(source, R.id.iv_role_next, "field 'ivRoleNext'", ImageView.class);
    target.tvFaceMust = Utils.findRequiredViewAsType(source, R.id.tv_face_must, "field 'tvFaceMust'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.tvIdCardMust = Utils.findRequiredViewAsType(source, R.id.tv_id_card_must, "field 'tvIdCardMust'", TextView.class);
    target.llRole = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'llRole'", LinearLayout.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    // btn_commit is found again below for its listener. Both lookups return the same view, so the
    // field and the listener share one object.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    // vTipsSplit is fetched with no type check, so any View class under this id is accepted.
    target.vTipsSplit = Utils.findRequiredView(source, R.id.v_tips_split, "field 'vTipsSplit'");
    target.llAuthTips = Utils.findRequiredViewAsType(source, R.id.ll_auth_tips, "field 'llAuthTips'", LinearLayout.class);
    target.tvAuthTips = Utils.findRequiredViewAsType(source, R.id.tv_auth_tips, "field 'tvAuthTips'", TextView.class);
    // Each listener is a DebouncingOnClickListener: after one click it ignores further clicks
    // until the main thread re-enables it. A fast double tap within one frame therefore calls
    // onViewClicked once.
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewBtnCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewBtnCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_role is both the llRole field and a click target; the listener goes on the same view the
    // field holds.
    viewLlRole = Utils.findRequiredView(source, R.id.ll_role, "method 'onViewClicked'");
    viewLlRole.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_face has no field in this activity and is bound here only as a click target.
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
    MemberCommunityInfoActivity target = this.target;
    // Clearing target before anything else makes a second call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivFace = null;
    target.ivFaceNext = null;
    target.tvNameMust = null;
    target.etName = null;
    target.tvSex = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgSex = null;
    target.etIdCard = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvRole = null;
    target.ivRoleNext = null;
    target.tvFaceMust = null;
    target.llAuth = null;
    target.tvFace = null;
    target.tvIdCardMust = null;
    target.llRole = null;
    target.tvAuth = null;
    target.btnCommit = null;
    target.vTipsSplit = null;
    target.llAuthTips = null;
    target.tvAuthTips = null;

    // Each anonymous listener captured target, so removing the listeners stops these views from
    // holding the activity once unbound.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlRole.setOnClickListener(null);
    viewLlRole = null;
    viewLlFace.setOnClickListener(null);
    viewLlFace = null;
  }
}
