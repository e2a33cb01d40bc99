/*
 * Connects ThreeInchWifiSelectActivity to its layout. It finds required views by id, assigns them
 * to the activity's fields, and attaches a debouncing click listener to five views. All five
 * listeners call the same onViewClicked, so the activity must tell the clicks apart by view id. A
 * required view that is missing, or has the wrong type, makes construction throw. unbind clears
 * the activity's fields, removes every listener, and throws IllegalStateException if called again.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.threeinch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class ThreeInchWifiSelectActivity_ViewBinding implements Unbinder {
  private ThreeInchWifiSelectActivity target;

  /**
   * Each of these five fields holds a click target, so unbind can detach its listener even for
   * views the activity keeps no field for.
   */
  private View tvRightView;

  private View ivClearPwdTextView;

  private View ivHidePwdView;

  private View ivBackView;

  private View llWifiNameView;

  public ThreeInchWifiSelectActivity_ViewBinding(ThreeInchWifiSelectActivity target) {
    // The one-argument form binds against the activity's decor view, which covers the whole set
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ThreeInchWifiSelectActivity_ViewBinding(final ThreeInchWifiSelectActivity target,
      View source) {
    this.target = target;

    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    // The right toolbar text is both a field and a click target, so a single lookup feeds both the
    // cast and the listener.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Wi-Fi name and password views get fields only; clicks for the name row are caught on its
    // container, ll_wifi_name, below.
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.etWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'etWifiPwd'", EditText.class);
    // The clear and hide icons next to the password field both send clicks to onViewClicked, just
    // like the other targets.
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd_text, "field 'ivClearPwdText' and method 'onViewClicked'");
    target.ivClearPwdText = Utils.castView(view, R.id.iv_clear_pwd_text, "field 'ivClearPwdText'", ImageView.class);
    ivClearPwdTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_pwd, "field 'ivHidePwd' and method 'onViewClicked'");
    target.ivHidePwd = Utils.castView(view, R.id.iv_hide_pwd, "field 'ivHidePwd'", ImageView.class);
    ivHidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and the Wi-Fi name row are click-only; they are kept solely in this class's
    // own fields for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi_name, "method 'onViewClicked'");
    llWifiNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreeInchWifiSelectActivity target = this.target;
    // Nulling target before the rest marks the binding as released, so a repeated unbind throws
    // instead of acting on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTittle = null;
    target.tvRight = null;
    target.tvWifiName = null;
    target.etWifiPwd = null;
    target.ivClearPwdText = null;
    target.ivHidePwd = null;

    // Listeners are removed from the saved views as well, because nulling the activity's fields
    // does not detach them.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivClearPwdTextView.setOnClickListener(null);
    ivClearPwdTextView = null;
    ivHidePwdView.setOnClickListener(null);
    ivHidePwdView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llWifiNameView.setOnClickListener(null);
    llWifiNameView = null;
  }
}
