/*
 * Connects MemberDetailActivity fields to views in its layout and sends clicks on seven views to
 * the activity's one onViewClicked handler, which must tell them apart by the view it is given.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set. Each clickable view is held here so that unbind can remove its listener. unbind clears
 * the activity's fields and may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MemberDetailActivity target;

  /**
   * The click sources are held apart from the activity's fields because iv_back has no field on
   * the activity, and unbind must still remove its listener.
   */
  private View tvMemberRoleView;

  private View btQuitHomeView;

  private View btDeleteHomeView;

  private View btMemberInviteAgainView;

  private View btMemberRemoveView;

  private View btMemberTransferView;

  private View ivBackView;

  /**
   * Call only after the layout is set: a required view that cannot be found under the decor view
   * makes the binding throw.
   */
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of the wrong type fails the binding at once,
   * and the quoted string names the field or method in the error.
   */
  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_member_name = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.iv_member_avatar = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'iv_member_avatar'", CircleImageView.class);
    target.tv_member_account = Utils.findRequiredViewAsType(source, R.id.tv_member_account, "field 'tv_member_account'", TextView.class);
    View view;
    // tv_member_role is both a field and a click source. It is found as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_member_role, "field 'tv_member_role' and method 'onViewClicked'");
    target.tv_member_role = Utils.castView(view, R.id.tv_member_role, "field 'tv_member_role'", TextView.class);
    tvMemberRoleView = view;
    // DebouncingOnClickListener filters clicks that come in quick succession, so a double tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_member_join_time = Utils.findRequiredViewAsType(source, R.id.tv_member_join_time, "field 'tv_member_join_time'", TextView.class);
    // All five buttons go to the same onViewClicked as the role text, so that method must branch
    // on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.bt_quit_home, "field 'bt_quit_home' and method 'onViewClicked'");
    target.bt_quit_home = Utils.castView(view, R.id.bt_quit_home, "field 'bt_quit_home'", Button.class);
    btQuitHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete_home, "field 'bt_delete_home' and method 'onViewClicked'");
    target.bt_delete_home = Utils.castView(view, R.id.bt_delete_home, "field 'bt_delete_home'", Button.class);
    btDeleteHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_invite_again, "field 'bt_member_invite_again' and method 'onViewClicked'");
    target.bt_member_invite_again = Utils.castView(view, R.id.bt_member_invite_again, "field 'bt_member_invite_again'", Button.class);
    btMemberInviteAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_remove, "field 'bt_member_remove' and method 'onViewClicked'");
    target.bt_member_remove = Utils.castView(view, R.id.bt_member_remove, "field 'bt_member_remove'", Button.class);
    btMemberRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_member_transfer, "field 'bt_member_transfer' and method 'onViewClicked'");
    target.bt_member_transfer = Utils.castView(view, R.id.bt_member_transfer, "field 'bt_member_transfer'", Button.class);
    btMemberTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_role_next is bound as a field only and gets no click listener.
    target.iv_role_next = Utils.findRequiredViewAsType(source, R.id.iv_role_next, "field 'iv_role_next'", ImageView.class);
    // iv_back is used only for its click, so nothing is assigned on the activity and unbind has no
    // field to clear for it.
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
    MemberDetailActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not touch them once
    // unbound.
    target.tvTittle = null;
    target.tv_member_name = null;
    target.iv_member_avatar = null;
    target.tv_member_account = null;
    target.tv_member_role = null;
    target.tv_member_join_time = null;
    target.bt_quit_home = null;
    target.bt_delete_home = null;
    target.bt_member_invite_again = null;
    target.bt_member_remove = null;
    target.bt_member_transfer = null;
    target.iv_role_next = null;

    // Each anonymous listener holds the captured activity, so removing the listeners lets the
    // views drop that reference.
    tvMemberRoleView.setOnClickListener(null);
    tvMemberRoleView = null;
    btQuitHomeView.setOnClickListener(null);
    btQuitHomeView = null;
    btDeleteHomeView.setOnClickListener(null);
    btDeleteHomeView = null;
    btMemberInviteAgainView.setOnClickListener(null);
    btMemberInviteAgainView = null;
    btMemberRemoveView.setOnClickListener(null);
    btMemberRemoveView = null;
    btMemberTransferView.setOnClickListener(null);
    btMemberTransferView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
