/*
 * Connects KnxLoadActivity to its layout. The constructor looks up four views under the given root
 * and stores tv_detail in the activity. Each view gets a debounced listener that passes the
 * clicked view to onViewClicked, which must tell them apart by id. The private view fields exist
 * only so unbind can later detach those listeners, and unbind may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxload;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Butter Knife binding. It fills the activity's view field and routes iv_back, bt_sure_load,
 * tv_cancel_load and tv_detail clicks to onViewClicked.
 */
public class KnxLoadActivity_ViewBinding implements Unbinder {
  private KnxLoadActivity target;

  private View ivBackView;

  private View btSureLoadView;

  private View tvCancelLoadView;

  private View tvDetailView;

  public KnxLoadActivity_ViewBinding(KnxLoadActivity target) {
    // The search starts at the window's decor view, which covers the whole content, so the
    // activity's layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public KnxLoadActivity_ViewBinding(final KnxLoadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The listener holds the final target parameter, not the field, so clearing the field alone
    // would not release the activity; that is why unbind detaches each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_load, "method 'onViewClicked'");
    btSureLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_load, "method 'onViewClicked'");
    tvCancelLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup serves both the tvDetail field and the click handler; castView throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnxLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSureLoadView.setOnClickListener(null);
    btSureLoadView = null;
    tvCancelLoadView.setOnClickListener(null);
    tvCancelLoadView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
