/*
 * Connects SearchKnxActivity to its layout. tv_devices and bt_next go into activity fields, and
 * bt_next and iv_back get debounced listeners that forward to onViewClicked. unbind clears the
 * fields and detaches the listeners, and it throws if called a second time.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxseach;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's view fields and routes bt_next and iv_back
 * clicks to onViewClicked.
 */
public class SearchKnxActivity_ViewBinding implements Unbinder {
  private SearchKnxActivity target;

  private View btNextView;

  private View ivBackView;

  public SearchKnxActivity_ViewBinding(SearchKnxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchKnxActivity_ViewBinding(final SearchKnxActivity target, View source) {
    this.target = target;

    View view;
    // tv_devices needs no click handling, so it is only cast and stored; a missing or wrongly
    // typed view throws here.
    target.tvDevices = Utils.findRequiredViewAsType(source, R.id.tv_devices, "field 'tvDevices'", TextView.class);
    // bt_next is kept twice, as a Button in the activity and as a plain View here, because unbind
    // clears the activity's copy before it detaches the listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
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
  }

  @Override
  public void unbind() {
    SearchKnxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check above, so it never
    // touches views that were already released.
    this.target = null;

    target.btNext = null;
    target.tvDevices = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
