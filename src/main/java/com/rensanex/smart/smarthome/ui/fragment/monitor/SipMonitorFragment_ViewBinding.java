/*
 * Binds and releases the eleven annotated view fields of the fragment: the constructor looks up
 * each id in the given root view and casts it to the field's type, and unbind sets every field
 * back to null.
 */
package com.rensanex.smart.smarthome.ui.fragment.monitor;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.MultiListenerTextureView;

public class SipMonitorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it, which is how a second unbind is detected.
   */
  private SipMonitorFragment target;

  public SipMonitorFragment_ViewBinding(SipMonitorFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that the library puts in its error when the id is
    // missing or has the wrong type, so binding needs all eleven views in source.
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_call_state = Utils.findRequiredViewAsType(source, R.id.tv_call_state, "field 'tv_call_state'", TextView.class);
    target.tv_monitor_date = Utils.findRequiredViewAsType(source, R.id.tv_monitor_date, "field 'tv_monitor_date'", TextView.class);
    target.mVideoSurface = Utils.findRequiredViewAsType(source, R.id.videoSurface, "field 'mVideoSurface'", MultiListenerTextureView.class);
    target.mVideoCaptureSurface = Utils.findRequiredViewAsType(source, R.id.videoCaptureSurface, "field 'mVideoCaptureSurface'", TextureView.class);
    target.mVideoSurfacePreview = Utils.findRequiredViewAsType(source, R.id.videoSurfacePreview, "field 'mVideoSurfacePreview'", TextureView.class);
    target.tv_monitor_count_down = Utils.findRequiredViewAsType(source, R.id.tv_monitor_count_down, "field 'tv_monitor_count_down'", TextView.class);
    target.ll_menu_1 = Utils.findRequiredViewAsType(source, R.id.ll_menu_1, "field 'll_menu_1'", LinearLayout.class);
    target.ll_menu_2 = Utils.findRequiredViewAsType(source, R.id.ll_menu_2, "field 'll_menu_2'", LinearLayout.class);
    target.ll_monitor_time = Utils.findRequiredViewAsType(source, R.id.ll_monitor_time, "field 'll_monitor_time'", LinearLayout.class);
    target.tv_record_time = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tv_record_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SipMonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws instead of clearing the
    // fields again.
    this.target = null;

    // With the fields null, the null checks in the fragment's setters skip all view work after
    // unbinding.
    target.tv_device_name = null;
    target.tv_call_state = null;
    target.tv_monitor_date = null;
    target.mVideoSurface = null;
    target.mVideoCaptureSurface = null;
    target.mVideoSurfacePreview = null;
    target.tv_monitor_count_down = null;
    target.ll_menu_1 = null;
    target.ll_menu_2 = null;
    target.ll_monitor_time = null;
    target.tv_record_time = null;
  }
}
