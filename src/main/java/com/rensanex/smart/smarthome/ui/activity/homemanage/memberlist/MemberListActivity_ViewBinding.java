/*
 * Connects MemberListActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view by id and stores it in the activity. It routes clicks on
 * the invite button, back arrow and home-name row to onViewClicked through debouncing listeners.
 * unbind reverses this once, clearing the fields and listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberListActivity_ViewBinding implements Unbinder {
  private MemberListActivity target;

  private View btHomeInviteView;

  private View ivBackView;

  private View llHomeNameView;

  public MemberListActivity_ViewBinding(MemberListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberListActivity_ViewBinding(final MemberListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the
    // description text names the field in that error.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    // The invite button is both a field and a click source. One lookup serves both, and the view
    // is kept so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.bt_home_invite, "field 'bt_home_invite' and method 'onViewClicked'");
    target.bt_home_invite = Utils.castView(view, R.id.bt_home_invite, "field 'bt_home_invite'", Button.class);
    btHomeInviteView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap does not
    // fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_name, "method 'onViewClicked'");
    llHomeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberListActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tv_home_name = null;
    target.recyclerView = null;
    target.xSmartRefreshView = null;
    target.bt_home_invite = null;

    // Removes the listeners so the views no longer hold the activity through these anonymous
    // callbacks.
    btHomeInviteView.setOnClickListener(null);
    btHomeInviteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llHomeNameView.setOnClickListener(null);
    llHomeNameView = null;
  }
}
