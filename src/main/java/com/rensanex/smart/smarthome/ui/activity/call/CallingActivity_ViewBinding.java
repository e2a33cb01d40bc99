/*
 * Binds CallingActivity's view fields to views found under a root view, and routes clicks on most
 * of them through debounced listeners to the activity's single onClick(View). The constructor
 * looks up each id, casts it and stores it into the activity, keeping its own reference to every
 * view that got a listener. unbind() reverses this: it nulls the activity's fields, detaches every
 * listener and drops the kept references. After that the object is spent, and a second unbind
 * throws.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class CallingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which also uses it as its already-cleared flag.
     */
    private CallingActivity target;

    /**
     * Views that were given click listeners are held here so unbind can detach them; views with no
     * listener are not kept.
     */
    private View tvDeviceNameView;
    private View llHandUpView;
    private View llAnswerView;
    private View llVideoView;
    private View videoSurfaceView;
    private View videoCaptureSurfaceView;
    private View llRecordVideoView;
    private View llMuteView;
    private View llScreenshotView;
    private View tvCountDownView;
    private View llHandUpBottomView;
    private View llBottomView;
    private View ivBackView;
    /**
     * The two lock views are reachable only through these fields, since nothing is stored into the
     * activity for them.
     */
    private View tvLock1View;
    private View tvLock2View;

    /**
     * Searches the window's decor view, so the activity's layout must already be set; otherwise
     * the first required lookup throws.
     */
    public CallingActivity_ViewBinding(CallingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CallingActivity_ViewBinding(final CallingActivity target, View source) {
        this.target = target;

        // The title is only looked up and gets no listener. findRequiredViewAsType throws
        // IllegalStateException, quoting the given description, if the id is absent or the view
        // has another type.
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        // Reused for each view that needs both a field and a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'mTvDeviceName' and method 'onClick'");
        // castView checks the found view against the declared type, so a layout change to another
        // widget fails here rather than at first use.
        target.mTvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        tvDeviceNameView = view;
        // The listener captures target, which is why unbind must remove it.
        // DebouncingOnClickListener drops a click that follows another too soon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick receives the clicked view as p0. Every binding calls the same method, so
                // p0 is the only thing that tells it which control fired.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hand_up, "field 'mLlHandUp' and method 'onClick'");
        target.mLlHandUp = Utils.castView(view, R.id.ll_hand_up, "field 'mLlHandUp'", LinearLayout.class);
        llHandUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_answer, "field 'mLlAnswer' and method 'onClick'");
        target.mLlAnswer = Utils.castView(view, R.id.ll_answer, "field 'mLlAnswer'", LinearLayout.class);
        llAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'mLlVideo' and method 'onClick'");
        target.mLlVideo = Utils.castView(view, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
        llVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both video TextureViews are clickable too and share the same onClick.
        view = Utils.findRequiredView(source, R.id.videoSurface, "field 'mVideoSurface' and method 'onClick'");
        target.mVideoSurface = Utils.castView(view, R.id.videoSurface, "field 'mVideoSurface'", TextureView.class);
        videoSurfaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.videoCaptureSurface, "field 'mVideoCaptureSurface' and method 'onClick'");
        target.mVideoCaptureSurface = Utils.castView(view, R.id.videoCaptureSurface, "field 'mVideoCaptureSurface'", TextureView.class);
        videoCaptureSurfaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record_video, "field 'mLlRecordVideo' and method 'onClick'");
        target.mLlRecordVideo = Utils.castView(view, R.id.ll_record_video, "field 'mLlRecordVideo'", LinearLayout.class);
        llRecordVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mute, "field 'mLlMute' and method 'onClick'");
        target.mLlMute = Utils.castView(view, R.id.ll_mute, "field 'mLlMute'", LinearLayout.class);
        llMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screenshot, "field 'mLlScreenshot' and method 'onClick'");
        target.mLlScreenshot = Utils.castView(view, R.id.ll_screenshot, "field 'mLlScreenshot'", LinearLayout.class);
        llScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_down, "field 'mTvCountDown' and method 'onClick'");
        target.mTvCountDown = Utils.castView(view, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        tvCountDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The mute and record labels are bound without listeners; their containers ll_mute and
        // ll_record_video take the clicks.
        target.mTvMute = Utils.findRequiredViewAsType(source, R.id.tv_mute, "field 'mTvMute'", TextView.class);
        target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hand_up_bottom, "field 'mLlHandUpBottom' and method 'onClick'");
        target.mLlHandUpBottom = Utils.castView(view, R.id.ll_hand_up_bottom, "field 'mLlHandUpBottom'", LinearLayout.class);
        llHandUpBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom' and method 'onClick'");
        target.mLlBottom = Utils.castView(view, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The preview texture and its container get neither a listener nor a kept reference.
        target.videoSurfacePreview = Utils.findRequiredViewAsType(source, R.id.videoSurfacePreview, "field 'videoSurfacePreview'", TextureView.class);
        target.llVideoPreview = Utils.findRequiredViewAsType(source, R.id.ll_video_preview, "field 'llVideoPreview'", ConstraintLayout.class);
        // The description names only the method because no field is bound for this id; it appears
        // in the exception if tv_lock_1 is missing.
        view = Utils.findRequiredView(source, R.id.tv_lock_1, "method 'onClick'");
        tvLock1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lock_2, "method 'onClick'");
        tvLock2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CallingActivity target = this.target;
        // A second call finds target null and throws, so unbind may run at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the guard trips even if a later step throws.
        this.target = null;

        // Nulls every activity field assigned in the constructor so the activity stops pointing at
        // views; the lock views were never assigned to it.
        target.tvTittle = null;
        target.mTvDeviceName = null;
        target.mLlHandUp = null;
        target.mLlAnswer = null;
        target.mLlVideo = null;
        target.mVideoSurface = null;
        target.mVideoCaptureSurface = null;
        target.mLlRecordVideo = null;
        target.mLlMute = null;
        target.mLlScreenshot = null;
        target.mTvCountDown = null;
        target.mTvMute = null;
        target.mTvRecord = null;
        target.mLlHandUpBottom = null;
        target.mLlBottom = null;
        target.mIvBack = null;
        target.videoSurfacePreview = null;
        target.llVideoPreview = null;

        // Each listener holds the activity, so removing it cuts the view-to-activity reference
        // before the kept view reference is dropped.
        tvDeviceNameView.setOnClickListener(null);
        tvDeviceNameView = null;
        llHandUpView.setOnClickListener(null);
        llHandUpView = null;
        llAnswerView.setOnClickListener(null);
        llAnswerView = null;
        llVideoView.setOnClickListener(null);
        llVideoView = null;
        videoSurfaceView.setOnClickListener(null);
        videoSurfaceView = null;
        videoCaptureSurfaceView.setOnClickListener(null);
        videoCaptureSurfaceView = null;
        llRecordVideoView.setOnClickListener(null);
        llRecordVideoView = null;
        llMuteView.setOnClickListener(null);
        llMuteView = null;
        llScreenshotView.setOnClickListener(null);
        llScreenshotView = null;
        tvCountDownView.setOnClickListener(null);
        tvCountDownView = null;
        llHandUpBottomView.setOnClickListener(null);
        llHandUpBottomView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLock1View.setOnClickListener(null);
        tvLock1View = null;
        tvLock2View.setOnClickListener(null);
        tvLock2View = null;
    }
}
