/*
 * Finds nine views of RebindHouseActivity from the given root: the avatar, name and role texts, a
 * commit button, a member group, the community name, a list, the auth status and the title. The
 * back view, the commit button and v_member each get a debounced listener that passes the clicked
 * view to the activity's onViewClicked. A missing id or a wrong view type makes a lookup throw, so
 * binding needs the inflated layout. unbind nulls the fields, then detaches the three listeners it
 * cached, and can succeed only once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.bindhome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding for RebindHouseActivity: finds the owner row and area views and routes the
 * back, commit and owner-row clicks to onViewClicked.
 */
public class RebindHouseActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. unbind nulls it, and a later unbind call throws because of that.
   */
  private RebindHouseActivity target;

  private View viewIvBack;
  private View viewBtnCommit;
  /**
   * v_member has no field in the activity. This reference is the only way unbind can reach its
   * listener.
   */
  private View viewVMember;

  public RebindHouseActivity_ViewBinding(RebindHouseActivity target) {
    // Uses the decor view as the search root, which covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public RebindHouseActivity_ViewBinding(final RebindHouseActivity target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvHomeMemberName = Utils.findRequiredViewAsType(source, R.id.tv_home_member_name, "field 'tvHomeMemberName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    // btn_commit is looked up twice, here as a Button field and below as a plain View for the
    // listener. Both calls return the same view.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    // A ConstraintLayout Group applies its visibility to every view it references, so this one
    // field can show or hide several views at once.
    target.memberGroup = Utils.findRequiredViewAsType(source, R.id.group_member, "field 'memberGroup'", Group.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tvAuthStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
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
    // Clicks on v_member go to the same onViewClicked as back and commit. The passed view is what
    // distinguishes them.
    viewVMember = Utils.findRequiredView(source, R.id.v_member, "method 'onViewClicked'");
    viewVMember.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RebindHouseActivity target = this.target;
    // Guards against double unbinding. target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view field so the activity holds no views after unbind.
    target.ivIcon = null;
    target.tvHomeMemberName = null;
    target.tvRole = null;
    target.btnCommit = null;
    target.memberGroup = null;
    target.tvCommunityName = null;
    target.rv = null;
    target.tvAuthStatus = null;
    target.tvTitle = null;

    // The listeners are removed after the fields are cleared. This uses the cached views, because
    // the activity has no field for v_member or the back view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewVMember.setOnClickListener(null);
    viewVMember = null;
  }
}
