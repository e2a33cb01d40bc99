/*
 * Wires the views of MultiGatewaySyncActivity's layout into the activity's fields and sends clicks
 * from eleven views to the activity's single onViewClicked method. unbind later undoes all of it.
 * The constructor looks up each view under a source root and casts it where the activity keeps a
 * field. It also keeps its own reference to every view that gets a listener. unbind uses those
 * references to detach the listeners, then nulls both the activity's fields and its own. A binding
 * must be built after the layout exists, and unbind may run only once.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class MultiGatewaySyncActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. It also marks that unbind has not run yet: unbind nulls it and rejects a
     * second call.
     */
    private MultiGatewaySyncActivity target;

    /**
     * Each of these holds a view that received a click listener, kept so unbind can remove that
     * listener. Five of these views also land in an activity field; the other six are reachable
     * only from here.
     */
    private View view7f0904ae;
    private View view7f090085;
    private View view7f090089;
    private View view7f090084;
    private View view7f090088;
    private View view7f090289;
    private View view7f090078;
    private View view7f0903ca;
    private View view7f0903c2;
    private View view7f0903d0;
    private View view7f0903c3;

    /**
     * Uses the window's decor view as the root, so each id is searched across the whole activity
     * window. Calling this before the activity's content is in place makes the required lookups
     * fail.
     */
    public MultiGatewaySyncActivity_ViewBinding(MultiGatewaySyncActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any root that contains the layout. target is final because each anonymous
     * listener below captures it and calls back into it.
     */
    public MultiGatewaySyncActivity_ViewBinding(final MultiGatewaySyncActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in the message. A layout change that drops or
        // retypes any of these views therefore fails here, at bind time, not later as a null.
        target.rl_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rl_toolbar'", RelativeLayout.class);
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        // A view that is both a field and a click source is looked up once as a plain View and
        // then cast. That way the same instance gets the listener and lands in the field.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view7f0904ae = view;
        // DebouncingOnClickListener suppresses a rapid repeat click before handing the event on.
        // Every listener here forwards to the same onViewClicked, so that method can tell the
        // sources apart only through the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_bind_success_tips = Utils.findRequiredViewAsType(source, R.id.ll_bind_success_tips, "field 'll_bind_success_tips'", LinearLayout.class);
        target.ll_device_list = Utils.findRequiredViewAsType(source, R.id.ll_device_list, "field 'll_device_list'", LinearLayout.class);
        target.tv_device_num = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tv_device_num'", TextView.class);
        target.rcv_device = Utils.findRequiredViewAsType(source, R.id.rcv_device, "field 'rcv_device'", RecyclerView.class);
        // The device group's checkbox is both a field and a click source. The same pattern repeats
        // below for the scene, auto and room groups.
        view = Utils.findRequiredView(source, R.id.cb_device_select, "field 'cb_device_select' and method 'onViewClicked'");
        target.cb_device_select = Utils.castView(view, R.id.cb_device_select, "field 'cb_device_select'", CheckBox.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_scene_list = Utils.findRequiredViewAsType(source, R.id.ll_scene_list, "field 'll_scene_list'", LinearLayout.class);
        target.tv_scene_num = Utils.findRequiredViewAsType(source, R.id.tv_scene_num, "field 'tv_scene_num'", TextView.class);
        target.rcv_scene = Utils.findRequiredViewAsType(source, R.id.rcv_scene, "field 'rcv_scene'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_scene_select, "field 'cb_scene_select' and method 'onViewClicked'");
        target.cb_scene_select = Utils.castView(view, R.id.cb_scene_select, "field 'cb_scene_select'", CheckBox.class);
        view7f090089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_auto_list = Utils.findRequiredViewAsType(source, R.id.ll_auto_list, "field 'll_auto_list'", LinearLayout.class);
        target.tv_auto_num = Utils.findRequiredViewAsType(source, R.id.tv_auto_num, "field 'tv_auto_num'", TextView.class);
        target.rcv_auto = Utils.findRequiredViewAsType(source, R.id.rcv_auto, "field 'rcv_auto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_auto_select, "field 'cb_auto_select' and method 'onViewClicked'");
        target.cb_auto_select = Utils.castView(view, R.id.cb_auto_select, "field 'cb_auto_select'", CheckBox.class);
        view7f090084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_room_list = Utils.findRequiredViewAsType(source, R.id.ll_room_list, "field 'll_room_list'", LinearLayout.class);
        target.tv_room_num = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tv_room_num'", TextView.class);
        target.rcv_room = Utils.findRequiredViewAsType(source, R.id.rcv_room, "field 'rcv_room'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cb_room_select, "field 'cb_room_select' and method 'onViewClicked'");
        target.cb_room_select = Utils.castView(view, R.id.cb_room_select, "field 'cb_room_select'", CheckBox.class);
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on, the views get only a listener and no activity field. The activity can
        // react to their clicks but cannot reach these views directly.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_sync, "method 'onViewClicked'");
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four option rows, like the back and sync views above, are kept only in this class's
        // own fields so that unbind can detach them.
        view = Utils.findRequiredView(source, R.id.rl_room_option, "method 'onViewClicked'");
        view7f0903ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auto_option, "method 'onViewClicked'");
        view7f0903c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_scene_option, "method 'onViewClicked'");
        view7f0903d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device_option, "method 'onViewClicked'");
        view7f0903c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the method clear this.target straight away and still null
        // the activity's fields through the local.
        MultiGatewaySyncActivity target = this.target;
        // A second call ends here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these releases the views from the activity, so after unbind any use of these
        // fields in the activity sees null.
        target.rl_toolbar = null;
        target.tvTittle = null;
        target.tv_right = null;
        target.ll_bind_success_tips = null;
        target.ll_device_list = null;
        target.tv_device_num = null;
        target.rcv_device = null;
        target.cb_device_select = null;
        target.ll_scene_list = null;
        target.tv_scene_num = null;
        target.rcv_scene = null;
        target.cb_scene_select = null;
        target.ll_auto_list = null;
        target.tv_auto_num = null;
        target.rcv_auto = null;
        target.cb_auto_select = null;
        target.ll_room_list = null;
        target.tv_room_num = null;
        target.rcv_room = null;
        target.cb_room_select = null;

        // The listeners are removed as well as the references. Each anonymous listener captures
        // the activity, so a view still holding one would keep the activity reachable.
        view7f0904ae.setOnClickListener(null);
        view7f0904ae = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f090084.setOnClickListener(null);
        view7f090084 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f0903ca.setOnClickListener(null);
        view7f0903ca = null;
        view7f0903c2.setOnClickListener(null);
        view7f0903c2 = null;
        view7f0903d0.setOnClickListener(null);
        view7f0903d0 = null;
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
    }
}
