/*
 * The constructor resolves the countdown text and the back-button click under the given root, or
 * under the window's decor view. unbind() clears both and throws if called a second time. A
 * missing id or a view that is not a TextView makes construction throw an IllegalStateException.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's countdown field and routes iv_back clicks to
 * onViewClicked.
 */
public class KnxBindActivity_ViewBinding implements Unbinder {
  private KnxBindActivity target;

  private View ivBackView;

  public KnxBindActivity_ViewBinding(KnxBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnxBindActivity_ViewBinding(final KnxBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Each click goes to onViewClicked with the clicked view, debounced so a quick double tap
    // calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnxBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what turns a repeated unbind() into the exception above.
    this.target = null;

    target.tvTime = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
