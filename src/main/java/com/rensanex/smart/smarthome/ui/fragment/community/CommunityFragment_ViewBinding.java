/*
 * Connects CommunityFragment to its layout. Ten views are looked up and stored in the fragment's
 * fields, and the notice text and the bind button are both wired to the fragment's single
 * onViewClicked handler. The binder keeps its own references to those two clickable views, so
 * unbind can still detach their listeners after it has nulled the fragment's fields. Unbind may
 * run at most once.
 */
package com.rensanex.smart.smarthome.ui.fragment.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for CommunityFragment. The @OnClick list writes tv_notice as its number,
 * 2131298104 (0x7f090738), which res/values/public.xml pins to that id.
 */
public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * These are kept apart from the fragment's tvNotice and btnBind fields, which unbind nulls
   * before it clears the listeners.
   */
  private View viewTvNotice;
  private View viewBtnBind;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.xSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'xSmartRefreshView'", SmartRefreshLayout.class);
    target.emptyGroup = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyGroup'", Group.class);
    target.dataGroup = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'dataGroup'", Group.class);
    // tv_notice is looked up a second time as a plain View. It is the same view as tvNotice,
    // fetched here only to attach its click listener.
    viewTvNotice = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    // The listener is debounced, so a rapid second tap is dropped. onViewClicked receives the
    // tapped view and must tell the two sources apart by its id.
    viewTvNotice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewBtnBind = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    viewBtnBind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the views, so a repeated call throws at the check above.
    this.target = null;

    target.tvCommunityName = null;
    target.ivOwner = null;
    target.tvOwnerName = null;
    target.tvNotice = null;
    target.rv = null;
    target.tvTips = null;
    target.btnBind = null;
    target.xSmartRefreshView = null;
    target.emptyGroup = null;
    target.dataGroup = null;

    // The anonymous listeners capture target, so they are removed to stop the views keeping the
    // fragment reachable.
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
