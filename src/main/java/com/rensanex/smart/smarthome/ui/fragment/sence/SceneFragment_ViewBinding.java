/*
 * Wires SceneFragment to its layout. It fills the tab layout, the pager, the home and edit tab
 * bars, the content container, two text views and the my-home row. It also sends clicks from six
 * views to the fragment's onViewClick through ButterKnife debouncing listeners, so a click right
 * after another is dropped. Each clicked view is kept so unbind can detach its listener, and
 * unbind then nulls every field it set.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.CustomViewPager;

/**
 * Constructed with the fragment and its inflated root. unbind must run at most once.
 */
public class SceneFragment_ViewBinding implements Unbinder {
  private SceneFragment target;

  private View viewMyHome;

  private View viewSetting;

  private View viewAdd;

  private View viewSceneLog;

  private View viewEditBack;

  private View viewEditConfirm;

  /**
   * Every lookup uses a required variant, so any id missing from source, or a view of the wrong
   * class, throws during construction.
   */
  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    // The pager must be the app's CustomViewPager, not a plain ViewPager, or the type check fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.ll_home_tab = Utils.findRequiredViewAsType(source, R.id.ll_home_tab, "field 'll_home_tab'", LinearLayout.class);
    target.ll_edit_tab = Utils.findRequiredViewAsType(source, R.id.ll_edit_tab, "field 'll_edit_tab'", LinearLayout.class);
    target.tvDefaultHome = Utils.findRequiredViewAsType(source, R.id.tv_default_home, "field 'tvDefaultHome'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_select_count = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tv_select_count'", TextView.class);
    // llMyHome is both a field and a click source, so it is found once as a plain View and then
    // cast, which gives the listener and the field the same instance.
    view = Utils.findRequiredView(source, R.id.ll_my_home, "field 'llMyHome' and method 'onViewClick'");
    target.llMyHome = Utils.castView(view, R.id.ll_my_home, "field 'llMyHome'", LinearLayout.class);
    viewMyHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The remaining click views have no fields in the fragment and are reachable only through the
    // references kept here.
    view = Utils.findRequiredView(source, R.id.id_scene_iv_setting, "method 'onViewClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_iv_add, "method 'onViewClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene_log, "method 'onViewClick'");
    viewSceneLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_edit_back, "method 'onViewClick'");
    viewEditBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scene_edit_confirm, "method 'onViewClick'");
    viewEditConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneFragment target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll_home_tab = null;
    target.ll_edit_tab = null;
    target.tvDefaultHome = null;
    target.ll_content = null;
    target.tv_select_count = null;
    // Each of the eight fields set in the constructor is nulled, so the fragment keeps no views
    // after it is unbound.
    target.llMyHome = null;

    // Listeners are removed before the references are dropped, because afterwards there would be
    // nothing left to detach them through.
    viewMyHome.setOnClickListener(null);
    viewMyHome = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSceneLog.setOnClickListener(null);
    viewSceneLog = null;
    viewEditBack.setOnClickListener(null);
    viewEditBack = null;
    viewEditConfirm.setOnClickListener(null);
    viewEditConfirm = null;
  }
}
