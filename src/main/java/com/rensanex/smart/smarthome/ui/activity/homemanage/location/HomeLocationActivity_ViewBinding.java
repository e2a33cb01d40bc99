/*
 * Connects HomeLocationActivity to its layout. The constructor fills eight view fields and hooks
 * seven views to onViewClick, passing the clicked view so one handler serves them all. tv_right
 * and iv_clear_text are both fields and click targets. The other five clickable views are kept
 * only in this class's own fields and never reach the activity. unbind nulls the activity fields
 * first, then removes every listener.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * Binds the HomeLocationActivity views into its fields and routes clicks from seven views to
 * onViewClick. The activity binds twice (its base class, then its own onCreate after setting the
 * content again); each binding finds the views of the content set at that time.
 */
public class HomeLocationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so calling unbind a second time throws.
   */
  private HomeLocationActivity target;

  /**
   * The seven view fields below exist only so unbind can detach the listeners it set.
   */
  private View tvRightView;

  private View ivClearTextView;

  private View vCloseView;

  private View tvSearchCancelView;

  private View ivBackView;

  private View flSearchView;

  private View tvDistanceView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public HomeLocationActivity_ViewBinding(HomeLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeLocationActivity_ViewBinding(final HomeLocationActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    // For a view that is both a field and a click target, findRequiredView fetches the plain View
    // once, castView checks that it is a TextView before it goes into the field, and the same View
    // then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The listener captures target; while it stays set, the view keeps the activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // absent from source or the view found has another type.
    target.ll_auto_location = Utils.findRequiredViewAsType(source, R.id.ll_auto_location, "field 'll_auto_location'", LinearLayout.class);
    target.rl_auto_location = Utils.findRequiredViewAsType(source, R.id.rl_auto_location, "field 'rl_auto_location'", RecyclerView.class);
    target.ll_search_location = Utils.findRequiredViewAsType(source, R.id.ll_search_location, "field 'll_search_location'", LinearLayout.class);
    target.rl_search_location = Utils.findRequiredViewAsType(source, R.id.rl_search_location, "field 'rl_search_location'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'iv_clear_text' and method 'onViewClick'");
    target.iv_clear_text = Utils.castView(view, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
    ivClearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // v_close, tv_search_cancel, iv_back, fl_search and tv_distance are only click targets, so
    // findRequiredView's result goes straight to the listener without a cast.
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClick'");
    vCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClick'");
    tvSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClick'");
    flSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distance, "method 'onViewClick'");
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind fail fast, even if a step below throws.
    this.target = null;

    target.tv_tittle = null;
    target.tv_right = null;
    target.ll_auto_location = null;
    target.rl_auto_location = null;
    target.ll_search_location = null;
    target.rl_search_location = null;
    target.et_search = null;
    target.iv_clear_text = null;

    // Each listener is removed before its reference is dropped; nulling the field alone would
    // leave the view holding the listener, and through it the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivClearTextView.setOnClickListener(null);
    ivClearTextView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flSearchView.setOnClickListener(null);
    flSearchView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
  }
}
