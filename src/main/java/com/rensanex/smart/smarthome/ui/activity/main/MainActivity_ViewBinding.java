/*
 * For each of the four tabs (home, device, person and sence) it stores the clickable layout, its
 * TextView and its ImageView in the activity. It also stores the MyViewPager and the unread badge.
 * Each tab layout is found once and used twice: cast into its field and given a debounced listener
 * that passes the clicked view to onViewClicked. unbind nulls all fourteen fields and removes the
 * four listeners.
 */
package com.rensanex.smart.smarthome.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.MyViewPager;

/**
 * Binds the main screen's tab bar (each tab's layout, icon and title), the page pager and the
 * unread badge; the four tab layouts go to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also held in llHome.
   */
  private View viewLlHome;

  private View viewLlDevice;

  private View viewLlPerson;

  private View viewLlSence;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses. findRequiredView returns the view, castView checks that it is a
    // LinearLayout for the field, and the same object gets the listener. The description string
    // names both uses in the error thrown when ll_home is missing.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device, "field 'llDevice' and method 'onViewClicked'");
    target.llDevice = Utils.castView(view, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    viewLlDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "field 'llPerson' and method 'onViewClicked'");
    target.llPerson = Utils.castView(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    viewLlPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
    // viewPager must be a MyViewPager; a plain ViewPager in the layout fails the type check and
    // throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    // The sence tab is bound after the pager and icons, but lookup order does not matter, since
    // each call searches source independently.
    view = Utils.findRequiredView(source, R.id.ll_sence, "field 'llSence' and method 'onViewClicked'");
    target.llSence = Utils.castView(view, R.id.ll_sence, "field 'llSence'", LinearLayout.class);
    viewLlSence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSence = Utils.findRequiredViewAsType(source, R.id.tv_sence, "field 'tvSence'", TextView.class);
    target.ivSence = Utils.findRequiredViewAsType(source, R.id.iv_sence, "field 'ivSence'", ImageView.class);
    // The badge is only stored; putting a count into it is left to the activity.
    target.tvUnreadBadge = Utils.findRequiredViewAsType(source, R.id.tv_unread_badge, "field 'tvUnreadBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHome = null;
    target.tvHome = null;
    target.llDevice = null;
    target.tvDevice = null;
    target.llPerson = null;
    target.tvPerson = null;
    target.mViewPager = null;
    target.ivHome = null;
    target.ivDevice = null;
    target.ivPerson = null;
    target.llSence = null;
    target.tvSence = null;
    target.ivSence = null;
    target.tvUnreadBadge = null;

    // Removing the four listeners ends their captured reference to the activity.
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlDevice.setOnClickListener(null);
    viewLlDevice = null;
    viewLlPerson.setOnClickListener(null);
    viewLlPerson = null;
    viewLlSence.setOnClickListener(null);
    viewLlSence = null;
  }
}
