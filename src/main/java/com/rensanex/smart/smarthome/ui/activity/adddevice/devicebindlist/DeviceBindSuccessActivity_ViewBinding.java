/*
 * Each view is looked up once, in the constructor, under the given root or the activity window's
 * decor view. Each click listener holds the target until unbind() removes it. Every lookup is
 * required, so Butter Knife throws an IllegalStateException that quotes the description string if
 * an id is missing from the layout or the view has the wrong type. The binding may therefore be
 * built only after the activity's content view is set, and unbind() may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's view fields and routes iv_back, bt_load and
 * tv_no_load clicks to onViewClicked.
 */
public class DeviceBindSuccessActivity_ViewBinding implements Unbinder {
  private DeviceBindSuccessActivity target;

  private View ivBackView;

  private View btLoadView;

  private View tvNoLoadView;

  public DeviceBindSuccessActivity_ViewBinding(DeviceBindSuccessActivity target) {
    // The decor view covers the whole window, so ids anywhere in the content view resolve.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBindSuccessActivity_ViewBinding(final DeviceBindSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a click that comes in before the main thread has handled the
    // previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_load serves as both a field and a click target, so it is found once and then cast; the
    // cast fails if the layout's view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_load, "field 'btLoad' and method 'onViewClicked'");
    target.btLoad = Utils.castView(view, R.id.bt_load, "field 'btLoad'", Button.class);
    btLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_load, "method 'onViewClicked'");
    tvNoLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind() fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.btLoad = null;

    // Removing the listeners lets the views stop holding the activity, which each listener reaches
    // through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btLoadView.setOnClickListener(null);
    btLoadView = null;
    tvNoLoadView.setOnClickListener(null);
    tvNoLoadView = null;
  }
}
