/*
 * Finds seven views of CommunityHouseManageActivity from the given root and stores them in its
 * fields. It then gives the back, add and unbind views each a debounced click listener, and all
 * three listeners call the activity's onViewClicked. Every lookup throws if the id is missing or
 * the view has another type, so the layout must already be inflated when the constructor runs. The
 * three clickable views are kept here as well, so that unbind can remove their listeners after it
 * has nulled the activity's fields. Each binding can be unbound once.
 */
package com.rensanex.smart.smarthome.ui.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * ButterKnife binding for CommunityHouseManageActivity: finds its views and routes the back, add
 * and unbind clicks to onViewClicked.
 */
public class CommunityHouseManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how unbind detects a second call.
   */
  private CommunityHouseManageActivity target;

  /**
   * This is the same view as target.ivBack, found again by id. unbind clears the activity fields
   * before removing listeners, so it needs its own copy.
   */
  private View viewIvBack;
  private View viewIvAdd;
  private View viewBtnUnbind;

  public CommunityHouseManageActivity_ViewBinding(CommunityHouseManageActivity target) {
    // The search starts from the decor view, so ids resolve against everything the activity's
    // window holds.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityHouseManageActivity_ViewBinding(final CommunityHouseManageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.tvHouseOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_house_owner_name, "field 'tvHouseOwnerName'", TextView.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", Button.class);
    viewIvBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // A debounced listener drops a click that arrives before the main thread has run the re-enable
    // posted after the previous debounced click.
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call one method, so the passed view is the only way onViewClicked
        // can tell which view was clicked.
        target.onViewClicked(p0);
      }
    });
    viewIvAdd = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewBtnUnbind = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onViewClicked'");
    viewBtnUnbind.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityHouseManageActivity target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields read null, so code must not touch them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.rv = null;
    target.tvHouseName = null;
    target.tvHouseOwnerName = null;
    target.btnUnbind = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewBtnUnbind.setOnClickListener(null);
    viewBtnUnbind = null;
  }
}
