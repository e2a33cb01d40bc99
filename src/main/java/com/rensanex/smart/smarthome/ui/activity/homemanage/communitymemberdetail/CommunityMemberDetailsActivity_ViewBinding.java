/*
 * Fills sixteen view fields of CommunityMemberDetailsActivity from the given root, covering
 * avatar, name, title, sex, phone, email, role, join time, source and three divider views. The
 * remove button and the back view each get a debounced listener that hands the clicked view to
 * onViewClicked. The remove button is found once and then cast, so one View object serves both as
 * the field and as the listener holder. Every lookup or cast throws on a missing id or wrong type,
 * so the layout must be inflated first. unbind then clears all of it exactly once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.communitymemberdetail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the CommunityMemberDetailsActivity views into its fields and routes the back and remove
 * clicks to onViewClicked. unbind reverses it.
 */
public class CommunityMemberDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses the null value to reject a second
   * call.
   */
  private CommunityMemberDetailsActivity target;

  /**
   * Kept apart from target.bt_member_remove because unbind nulls the activity fields before it
   * detaches listeners.
   */
  private View btMemberRemoveView;

  /**
   * The back view has no field in the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public CommunityMemberDetailsActivity_ViewBinding(CommunityMemberDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunityMemberDetailsActivity_ViewBinding(final CommunityMemberDetailsActivity target, View source) {
    this.target = target;

    // Reused for both clickable lookups. The found view can then be cast into a field and also
    // given a listener without a second search.
    View view;
    target.iv_member_avatar = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'iv_member_avatar'", CircleImageView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.vRoleSplit = Utils.findRequiredViewAsType(source, R.id.v_role_split, "field 'vRoleSplit'", View.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    // The description names both the field and the method, so the error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.bt_member_remove, "field 'bt_member_remove' and method 'onViewClicked'");
    // castView checks that the found view is a Button. If it is not, castView throws
    // IllegalStateException with the description, instead of leaving a later ClassCastException.
    target.bt_member_remove = Utils.castView(view, R.id.bt_member_remove, "field 'bt_member_remove'", Button.class);
    btMemberRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and email dividers are bound after the remove button. Lookup order has no effect,
    // because each lookup searches the same root independently.
    target.vPhoneSplit = Utils.findRequiredViewAsType(source, R.id.v_phone_split, "field 'vPhoneSplit'", View.class);
    target.vEmailSplit = Utils.findRequiredViewAsType(source, R.id.v_email_split, "field 'vEmailSplit'", View.class);
    // Only the listener needs iv_back, so this lookup is not cast.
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
    CommunityMemberDetailsActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields are nulled, so the activity must not read them after unbind.
    target.iv_member_avatar = null;
    target.tv_member_name = null;
    target.tvTittle = null;
    target.llSex = null;
    target.tvSex = null;
    target.llPhone = null;
    target.tvPhone = null;
    target.llEmail = null;
    target.tvEmail = null;
    target.vRoleSplit = null;
    target.tvRole = null;
    target.tvJoinTime = null;
    target.tvSource = null;
    target.bt_member_remove = null;
    target.vPhoneSplit = null;
    target.vEmailSplit = null;

    // Detaching the listeners drops the captured activity reference held by each anonymous
    // listener.
    btMemberRemoveView.setOnClickListener(null);
    btMemberRemoveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
