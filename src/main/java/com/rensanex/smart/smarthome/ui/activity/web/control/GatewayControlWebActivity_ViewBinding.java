/*
 * Wires a GatewayControlWebActivity's title, header icons and labels, web container and error page
 * into its fields with ButterKnife's Utils lookups. It also routes taps on the eight left and
 * right header views to the activity's single onViewClicked handler through debouncing listeners.
 * The constructor does every lookup and attaches every listener. unbind reverses this: it nulls
 * the activity's view fields, detaches each listener and drops the views kept for that purpose. A
 * binding is meant to be unbound once, since a second call throws.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Holds the bound activity plus one reference per clickable view, so teardown can reach exactly
 * the views that got listeners.
 */
public class GatewayControlWebActivity_ViewBinding implements Unbinder {
  private GatewayControlWebActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The eight such fields are set in
   * the constructor and stay non-null until unbind.
   */
  private View ivLeft1ClickView;

  private View tvLeft1ClickView;

  private View ivLeft2ClickView;

  private View tvLeft2ClickView;

  private View ivRight1ClickView;

  private View tvRight1ClickView;

  private View ivRight2ClickView;

  private View tvRight2ClickView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set. Otherwise
   * the required lookups below find nothing and throw.
   */
  public GatewayControlWebActivity_ViewBinding(GatewayControlWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent from source, and
   * castView throws on a wrong view type. A layout missing any of these ids therefore fails at
   * bind time instead of leaving a null field.
   */
  public GatewayControlWebActivity_ViewBinding(final GatewayControlWebActivity target,
      View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the activity
    // field, remembered for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left1, "field 'ivLeft1' and method 'onViewClicked'");
    target.ivLeft1 = Utils.castView(view, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    ivLeft1ClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. All eight views call the same handler and pass the clicked view,
    // which lets it tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left1, "field 'tvLeft1' and method 'onViewClicked'");
    target.tvLeft1 = Utils.castView(view, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
    tvLeft1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_2, "field 'ivLeft2' and method 'onViewClicked'");
    target.ivLeft2 = Utils.castView(view, R.id.iv_left_2, "field 'ivLeft2'", ImageView.class);
    ivLeft2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left2, "field 'tvLeft2' and method 'onViewClicked'");
    target.tvLeft2 = Utils.castView(view, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
    tvLeft2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    ivRight1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right1, "field 'tvRight1' and method 'onViewClicked'");
    target.tvRight1 = Utils.castView(view, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    tvRight1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2' and method 'onViewClicked'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    ivRight2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onViewClicked'");
    target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    tvRight2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web container and error page get no listener, so no reference is kept for them and
    // unbind only nulls the activity fields.
    target.ll_webView = Utils.findRequiredViewAsType(source, R.id.ll_webView, "field 'll_webView'", LinearLayout.class);
    target.network_error_page = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'network_error_page'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw IllegalStateException before any
    // field is touched again.
    GatewayControlWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.ivLeft1 = null;
    target.tvLeft1 = null;
    target.ivLeft2 = null;
    target.tvLeft2 = null;
    target.ivRight1 = null;
    target.tvRight1 = null;
    target.ivRight2 = null;
    target.tvRight2 = null;
    target.ll_webView = null;
    target.network_error_page = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views from
    // keeping the activity reachable.
    ivLeft1ClickView.setOnClickListener(null);
    ivLeft1ClickView = null;
    tvLeft1ClickView.setOnClickListener(null);
    tvLeft1ClickView = null;
    ivLeft2ClickView.setOnClickListener(null);
    ivLeft2ClickView = null;
    tvLeft2ClickView.setOnClickListener(null);
    tvLeft2ClickView = null;
    ivRight1ClickView.setOnClickListener(null);
    ivRight1ClickView = null;
    tvRight1ClickView.setOnClickListener(null);
    tvRight1ClickView = null;
    ivRight2ClickView.setOnClickListener(null);
    ivRight2ClickView = null;
    tvRight2ClickView.setOnClickListener(null);
    tvRight2ClickView = null;
  }
}
