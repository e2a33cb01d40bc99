/*
 * Connects DetailJavascriptNativeActivity's annotated fields and click handler to the views in its
 * layout, and undoes that link on unbind. The constructor finds each view by id and stores it in
 * the matching activity field. For the eight title-bar icons and texts it also keeps a private
 * reference and installs a listener that forwards clicks to onViewClicked. unbind clears the
 * activity fields, removes those listeners and drops the references, and it can succeed only once
 * per instance.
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

public class DetailJavascriptNativeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private DetailJavascriptNativeActivity target;

  /**
   * Each of these eight fields keeps one clickable view found in the constructor, so unbind can
   * still detach its listener after the activity's own fields are nulled.
   */
  private View view7f0902af;

  private View view7f09048a;

  private View view7f0902b0;

  private View view7f09048b;

  private View view7f0902bc;

  private View view7f0904af;

  private View view7f0902bd;

  private View view7f0904b0;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public DetailJavascriptNativeActivity_ViewBinding(DetailJavascriptNativeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailJavascriptNativeActivity_ViewBinding(final DetailJavascriptNativeActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing from the layout or has the wrong type,
    // and the message names the field, so a layout edit that drops one of these views fails here
    // rather than later.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left1, "field 'ivLeft1' and method 'onViewClicked'");
    target.ivLeft1 = Utils.castView(view, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
    view7f0902af = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left1, "field 'tvLeft1' and method 'onViewClicked'");
    target.tvLeft1 = Utils.castView(view, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_2, "field 'ivLeft2' and method 'onViewClicked'");
    target.ivLeft2 = Utils.castView(view, R.id.iv_left_2, "field 'ivLeft2'", ImageView.class);
    view7f0902b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left2, "field 'tvLeft2' and method 'onViewClicked'");
    target.tvLeft2 = Utils.castView(view, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right1, "field 'tvRight1' and method 'onViewClicked'");
    target.tvRight1 = Utils.castView(view, R.id.tv_right1, "field 'tvRight1'", TextView.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2' and method 'onViewClicked'");
    target.ivRight2 = Utils.castView(view, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onViewClicked'");
    target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
    view7f0904b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_webView gets no listener, because it only serves as the container that initView fills
    // with the web view.
    target.ll_webView = Utils.findRequiredViewAsType(source, R.id.ll_webView, "field 'll_webView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailJavascriptNativeActivity target = this.target;
    // A second unbind throws here, because target is already null.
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

    // The listeners are removed from the stored views so that the anonymous listeners, which
    // capture the activity, no longer keep it reachable through those views.
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0904b0.setOnClickListener(null);
    view7f0904b0 = null;
  }
}
