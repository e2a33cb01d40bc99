/*
 * Connects a DeviceBindListActivity to its views. The two-argument constructor looks up each view
 * by id, checks its type, stores it in the activity's fields and keeps the four clickable views so
 * their listeners can be removed later. Butter Knife's Utils throws if a required view is missing
 * or has the wrong type. unbind then clears both the activity fields and the kept views.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's view fields and routes bt_next, bt_go_back,
 * tv_all and iv_back clicks to onViewClicked.
 */
public class DeviceBindListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null afterwards is how a second unbind is
   * detected.
   */
  private DeviceBindListActivity target;

  private View btNextView;

  private View btGoBackView;

  private View tvAllView;

  /**
   * iv_back has no activity field, so this is the only reference through which unbind can remove
   * its listener.
   */
  private View ivBackView;

  public DeviceBindListActivity_ViewBinding(DeviceBindListActivity target) {
    // Looks views up in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindListActivity_ViewBinding(final DeviceBindListActivity target, View source) {
    this.target = target;

    View view;
    // These four views are only stored; they get no click handling here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ll_deviceList = Utils.findRequiredViewAsType(source, R.id.ll_deviceList, "field 'll_deviceList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    // The debouncing listener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is named tvGoBack although the id is bt_go_back; the quoted name appears only in
    // the error message.
    view = Utils.findRequiredView(source, R.id.bt_go_back, "field 'tvGoBack' and method 'onViewClicked'");
    target.tvGoBack = Utils.castView(view, R.id.bt_go_back, "field 'tvGoBack'", TextView.class);
    btGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached; no activity field is set for iv_back.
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
    // The local copy keeps the activity reachable after this.target is nulled, so its fields can
    // still be cleared below.
    DeviceBindListActivity target = this.target;
    // unbind works only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The seven fields assigned in the constructor are nulled, so the activity stops holding views
    // after unbind.
    target.recyclerView = null;
    target.tvGoBack = null;
    target.tvTimer = null;
    target.tv_all = null;
    target.bt_next = null;
    target.llAdd = null;
    target.ll_deviceList = null;

    // Listeners are cleared so the views no longer reference the activity.
    btNextView.setOnClickListener(null);
    btNextView = null;
    btGoBackView.setOnClickListener(null);
    btGoBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
