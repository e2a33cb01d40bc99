/*
 * Looks up four views of the invite-records screen under a root view and stores them in the
 * activity. It also hooks iv_back to onViewClicked with a debounced listener. Only iv_back is kept
 * here, so that unbind can detach its listener; the other views get no listener from this class.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinviterecords;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the MemberInviteRecordsActivity views into its fields and routes the back click to
 * onViewClicked. unbind reverses it.
 */
public class MemberInviteRecordsActivity_ViewBinding implements Unbinder {
  private MemberInviteRecordsActivity target;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public MemberInviteRecordsActivity_ViewBinding(MemberInviteRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberInviteRecordsActivity_ViewBinding(final MemberInviteRecordsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // tv_right is only stored; any click handling on it is left to the activity.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The SmartRefreshLayout field is read from the id refresh, and a different view class there
    // throws at bind time.
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    MemberInviteRecordsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tv_right = null;
    target.xSmartRefreshView = null;
    target.recyclerView = null;

    // Removing the listener ends the back view's reference to the activity captured by the
    // anonymous class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
