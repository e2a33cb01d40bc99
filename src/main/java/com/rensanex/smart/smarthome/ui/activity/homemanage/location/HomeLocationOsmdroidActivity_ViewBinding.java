/*
 * Connects HomeLocationOsmdroidActivity's view fields and click handling to its inflated layout,
 * and later undoes that wiring. The constructor looks up each required view by id in the given
 * root, casts it into the matching activity field, and attaches a debouncing listener to seven
 * views that all forward to the single onViewClick. The binding keeps its own references to those
 * seven clickable views, because four of them have no activity field. unbind may run only once: it
 * clears the activity fields, detaches every listener and drops the kept references.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

/**
 * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
 */
public class HomeLocationOsmdroidActivity_ViewBinding implements Unbinder {
    private HomeLocationOsmdroidActivity target;

    @UiThread
    public HomeLocationOsmdroidActivity_ViewBinding(HomeLocationOsmdroidActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeLocationOsmdroidActivity_ViewBinding(final HomeLocationOsmdroidActivity target, View source) {
        this.target = target;

        // Every lookup is required: ButterKnife's Utils throws IllegalStateException, naming the
        // quoted field, when the id is absent from source or the view is not of the requested
        // class.
        target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
        // A view that both fills a field and takes a click is found once and then cast, so the
        // field and the listener share the same instance.
        View ivAddView = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClick'");
        target.ivAdd = Utils.castView(ivAddView, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        // Kept here so unbind can detach the listener even after the activity's own field has been
        // nulled.
        this.ivAddClickView = ivAddView;
        // Every handler calls the one onViewClick, which must tell the sources apart by the view
        // passed in; DebouncingOnClickListener ignores repeat taps that land before the earlier
        // tap has been handled.
        ivAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rlAutoLocation = Utils.findRequiredViewAsType(source, R.id.rl_auto_location, "field 'rlAutoLocation'", RecyclerView.class);
        View rlDefaultLocationView = Utils.findRequiredView(source, R.id.rl_default_location, "field 'rlDefaultLocation' and method 'onViewClick'");
        target.rlDefaultLocation = Utils.castView(rlDefaultLocationView, R.id.rl_default_location, "field 'rlDefaultLocation'", RelativeLayout.class);
        this.rlDefaultLocationClickView = rlDefaultLocationView;
        rlDefaultLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.ivAddressSelect = Utils.findRequiredViewAsType(source, R.id.iv_address_select, "field 'ivAddressSelect'", ImageView.class);
        target.ll_search_location = Utils.findRequiredViewAsType(source, R.id.ll_search_location, "field 'll_search_location'", LinearLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View iv_clear_textView = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'iv_clear_text' and method 'onViewClick'");
        target.iv_clear_text = Utils.castView(iv_clear_textView, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
        this.ivClearTextClickView = iv_clear_textView;
        iv_clear_textView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rl_search_location = Utils.findRequiredViewAsType(source, R.id.rl_search_location, "field 'rl_search_location'", RecyclerView.class);
        target.ll_auto_location = Utils.findRequiredViewAsType(source, R.id.ll_auto_location, "field 'll_auto_location'", LinearLayout.class);
        // The back button, fl_search, tv_search_cancel and ll_title_search are wired for clicks
        // only, so the binding's fields are the only references to them.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        this.ivBackClickView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View fl_search = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClick'");
        this.flSearchClickView = fl_search;
        fl_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View tv_search_cancel = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onViewClick'");
        this.tvSearchCancelClickView = tv_search_cancel;
        tv_search_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View ll_title_search = Utils.findRequiredView(source, R.id.ll_title_search, "method 'onViewClick'");
        this.llTitleSearchClickView = ll_title_search;
        ll_title_search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeLocationOsmdroidActivity target = this.target;
        // target is cleared before any other work, so a second call fails here instead of touching
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity from holding on to its old view tree.
        target.tvTittle = null;
        target.ivAdd = null;
        target.rlAutoLocation = null;
        target.rlDefaultLocation = null;
        target.tvPlace = null;
        target.ivAddressSelect = null;
        target.ll_search_location = null;
        target.et_search = null;
        target.iv_clear_text = null;
        target.rl_search_location = null;
        target.ll_auto_location = null;

        // Each anonymous listener captures target, so listeners are removed before the references
        // are dropped.
        this.ivAddClickView.setOnClickListener(null);
        this.ivAddClickView = null;
        this.rlDefaultLocationClickView.setOnClickListener(null);
        this.rlDefaultLocationClickView = null;
        this.ivClearTextClickView.setOnClickListener(null);
        this.ivClearTextClickView = null;
        this.ivBackClickView.setOnClickListener(null);
        this.ivBackClickView = null;
        this.flSearchClickView.setOnClickListener(null);
        this.flSearchClickView = null;
        this.tvSearchCancelClickView.setOnClickListener(null);
        this.tvSearchCancelClickView = null;
        this.llTitleSearchClickView.setOnClickListener(null);
        this.llTitleSearchClickView = null;
    }

    /**
     * Seven click sources, all assigned by the two-argument constructor; unbind dereferences each
     * one without a null check.
     */
    private View ivAddClickView;
    private View rlDefaultLocationClickView;
    private View ivClearTextClickView;
    private View ivBackClickView;
    private View flSearchClickView;
    private View tvSearchCancelClickView;
    private View llTitleSearchClickView;
}
