/*
 * Connects the play screen's layout views to fields of EZPlayActivity and routes their clicks to
 * its onClick method. The constructor looks up each required view by id under a root view and
 * casts it to the field's type. For clickable views it also keeps the view in a private slot and
 * attaches a debouncing listener that forwards to target.onClick. unbind must run once, later, to
 * null every assigned activity field and detach each stored listener; a second call throws.
 * Binding must happen after the layout is inflated, because a missing id or a view of the wrong
 * class makes the lookup throw.
 */
package com.rensanex.smart.smarthome.ui.activity.ez;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.VerticalSeekBar;

/**
 * Writes straight into the activity's view fields, which therefore cannot be private to
 * EZPlayActivity.
 */
public class EZPlayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which clears it and uses the null to reject a
     * second unbind.
     */
    private EZPlayActivity target;

    /**
     * Each slot keeps one view that got a click listener, so unbind can remove it later. Four of
     * these views (back, sound label, landscape, retry) have no activity field at all, so these
     * slots are the only place they are held.
     */
    private View view7f090353;
    private View view7f090375;
    private View view7f090641;
    private View view7f0903db;
    private View view7f090700;
    private View view7f0903e3;
    private View view7f090720;
    private View view7f09069c;
    private View view7f09069b;
    private View view7f09069a;
    private View view7f0903a8;
    private View view7f0906ba;
    private View view7f0903b5;
    private View view7f0903d8;
    private View view7f09035d;
    private View view7f0906f3;
    private View view7f090396;
    private View view7f0900a1;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's window can be
     * found. The activity's content must already be set when this runs, or the required lookups
     * throw.
     */
    public EZPlayActivity_ViewBinding(EZPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in the order written. Plain lookups only assign a field, while clickable views are
     * found once, cast into their field, saved for unbind and given a listener. A failure throws
     * partway, leaving earlier fields assigned and later ones untouched.
     */
    public EZPlayActivity_ViewBinding(final EZPlayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or the view is not of the given class. The quoted text names the field in that error.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.rlLoadView = Utils.findRequiredViewAsType(source, R.id.rl_load_view, "field 'rlLoadView'", RelativeLayout.class);
        target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
        target.surfaceview2 = Utils.findRequiredViewAsType(source, R.id.surfaceview2, "field 'surfaceview2'", SurfaceView.class);
        // The view is fetched as a plain View first so one reference can serve the typed field,
        // the listener slot and the listener. The layout id and the field name differ here, so
        // only the id ties them together.
        View view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_add, "field 'ivRight'", ImageView.class);
        view7f090353 = view;
        // The debouncing listener drops a click that arrives before clicks are re-enabled after
        // the previous one, which guards onClick against a rapid double tap. The anonymous class
        // captures target, which is why unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view shares this one handler, so onClick has to tell them apart
                // by the view passed in.
                target.onClick(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_control, "field 'ivControl' and method 'onClick'");
        target.ivControl = Utils.castView(view, R.id.iv_control, "field 'ivControl'", ImageView.class);
        view7f090375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_control, "field 'tvControl' and method 'onClick'");
        target.tvControl = Utils.castView(view, R.id.tv_control, "field 'tvControl'", TextView.class);
        view7f090641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_talk, "field 'ivTalk' and method 'onClick'");
        target.ivTalk = Utils.castView(view, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
        view7f0903db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_talk, "field 'tvTalk' and method 'onClick'");
        target.tvTalk = Utils.castView(view, R.id.tv_talk, "field 'tvTalk'", TextView.class);
        view7f090700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_level, "field 'ivVideoLevel' and method 'onClick'");
        target.ivVideoLevel = Utils.castView(view, R.id.iv_video_level, "field 'ivVideoLevel'", ImageView.class);
        view7f0903e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_video_level, "field 'tvVideoLevel' and method 'onClick'");
        target.tvVideoLevel = Utils.castView(view, R.id.tv_video_level, "field 'tvVideoLevel'", TextView.class);
        view7f090720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three level options bind in the order 3, 2, 1, but each has its own id and field, so
        // the order has no effect on the result.
        view = Utils.findRequiredView(source, R.id.tv_level_3, "field 'tvVideoLevel3' and method 'onClick'");
        target.tvVideoLevel3 = Utils.castView(view, R.id.tv_level_3, "field 'tvVideoLevel3'", TextView.class);
        view7f09069c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_2, "field 'tvVideoLevel2' and method 'onClick'");
        target.tvVideoLevel2 = Utils.castView(view, R.id.tv_level_2, "field 'tvVideoLevel2'", TextView.class);
        view7f09069b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_1, "field 'tvVideoLevel1' and method 'onClick'");
        target.tvVideoLevel1 = Utils.castView(view, R.id.tv_level_1, "field 'tvVideoLevel1'", TextView.class);
        view7f09069a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Containers and labels bound without a listener get no slot; unbind only nulls their
        // fields.
        target.inControl = Utils.findRequiredViewAsType(source, R.id.in_control, "field 'inControl'", RelativeLayout.class);
        target.inTalk = Utils.findRequiredViewAsType(source, R.id.in_talk, "field 'inTalk'", LinearLayout.class);
        target.inLevel = Utils.findRequiredViewAsType(source, R.id.in_level, "field 'inLevel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pause_or_play, "field 'ivPauseOrPlay' and method 'onClick'");
        target.ivPauseOrPlay = Utils.castView(view, R.id.iv_pause_or_play, "field 'ivPauseOrPlay'", ImageView.class);
        view7f0903a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pause_or_play, "field 'tvPauseOrPlay' and method 'onClick'");
        target.tvPauseOrPlay = Utils.castView(view, R.id.tv_pause_or_play, "field 'tvPauseOrPlay'", TextView.class);
        view7f0906ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvErrorMsgTip = Utils.findRequiredViewAsType(source, R.id.tv_error_msg_tip, "field 'tvErrorMsgTip'", TextView.class);
        target.tvErrorCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_error_code_tip, "field 'tvErrorCodeTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onClick'");
        target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
        view7f0903b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPtzControlLy = Utils.findRequiredViewAsType(source, R.id.ptz_control_ly, "field 'mPtzControlLy'", LinearLayout.class);
        target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.ivTalkSuccess = Utils.findRequiredViewAsType(source, R.id.iv_talk_success, "field 'ivTalkSuccess'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_sound, "field 'ivSound' and method 'onClick'");
        target.ivSound = Utils.castView(view, R.id.iv_sound, "field 'ivSound'", ImageView.class);
        view7f0903d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
        target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", VerticalSeekBar.class);
        target.tvSoundProgress = Utils.findRequiredViewAsType(source, R.id.tv_sound_progress, "field 'tvSoundProgress'", TextView.class);
        target.llFail = Utils.findRequiredViewAsType(source, R.id.in_fail, "field 'llFail'", LinearLayout.class);
        target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
        target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
        target.ptzTopBtn = Utils.findRequiredViewAsType(source, R.id.ptz_top_btn, "field 'ptzTopBtn'", ImageButton.class);
        target.ptzBottomBtn = Utils.findRequiredViewAsType(source, R.id.ptz_bottom_btn, "field 'ptzBottomBtn'", ImageButton.class);
        target.ptzLeftBtn = Utils.findRequiredViewAsType(source, R.id.ptz_left_btn, "field 'ptzLeftBtn'", ImageButton.class);
        target.ptzRightBtn = Utils.findRequiredViewAsType(source, R.id.ptz_right_btn, "field 'ptzRightBtn'", ImageButton.class);
        // These two are kept as plain View with no cast, so any view class under these ids is
        // accepted.
        target.ivControlEnable = Utils.findRequiredView(source, R.id.iv_control_enable, "field 'ivControlEnable'");
        target.ivTalkEnable = Utils.findRequiredView(source, R.id.iv_talk_enable, "field 'ivTalkEnable'");
        // From here on, views are bound only for their clicks. No activity field is set, and the
        // description names just the method for the missing-view error.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f09035d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sound, "method 'onClick'");
        view7f0906f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_landscape, "method 'onClick'");
        view7f090396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last binding; if bt_retry is absent, the exception comes after every earlier
        // field has been assigned.
        view = Utils.findRequiredView(source, R.id.bt_retry, "method 'onClick'");
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses the constructor and is meant for a single call, after which this binder is spent.
     */
    @Override
    public void unbind() {
        EZPlayActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails loudly instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so if anything below throws, a later call still reports
        // the bindings as cleared.
        this.target = null;

        // Nulling each field lets the views be released while the activity object lives on.
        // Activity code that reads these fields afterwards gets null.
        target.rlToolbar = null;
        target.rlLoadView = null;
        target.surfaceview = null;
        target.surfaceview2 = null;
        target.ivRight = null;
        target.tvDate = null;
        target.tvTittle = null;
        target.ivControl = null;
        target.tvControl = null;
        target.ivTalk = null;
        target.tvTalk = null;
        target.ivVideoLevel = null;
        target.tvVideoLevel = null;
        target.tvVideoLevel3 = null;
        target.tvVideoLevel2 = null;
        target.tvVideoLevel1 = null;
        target.inControl = null;
        target.inTalk = null;
        target.inLevel = null;
        target.ivPauseOrPlay = null;
        target.tvPauseOrPlay = null;
        target.tvTip = null;
        target.tvErrorMsgTip = null;
        target.tvErrorCodeTip = null;
        target.ivReload = null;
        target.mPtzControlLy = null;
        target.ll_down = null;
        target.ll_bottom = null;
        target.ivTalkSuccess = null;
        target.ivSound = null;
        target.llSound = null;
        target.verticalSeekBar = null;
        target.tvSoundProgress = null;
        target.llFail = null;
        target.tvErrorCode = null;
        target.tvErrorMsg = null;
        target.ptzTopBtn = null;
        target.ptzBottomBtn = null;
        target.ptzLeftBtn = null;
        target.ptzRightBtn = null;
        target.ivControlEnable = null;
        target.ivTalkEnable = null;

        // Each stored view loses its listener before its reference is dropped, so no view keeps
        // holding a listener that captured the activity. These calls rely on every slot being set,
        // which is true only when the constructor completed.
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f090375.setOnClickListener(null);
        view7f090375 = null;
        view7f090641.setOnClickListener(null);
        view7f090641 = null;
        view7f0903db.setOnClickListener(null);
        view7f0903db = null;
        view7f090700.setOnClickListener(null);
        view7f090700 = null;
        view7f0903e3.setOnClickListener(null);
        view7f0903e3 = null;
        view7f090720.setOnClickListener(null);
        view7f090720 = null;
        view7f09069c.setOnClickListener(null);
        view7f09069c = null;
        view7f09069b.setOnClickListener(null);
        view7f09069b = null;
        view7f09069a.setOnClickListener(null);
        view7f09069a = null;
        view7f0903a8.setOnClickListener(null);
        view7f0903a8 = null;
        view7f0906ba.setOnClickListener(null);
        view7f0906ba = null;
        view7f0903b5.setOnClickListener(null);
        view7f0903b5 = null;
        view7f0903d8.setOnClickListener(null);
        view7f0903d8 = null;
        view7f09035d.setOnClickListener(null);
        view7f09035d = null;
        view7f0906f3.setOnClickListener(null);
        view7f0906f3 = null;
        view7f090396.setOnClickListener(null);
        view7f090396 = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
