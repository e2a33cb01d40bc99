/*
 * Connects WebViewActivity's title, eight header buttons, web view container and error page to
 * their layout views, and routes each button's clicks to target.onViewClicked. The constructor
 * looks up each view by id with ButterKnife's Utils, which throws when a required view is missing
 * or has the wrong type. The button views are kept in fields so that unbind can detach their
 * listeners. unbind may be called only once; it clears the activity's view fields so the activity
 * no longer holds the views.
 */
package com.rensanex.smart.smarthome.ui.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private WebViewActivity target;

    /**
     * Each clickable view is kept only so that unbind can remove its listener.
     */
    private View ivLeft1Click;
    private View tvLeft1Click;
    private View ivLeft2Click;
    private View tvLeft2Click;
    private View ivRight1Click;
    private View tvRight1Click;
    private View ivRight2Click;
    private View tvRight2Click;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the view is found once, cast to the field type, stored
        // for unbind and given a listener.
        View view;
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_left1, "field 'ivLeft1' and method 'onViewClicked'");
        target.ivLeft1 = Utils.castView(view, R.id.iv_left1, "field 'ivLeft1'", ImageView.class);
        ivLeft1Click = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous click
        // has been released, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight buttons share this one handler, which tells them apart by the clicked
                // view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left1, "field 'tvLeft1' and method 'onViewClicked'");
        target.tvLeft1 = Utils.castView(view, R.id.tv_left1, "field 'tvLeft1'", TextView.class);
        tvLeft1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left_2, "field 'ivLeft2' and method 'onViewClicked'");
        target.ivLeft2 = Utils.castView(view, R.id.iv_left_2, "field 'ivLeft2'", ImageView.class);
        ivLeft2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left2, "field 'tvLeft2' and method 'onViewClicked'");
        target.tvLeft2 = Utils.castView(view, R.id.tv_left2, "field 'tvLeft2'", TextView.class);
        tvLeft2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
        target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
        ivRight1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right1, "field 'tvRight1' and method 'onViewClicked'");
        target.tvRight1 = Utils.castView(view, R.id.tv_right1, "field 'tvRight1'", TextView.class);
        tvRight1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right_2, "field 'ivRight2' and method 'onViewClicked'");
        target.ivRight2 = Utils.castView(view, R.id.iv_right_2, "field 'ivRight2'", ImageView.class);
        ivRight2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right2, "field 'tvRight2' and method 'onViewClicked'");
        target.tvRight2 = Utils.castView(view, R.id.tv_right2, "field 'tvRight2'", TextView.class);
        tvRight2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The container and the error page are bound without click listeners.
        target.ll_webView = Utils.findRequiredViewAsType(source, R.id.ll_webView, "field 'll_webView'", LinearLayout.class);
        target.network_error_page = Utils.findRequiredViewAsType(source, R.id.network_error_page, "field 'network_error_page'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTittle = null;
        target.ivLeft1 = null;
        target.tvLeft1 = null;
        target.ivLeft2 = null;
        target.tvLeft2 = null;
        target.ivRight1 = null;
        target.tvRight1 = null;
        target.ivRight2 = null;
        target.tvRight2 = null;
        target.ll_webView = null;
        target.network_error_page = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        ivLeft1Click.setOnClickListener(null);
        ivLeft1Click = null;
        tvLeft1Click.setOnClickListener(null);
        tvLeft1Click = null;
        ivLeft2Click.setOnClickListener(null);
        ivLeft2Click = null;
        tvLeft2Click.setOnClickListener(null);
        tvLeft2Click = null;
        ivRight1Click.setOnClickListener(null);
        ivRight1Click = null;
        tvRight1Click.setOnClickListener(null);
        tvRight1Click = null;
        ivRight2Click.setOnClickListener(null);
        ivRight2Click = null;
        tvRight2Click.setOnClickListener(null);
        tvRight2Click = null;
    }
}
