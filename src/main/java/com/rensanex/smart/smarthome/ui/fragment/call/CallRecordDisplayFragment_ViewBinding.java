/*
 * Looks up the record page's picture view (R.id.img) and its video view in the inflated layout and
 * stores them in the fragment's fields. Unbind clears both fields, so the fragment no longer holds
 * views of a destroyed layout.
 */
package com.rensanex.smart.smarthome.ui.fragment.call;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.AlbumsVideoView;

/**
 * Binds the record page's picture and video views.
 */
public class CallRecordDisplayFragment_ViewBinding implements Unbinder {
  private CallRecordDisplayFragment target;

  public CallRecordDisplayFragment_ViewBinding(CallRecordDisplayFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.img, "field 'photoView'", PhotoView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AlbumsVideoView.class);
  }

  @Override
  public void unbind() {
    CallRecordDisplayFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.videoView = null;
  }
}
