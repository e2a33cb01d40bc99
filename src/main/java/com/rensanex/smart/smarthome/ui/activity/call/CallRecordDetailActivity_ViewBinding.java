/*
 * Connects the call record detail screen to its views with Butter Knife: every view is looked up
 * by id under one source view and stored in the activity's fields, and each of nine clickable
 * views is routed to the activity's single onClick. Portrait and landscape controls are bound
 * together, so the layout must hold both sets of ids at once. The constructor keeps the clickable
 * views in private fields, and unbind uses them to undo the work, clearing the activity's fields
 * and removing the listeners. Build one binding after the layout is set, and call unbind once.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.MyViewPager;

/**
 * Binds the record screen's annotated fields, and its arrows, back, orientation and call buttons
 * to onClick.
 */
public class CallRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the binding as already cleared.
   */
  private CallRecordDetailActivity target;

  /**
   * Each of these nine fields keeps a clickable view only so unbind can remove its listener. Views
   * such as iv_back_landscape have no activity field and are reachable only through these.
   */
  private View viewIvBack;

  private View viewIvBackLandscape;

  private View viewIvLeft;

  private View viewIvScreenChangeLandscape;

  private View viewIvRight;

  private View viewIvScreenChange;

  private View viewIvRightLandscape;

  private View viewIvLeftLandscape;

  private View viewLlCall;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * before that, the required lookups fail.
   */
  public CallRecordDetailActivity_ViewBinding(CallRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException, with the
   * quoted description in its message, when the id is missing or the view has the wrong type, so
   * binding stops at the first bad id.
   */
  public CallRecordDetailActivity_ViewBinding(final CallRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the typed field and the listener, so the cast view and the clicked
    // view are the same object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Butter Knife's debounce flag is shared by every DebouncingOnClickListener. After a click on
    // this view, clicks on the other views are also ignored until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only get fields. The activity changes them but gets no clicks from them.
    target.mTvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTvTittle'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    // Casts to MyViewPager, so the viewPager id in the layout must be that class or a subclass; a
    // plain ViewPager throws here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", MyViewPager.class);
    target.countNumber = Utils.findRequiredViewAsType(source, R.id.count_number, "field 'countNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_monitor_date = Utils.findRequiredViewAsType(source, R.id.tv_monitor_date, "field 'tv_monitor_date'", TextView.class);
    // Both the portrait and landscape containers are required, even though the activity presumably
    // shows one at a time.
    target.rl_portrait = Utils.findRequiredViewAsType(source, R.id.rl_portrait, "field 'rl_portrait'", RelativeLayout.class);
    target.tv_unlock_state = Utils.findRequiredViewAsType(source, R.id.tv_unlock_state, "field 'tv_unlock_state'", TextView.class);
    target.rl_landscape = Utils.findRequiredViewAsType(source, R.id.rl_landscape, "field 'rl_landscape'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right_landscape, "field 'iv_right_landscape' and method 'onClick'");
    target.iv_right_landscape = Utils.castView(view, R.id.iv_right_landscape, "field 'iv_right_landscape'", ImageView.class);
    viewIvRightLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_landscape, "field 'iv_left_landscape' and method 'onClick'");
    target.iv_left_landscape = Utils.castView(view, R.id.iv_left_landscape, "field 'iv_left_landscape'", ImageView.class);
    viewIvLeftLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The landscape copies of name, date, unlock state and count are separate views, so the
    // activity has to update both sets to keep them in step.
    target.tv_device_name_landscape = Utils.findRequiredViewAsType(source, R.id.tv_device_name_landscape, "field 'tv_device_name_landscape'", TextView.class);
    target.tv_monitor_date_landscape = Utils.findRequiredViewAsType(source, R.id.tv_monitor_date_landscape, "field 'tv_monitor_date_landscape'", TextView.class);
    target.tv_unlock_state_landscape = Utils.findRequiredViewAsType(source, R.id.tv_unlock_state_landscape, "field 'tv_unlock_state_landscape'", TextView.class);
    target.count_number_landscape = Utils.findRequiredViewAsType(source, R.id.count_number_landscape, "field 'count_number_landscape'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onClick'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    viewLlCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
    target.rl_pager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'rl_pager'", RelativeLayout.class);
    target.ivRecordDefault = Utils.findRequiredViewAsType(source, R.id.iv_record_default, "field 'ivRecordDefault'", ImageView.class);
    target.rlControlPortrait = Utils.findRequiredViewAsType(source, R.id.rl_control_portrait, "field 'rlControlPortrait'", RelativeLayout.class);
    target.tvImageRecord = Utils.findRequiredViewAsType(source, R.id.tv_image_record, "field 'tvImageRecord'", TextView.class);
    // The two orientation toggles and the landscape back button have no field, so onClick can tell
    // them apart only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onClick'");
    viewIvBackLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_change_landscape, "method 'onClick'");
    viewIvScreenChangeLandscape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_change, "method 'onClick'");
    viewIvScreenChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listeners. The target check runs before
   * anything else, so a second call changes nothing.
   */
  @Override
  public void unbind() {
    CallRecordDetailActivity target = this.target;
    // A second unbind throws rather than failing later on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that runs after unbind, such as a late callback, reads null from any of these
    // fields.
    target.mIvBack = null;
    target.mTvTittle = null;
    target.mIvAdd = null;
    target.mViewPager = null;
    target.countNumber = null;
    target.iv_left = null;
    target.iv_right = null;
    target.rl_toolbar = null;
    target.tv_device_name = null;
    target.ll_date = null;
    target.tv_monitor_date = null;
    target.rl_portrait = null;
    target.tv_unlock_state = null;
    target.rl_landscape = null;
    target.iv_right_landscape = null;
    target.iv_left_landscape = null;
    target.tv_device_name_landscape = null;
    target.tv_monitor_date_landscape = null;
    target.tv_unlock_state_landscape = null;
    target.count_number_landscape = null;
    target.ll_call = null;
    target.rcvRecord = null;
    target.rl_pager = null;
    target.ivRecordDefault = null;
    target.rlControlPortrait = null;
    target.tvImageRecord = null;

    // Each listener is an inner class that captured the final target parameter. Removing it breaks
    // the link from the view back to the activity, even if something else keeps the view alive.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBackLandscape.setOnClickListener(null);
    viewIvBackLandscape = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvScreenChangeLandscape.setOnClickListener(null);
    viewIvScreenChangeLandscape = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvScreenChange.setOnClickListener(null);
    viewIvScreenChange = null;
    viewIvRightLandscape.setOnClickListener(null);
    viewIvRightLandscape = null;
    viewIvLeftLandscape.setOnClickListener(null);
    viewIvLeftLandscape = null;
    viewLlCall.setOnClickListener(null);
    viewLlCall = null;
  }
}
