/*
 * Ties a click on one fast command view in a device list row back to DeviceListAdapter. The
 * adapter builds one listener per view and captures the row's bean, its fast command entry, the
 * view and the holder. Each click passes all of these, plus the clicked view, to switchClick.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.view.FastCommandView;

// Forwards a fast command view click to DeviceListAdapter.
public final class DeviceListAdapterClickListener implements android.view.View.OnClickListener {
  /**
   * All five references are fixed at construction, so a click always reports the bean and command
   * entry captured when the listener was built.
   */
  public final DeviceListAdapter adapter;
  public final BaseViewHolder holder;
  public final DeviceListInfoBean bean;
  public final DeviceListInfoBean.FastCommandViewBean fastCommandViewBean;
  public final FastCommandView view;

  public DeviceListAdapterClickListener(
      DeviceListAdapter adapter,
      DeviceListInfoBean bean,
      DeviceListInfoBean.FastCommandViewBean fastCommandViewBean,
      FastCommandView view,
      BaseViewHolder holder) {
    this.adapter = adapter;
    this.bean = bean;
    this.fastCommandViewBean = fastCommandViewBean;
    this.view = view;
    this.holder = holder;
  }

  @Override
  public final void onClick(android.view.View clickedView) {
    adapter.switchClick(bean, fastCommandViewBean, view, holder, clickedView);
  }
}
