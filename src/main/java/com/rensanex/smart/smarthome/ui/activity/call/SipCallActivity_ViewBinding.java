/*
 * Connects SipCallActivity to its layout with ButterKnife. The constructor looks up each view by
 * id under a root view and stores it in the activity's fields. It also wires six image controls to
 * the activity's single onClick handler: back and screen change, each in a portrait and a
 * landscape form, plus answer and hang up. Every lookup is required, so binding stops with an
 * exception if an id is missing. unbind reverses this work, nulling every bound field and
 * detaching each click listener, and works only once per binding.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.MultiListenerTextureView;

/**
 * Sip通话界面
 */
public class SipCallActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SipCallActivity target;

  /**
   * The clickable views are kept here, one per control, only so that unbind can remove their
   * listeners.
   */
  private View view7f09035d;

  private View view7f09035e;

  private View view7f0903d2;

  private View view7f0903d3;

  private View view7f090356;

  private View view7f090389;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public SipCallActivity_ViewBinding(SipCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, and target is final so the anonymous listeners below
   * can call back into it.
   */
  public SipCallActivity_ViewBinding(final SipCallActivity target, View source) {
    this.target = target;

    // Each lookup finds the view and casts it to the field's type. The quoted text names the field
    // in the error raised when the id is missing or the view has another type.
    target.tv_tittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tv_tittle'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_call_state = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'tv_call_state'", TextView.class);
    // The layout must use a plain TextureView for videoCaptureSurface and a
    // MultiListenerTextureView for videoSurfacePreview, or the typed lookup fails.
    target.mVideoCaptureSurface = Utils.findRequiredViewAsType(source, R.id.videoCaptureSurface, "field 'mVideoCaptureSurface'", TextureView.class);
    target.mVideoSurfacePreview = Utils.findRequiredViewAsType(source, R.id.videoSurfacePreview, "field 'mVideoSurfacePreview'", MultiListenerTextureView.class);
    target.tv_call_count_down = Utils.findRequiredViewAsType(source, R.id.tv_call_count_down, "field 'tv_call_count_down'", TextView.class);
    target.ll_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_menu_1, "field 'll_menu_1'", LinearLayout.class);
    target.ll_menu_2 = Utils.findRequiredViewAsType(source, R.id.ll_menu_2, "field 'll_menu_2'", LinearLayout.class);
    target.id_home_bg = Utils.findRequiredViewAsType(source, R.id.id_home_bg, "field 'id_home_bg'", ImageView.class);
    target.ll_monitor_time = Utils.findRequiredViewAsType(source, R.id.ll_monitor_time, "field 'll_monitor_time'", LinearLayout.class);
    target.tv_monitor_date = Utils.findRequiredViewAsType(source, R.id.tv_monitor_date, "field 'tv_monitor_date'", TextView.class);
    target.tv_monitor_count_down = Utils.findRequiredViewAsType(source, R.id.tv_monitor_count_down, "field 'tv_monitor_count_down'", TextView.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
    target.ll_new_call = Utils.findRequiredViewAsType(source, R.id.ll_new_call, "field 'll_new_call'", LinearLayout.class);
    target.tv_new_call_device = Utils.findRequiredViewAsType(source, R.id.tv_new_call_device, "field 'tv_new_call_device'", TextView.class);
    target.rl_video_view = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rl_video_view'", RelativeLayout.class);
    target.ll_title_portrait = Utils.findRequiredViewAsType(source, R.id.ll_title_portrait, "field 'll_title_portrait'", LinearLayout.class);
    // fl_landscape and rl_menu_portrait are found without a type, so no class check is made for
    // them.
    target.fl_landscape = Utils.findRequiredView(source, R.id.fl_landscape, "field 'fl_landscape'");
    // The landscape set repeats the title, device name, monitor time, call state, countdown and
    // record time views. Because all lookups are required, the layout must hold the portrait and
    // landscape ids at the same time.
    target.tv_tittle_landscape = Utils.findRequiredViewAsType(source, R.id.tv_tittle_landscape, "field 'tv_tittle_landscape'", TextView.class);
    target.tv_device_name_landscape = Utils.findRequiredViewAsType(source, R.id.tv_device_name_landscape, "field 'tv_device_name_landscape'", TextView.class);
    target.ll_monitor_time_landscape = Utils.findRequiredViewAsType(source, R.id.ll_monitor_time_landscape, "field 'll_monitor_time_landscape'", LinearLayout.class);
    target.tv_monitor_date_landscape = Utils.findRequiredViewAsType(source, R.id.tv_monitor_date_landscape, "field 'tv_monitor_date_landscape'", TextView.class);
    target.tv_monitor_count_down_landscape = Utils.findRequiredViewAsType(source, R.id.tv_monitor_count_down_landscape, "field 'tv_monitor_count_down_landscape'", TextView.class);
    target.tv_call_state_landscape = Utils.findRequiredViewAsType(source, R.id.tv_call_state_landscape, "field 'tv_call_state_landscape'", TextView.class);
    target.tv_call_count_down_landscape = Utils.findRequiredViewAsType(source, R.id.tv_call_count_down_landscape, "field 'tv_call_count_down_landscape'", TextView.class);
    target.tv_record_time_landscape = Utils.findRequiredViewAsType(source, R.id.tv_record_time_landscape, "field 'tv_record_time_landscape'", TextView.class);
    target.ll_menu_3 = Utils.findRequiredViewAsType(source, R.id.ll_menu_3, "field 'll_menu_3'", LinearLayout.class);
    target.rl_menu_portrait = Utils.findRequiredView(source, R.id.rl_menu_portrait, "field 'rl_menu_portrait'");
    target.fl_texture = Utils.findRequiredViewAsType(source, R.id.fl_texture, "field 'fl_texture'", FrameLayout.class);
    target.ll_menu_portrait = Utils.findRequiredViewAsType(source, R.id.ll_menu_portrait, "field 'll_menu_portrait'", LinearLayout.class);
    target.rl_landscape = Utils.findRequiredViewAsType(source, R.id.rl_landscape, "field 'rl_landscape'", RelativeLayout.class);
    // Each listener forwards the tapped view to target.onClick, which tells the controls apart by
    // that view. DebouncingOnClickListener drops rapid repeat taps.
    view7f09035d = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f09035d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f09035e = Utils.findRequiredView(source, R.id.iv_back_landscape, "method 'onClick'");
    view7f09035e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0903d2 = Utils.findRequiredView(source, R.id.iv_screen_change, "method 'onClick'");
    view7f0903d2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0903d3 = Utils.findRequiredView(source, R.id.iv_screen_change_landscape, "method 'onClick'");
    view7f0903d3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Answer and hang-up have no landscape twin in this binding.
    view7f090356 = Utils.findRequiredView(source, R.id.iv_answer, "method 'onClick'");
    view7f090356.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f090389 = Utils.findRequiredView(source, R.id.iv_hand_up, "method 'onClick'");
    view7f090389.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields and listeners so the activity no longer holds its views through them.
   */
  @Override
  public void unbind() {
    SipCallActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are nulled here; the views themselves are left as they are.
    target.tv_tittle = null;
    target.tv_device_name = null;
    target.tv_call_state = null;
    target.mVideoCaptureSurface = null;
    target.mVideoSurfacePreview = null;
    target.tv_call_count_down = null;
    target.ll_menu_1 = null;
    target.ll_menu_2 = null;
    target.id_home_bg = null;
    target.ll_monitor_time = null;
    target.tv_monitor_date = null;
    target.tv_monitor_count_down = null;
    target.tv_record_time = null;
    target.ll_new_call = null;
    target.tv_new_call_device = null;
    target.rl_video_view = null;
    target.ll_title_portrait = null;
    target.fl_landscape = null;
    target.tv_tittle_landscape = null;
    target.tv_device_name_landscape = null;
    target.ll_monitor_time_landscape = null;
    target.tv_monitor_date_landscape = null;
    target.tv_monitor_count_down_landscape = null;
    target.tv_call_state_landscape = null;
    target.tv_call_count_down_landscape = null;
    target.tv_record_time_landscape = null;
    target.ll_menu_3 = null;
    target.rl_menu_portrait = null;
    target.fl_texture = null;
    target.ll_menu_portrait = null;
    target.rl_landscape = null;

    // Removing each listener drops its reference to target, and then the stored view is released.
    view7f09035d.setOnClickListener(null);
    view7f09035d = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
  }
}
