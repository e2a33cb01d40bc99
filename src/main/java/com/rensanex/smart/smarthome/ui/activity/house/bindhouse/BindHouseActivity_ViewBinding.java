/*
 * Stores the views of the house-binding screen's area picker and resident form in the activity
 * from one root view. It wires three click targets, btn_commit, iv_back and ll_face, each through
 * its own debounced listener to onViewClicked. btn_commit and ll_face are both stored as fields
 * and used as click targets, so each field and its listener point at the same view. The
 * constructor must run after the layout exists, since any missing id or wrong view class throws
 * there. unbind clears every field and listener and can be called only once.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for BindHouseActivity: finds the area and member-form views and routes the
 * commit, back and face clicks to onViewClicked.
 */
public class BindHouseActivity_ViewBinding implements Unbinder {
  private BindHouseActivity target;

  /**
   * Kept only so unbind can remove the listeners these views were given.
   */
  private View viewBtnCommit;
  private View viewIvBack;
  private View viewLlFace;

  public BindHouseActivity_ViewBinding(BindHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindHouseActivity_ViewBinding(final BindHouseActivity target, View source) {
    this.target = target;

    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    // rv is only stored; its adapter and data are set elsewhere.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.llFace = Utils.findRequiredViewAsType(source, R.id.ll_face, "field 'llFace'", LinearLayout.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    // iv_face must be a CircleImageView here, while the other form screens bind it as a plain
    // ImageView; any other class under this id throws at bind time.
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", CircleImageView.class);
    target.ivFaceNext = Utils.findRequiredViewAsType(source, R.id.iv_face_next, "field 'ivFaceNext'", ImageView.class);
    // layout_member is kept as a plain View with no type check, so any layout class under this id
    // is accepted.
    target.viewMember = Utils.findRequiredView(source, R.id.layout_member, "field 'viewMember'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
    target.tvNameMust = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tvNameMust'", TextView.class);
    target.tvIdCardMust = Utils.findRequiredViewAsType(source, R.id.tv_id_card_must, "field 'tvIdCardMust'", TextView.class);
    target.tvFaceMust = Utils.findRequiredViewAsType(source, R.id.tv_face_must, "field 'tvFaceMust'", TextView.class);
    // group_area is a ConstraintLayout Group, so setting its visibility changes every view it
    // references through this one field.
    target.gpArea = Utils.findRequiredViewAsType(source, R.id.group_area, "field 'gpArea'", Group.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // btn_commit is looked up a second time for the listener; findRequiredView returns the same
    // view already stored in btnCommit.
    viewBtnCommit = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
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
    // ll_face is both the llFace field and this click target.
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
    BindHouseActivity target = this.target;
    // target is cleared right after this check, so calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunityName = null;
    target.rv = null;
    target.btnCommit = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgSex = null;
    target.etPhone = null;
    target.etEmail = null;
    target.tvRole = null;
    target.llAuth = null;
    target.etIdCard = null;
    target.llFace = null;
    target.tvFace = null;
    target.ivFace = null;
    target.ivFaceNext = null;
    target.viewMember = null;
    target.tvTitle = null;
    target.tvNameMust = null;
    target.tvIdCardMust = null;
    target.tvFaceMust = null;
    target.gpArea = null;
    target.tvSex = null;

    // Each of the three listeners captured target, so removing them stops the views from
    // referencing the activity once unbound.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlFace.setOnClickListener(null);
    viewLlFace = null;
  }
}
