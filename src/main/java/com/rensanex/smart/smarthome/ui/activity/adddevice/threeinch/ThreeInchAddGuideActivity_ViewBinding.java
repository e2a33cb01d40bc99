/*
 * Connects ThreeInchAddGuideActivity to its layout. It stores the title TextView in the activity's
 * field and routes taps on the back icon and the "already networked" button to onViewClicked
 * through debouncing listeners. It keeps both clickable views so unbind can detach their listeners
 * and clear the field; unbind may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.threeinch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class ThreeInchAddGuideActivity_ViewBinding implements Unbinder {
  private ThreeInchAddGuideActivity target;

  private View view7f090289;

  private View view7f09005f;

  @UiThread
  public ThreeInchAddGuideActivity_ViewBinding(ThreeInchAddGuideActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThreeInchAddGuideActivity_ViewBinding(final ThreeInchAddGuideActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the quoted string names the field in that error.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_already_device_net, "method 'onViewClicked'");
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeInchAddGuideActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;

    view7f090289.setOnClickListener(null);
    view7f090289 = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
  }
}
