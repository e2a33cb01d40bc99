/*
 * Connects NewsCenterSettingsFragment to its layout. It fills the seven @BindView fields and sends
 * clicks from seven views to onViewClick, keeping a field per clicked view so unbind can detach
 * it. unbind clears the fragment's fields and every listener, and may run only once.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.newsCenterSetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensanex.smart.smarthome.R;

public class NewsCenterSettingsFragment_ViewBinding implements Unbinder {
  private NewsCenterSettingsFragment target;

  private View view2131296760;

  private View view2131296758;

  private View view2131296752;

  private View view2131296751;

  private View view2131296759;

  private View view2131296761;

  private View view2131296762;

  public NewsCenterSettingsFragment_ViewBinding(final NewsCenterSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The text names the field for that error message.
    target.ivAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.id_news_center_iv_alarm, "field 'ivAlarmSwitch'", ImageView.class);
    target.ivFamilySwitch = Utils.findRequiredViewAsType(source, R.id.id_news_center_settings_iv_switch_family, "field 'ivFamilySwitch'", ImageView.class);
    target.ivNotifactionSwitch = Utils.findRequiredViewAsType(source, R.id.id_news_center_settings_iv_switch_notifaction, "field 'ivNotifactionSwitch'", ImageView.class);
    // The SMS row is both a bound field and a click target, so it is looked up once and then cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.id_news_center_settings_sms, "field 'rlSms' and method 'onViewClick'");
    target.rlSms = Utils.castView(view, R.id.id_news_center_settings_sms, "field 'rlSms'", RelativeLayout.class);
    view2131296760 = view;
    // Each debouncing listener forwards the clicked view, whose id onViewClick uses to pick the
    // action. Rapid repeat clicks are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Same pattern as the SMS row: one lookup serves both the rlNoDisturb field and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_news_center_settings_noDisturb, "field 'rlNoDisturb' and method 'onViewClick'");
    target.rlNoDisturb = Utils.castView(view, R.id.id_news_center_settings_noDisturb, "field 'rlNoDisturb'", RelativeLayout.class);
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two views are bound only as fields and get no click listener. The push row click is
    // wired separately through its own id.
    target.ivPushSwitch = Utils.findRequiredViewAsType(source, R.id.id_news_center_settings_iv_push_switch, "field 'ivPushSwitch'", ImageView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.id_news_center_settings_ll, "field 'llSetting'", LinearLayout.class);
    // Views used only for clicks are found without a cast and are not stored on the fragment, only
    // in this class's fields.
    view = Utils.findRequiredView(source, R.id.id_news_center_back, "method 'onViewClick'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_news_center_alarm, "method 'onViewClick'");
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_news_center_settings_switch_family, "method 'onViewClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_news_center_settings_switch_notifaction, "method 'onViewClick'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_news_center_settings_push_switch, "method 'onViewClick'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and nulls the field before clearing, so a second call sees null
    // and throws.
    NewsCenterSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are null after this, so its code that touches them must run only
    // while bound.
    target.ivAlarmSwitch = null;
    target.ivFamilySwitch = null;
    target.ivNotifactionSwitch = null;
    target.rlSms = null;
    target.rlNoDisturb = null;
    target.ivPushSwitch = null;
    target.llSetting = null;

    // Removing each listener stops these views from calling onViewClick after unbind, and nulling
    // the fields drops this object's hold on them.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
