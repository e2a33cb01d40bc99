/*
 * Looks up the views of a HomeLocationGoogleActivity under a root view and stores them in its
 * fields. It gives seven clickable views a debounced click listener, and each listener forwards to
 * the activity's onViewClick. Each clickable view is also kept here so that unbind can detach its
 * listener. unbind must run at most once, because a second call throws.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class HomeLocationGoogleActivity_ViewBinding implements Unbinder {
  private HomeLocationGoogleActivity target;

  /**
   * Each view7f… field holds one clickable view from the constructor, so unbind can remove that
   * view's listener without looking it up again.
   */
  private View view7f090353;

  private View view7f090371;

  private View view7f09035d;

  private View view7f090732;

  private View view7f090161;

  private View view7f0906e8;

  private View view7f090487;

  @UiThread
  public HomeLocationGoogleActivity_ViewBinding(HomeLocationGoogleActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    // Otherwise a required view is not found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLocationGoogleActivity_ViewBinding(final HomeLocationGoogleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    // iv_add is both stored on the target and wired for clicks. The description string is only
    // used in the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view7f090353 = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // click's reset has run, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_auto_location = Utils.findRequiredViewAsType(source, R.id.rl_auto_location, "field 'rl_auto_location'", RecyclerView.class);
    target.ll_search_location = Utils.findRequiredViewAsType(source, R.id.ll_search_location, "field 'll_search_location'", LinearLayout.class);
    target.ll_auto_location = Utils.findRequiredViewAsType(source, R.id.ll_auto_location, "field 'll_auto_location'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'iv_clear_text' and method 'onViewClick'");
    target.iv_clear_text = Utils.castView(view, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_search_location = Utils.findRequiredViewAsType(source, R.id.rl_search_location, "field 'rl_search_location'", RecyclerView.class);
    // iv_back gets no field on the target. Only its listener is attached, and the view is kept
    // here so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f09035d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClick'");
    view7f090732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClick'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClick'");
    view7f0906e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_title_search is the last of the seven views that all route to the same onViewClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_title_search, "method 'onViewClick'");
    view7f090487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeLocationGoogleActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    // Only the eight fields this class assigned are nulled. The activity's other fields are left
    // alone.
    target.tv_tittle = null;
    target.iv_add = null;
    target.rl_auto_location = null;
    target.ll_search_location = null;
    target.ll_auto_location = null;
    target.et_search = null;
    target.iv_clear_text = null;
    target.rl_search_location = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity. The stored view is then nulled as well.
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f090732.setOnClickListener(null);
    view7f090732 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f0906e8.setOnClickListener(null);
    view7f0906e8 = null;
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
  }
}
