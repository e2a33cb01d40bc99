/*
 * Shows the news-center settings: the system push permission, the alarm switch with its SMS and
 * do-not-disturb rows, and the notice and family switches. Each time the fragment starts, it asks
 * the presenter for the stored settings and reads whether the system lets the app post
 * notifications. getNewsCenterSettingResult keeps the record id and the full result, writes the
 * current permission back to the server and fills the switches. Clicking a switch flips it on
 * screen at once and sends a bean with only the id and that one field. The SMS and do-not-disturb
 * rows open sub-screens in the activity's container, with the loaded values as arguments.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.newsCenterSetting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.databinding.FragmentNewsCenterSettingsBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingContract;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingPresenter;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.alarmSmsSettings.AlarmSmsSettingsFragment;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubSetting.NoDisturbSettingsFragment;
import com.rensanex.smart.smarthome.util.Utils;

import java.util.ArrayList;

public class NewsCenterSettingsFragment extends BaseSceneFragment<NewsCenterSettingContract.View, NewsCenterSettingPresenter, FragmentNewsCenterSettingsBinding> implements NewsCenterSettingContract.View {

    @BindView(R.id.id_news_center_iv_alarm)
    ImageView ivAlarmSwitch;

    @BindView(R.id.id_news_center_settings_iv_switch_family)
    ImageView ivFamilySwitch;

    @BindView(R.id.id_news_center_settings_iv_switch_notifaction)
    ImageView ivNotifactionSwitch;

    @BindView(R.id.id_news_center_settings_sms)
    RelativeLayout rlSms;

    @BindView(R.id.id_news_center_settings_noDisturb)
    RelativeLayout rlNoDisturb;

    @BindView(R.id.id_news_center_settings_iv_push_switch)
    ImageView ivPushSwitch;

    @BindView(R.id.id_news_center_settings_ll)
    LinearLayout llSetting;

    /**
     * Record id of the loaded settings. It stays 0 until the first result arrives, and every
     * update bean carries it.
     */
    private int id;

    /**
     * Last loaded settings, null until the first result. The SMS row click reads its values from
     * here.
     */
    private GetNewsCenterSettingResult result;

    /**
     * Do-not-disturb flag copied from the last result and passed as-is to the do-not-disturb
     * screen.
     */
    private int noDisturbSetting;

    /**
     * Held as an ArrayList so it can go into the bundle with putSerializable.
     */
    private ArrayList<GetNewsCenterSettingResult.NoDisturbSetingsBean> noDisturbSetings;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_center_settings;
    }

    @Override
    protected void handlerEvent(EventBean instance) {

    }

    /**
     * Any exception from the check is printed and treated as disabled, which hides the settings
     * list in onStart.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean areNotificationsEnabled = false;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            areNotificationsEnabled = manager.areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    /**
     * Sends the user to the system screen where notifications are granted, instead of flipping a
     * switch here. When the user returns, onStart runs again and reads the new state.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // API 26 and up take the package in EXTRA_APP_PACKAGE, and 21 to 25 use the same action
        // with an "app_package" extra. Older versions fall back to the app details screen,
        // addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, Utils.getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", Utils.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", Utils.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so values saved in the sub-screens show again when this screen
        // returns.
        mPresenter.getNewsCenterSetting((MVPBaseActivity) getActivity());

        boolean isNotificationEnabled = isNotificationEnabled(mContext);
        ivPushSwitch.setSelected(isNotificationEnabled);
        // Without system permission the whole settings list is hidden and only the push switch
        // stays.
        llSetting.setVisibility(isNotificationEnabled ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.id_news_center_back, R.id.id_news_center_settings_sms, R.id.id_news_center_alarm, R.id.id_news_center_settings_noDisturb,
            R.id.id_news_center_settings_switch_notifaction, R.id.id_news_center_settings_switch_family, R.id.id_news_center_settings_push_switch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_news_center_back:
                getActivity().finish();
                break;
            case R.id.id_news_center_settings_push_switch:
                // The push switch is not flipped here; it follows the system state read in
                // onStart.
                gotoSet();
                break;
            case R.id.id_news_center_settings_sms:
                AlarmSmsSettingsFragment smsSettingsFragment = new AlarmSmsSettingsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("NEWS_CENTER_SETTING_ID", id);
                // Before the first result arrives, the SMS screen gets off (0) and an empty
                // number.
                bundle.putInt("NEWS_CENTER_SMS_SETTING", result == null ? 0 : result.getMessagePhoneSettings());
                bundle.putString("NEWS_CENTER_SMS_SETTING_PHONENUMBER", result == null ? "" : result.getMessagePhone());
                smsSettingsFragment.setArguments(bundle);
                toggleFragment(R.id.activity_news_center_container, smsSettingsFragment, "FRAGMENT_ALARM_SMS_SETTINS");
                break;
            case R.id.id_news_center_alarm:
                // The switch and rows change before the server answers, so the screen shows the
                // requested state rather than a confirmed one.
                boolean alarmSwitch = !ivAlarmSwitch.isSelected();
                ivAlarmSwitch.setSelected(alarmSwitch);
                rlSms.setVisibility(alarmSwitch ? View.VISIBLE : View.GONE);
                // Turning alarms off hides both the SMS row and the do-not-disturb row.
                rlNoDisturb.setVisibility(alarmSwitch ? View.VISIBLE : View.GONE);
                NewsCenterSettingBean bean = new NewsCenterSettingBean();
                bean.setId(id);
                // Only the id and the alarm flag are set; 1 means on and 0 off, the same encoding
                // the loaded result uses.
                bean.setAlarmSettings(alarmSwitch ? 1 : 0);
                mPresenter.updateNewsCenterSettings((MVPBaseActivity) getActivity(), bean);
                break;
            case R.id.id_news_center_settings_noDisturb:
                NoDisturbSettingsFragment noDisturbSettingsFragment = new NoDisturbSettingsFragment();
                bundle = new Bundle();
                bundle.putInt("NO_DISTRUBSETTING", noDisturbSetting);
                // noDisturbSetings is null until a result is loaded, so the sub-screen can receive
                // null here.
                bundle.putSerializable("NO_DISTRUBSETTING_DATA", noDisturbSetings);
                noDisturbSettingsFragment.setArguments(bundle);
                toggleFragment(R.id.activity_news_center_container, noDisturbSettingsFragment, "FRAGMENT_TAG_NO_DISTRUB_SETTING");
                break;
            case R.id.id_news_center_settings_switch_notifaction:
                boolean notifaction = !ivNotifactionSwitch.isSelected();
                ivNotifactionSwitch.setSelected(notifaction);
                bean = new NewsCenterSettingBean();
                bean.setId(id);
                bean.setNoticeSettings(notifaction ? 1 : 0);
                mPresenter.updateNewsCenterSettings((MVPBaseActivity) getActivity(), bean);
                break;
            case R.id.id_news_center_settings_switch_family:
                boolean family = !ivFamilySwitch.isSelected();
                ivFamilySwitch.setSelected(family);
                bean = new NewsCenterSettingBean();
                bean.setId(id);
                bean.setHomeSettings(family ? 1 : 0);
                mPresenter.updateNewsCenterSettings((MVPBaseActivity) getActivity(), bean);
                break;
        }
    }

    @Override
    public void updateNewsCenterSettingSuccess() {

    }

    @Override
    public void getNewsCenterSettingResult(GetNewsCenterSettingResult getNewsCenterSettingResult) {
        // A null result changes nothing, and the previous values and id stay.
        if (getNewsCenterSettingResult != null) {
            result = getNewsCenterSettingResult;
            id = getNewsCenterSettingResult.getId();
            NewsCenterSettingBean bean = new NewsCenterSettingBean();
            bean.setId(id);
            // Each load writes the system notification permission to the server as
            // messageSettings, 1 when allowed and 0 otherwise, so the stored value follows the
            // device.
            bean.setMessageSettings(isNotificationEnabled(mContext) ? 1 : 0);
            mPresenter.updateNewsCenterSettings((MVPBaseActivity) getActivity(), bean);
            int alarmSettings = getNewsCenterSettingResult.getAlarmSettings();
            ivAlarmSwitch.setSelected(alarmSettings == 1);

            rlSms.setVisibility(alarmSettings == 1 ? View.VISIBLE : View.GONE);
            rlNoDisturb.setVisibility(alarmSettings == 1 ? View.VISIBLE : View.GONE);
            // These rows show only a text state, open for 1 and close for any other value. The
            // values themselves are edited in the sub-screens.
            binding.idNewsCenterSettingsTvNoDisturb.setText(getNewsCenterSettingResult.getDisturbSettings() == 1 ? getString(R.string.open) : getString(R.string.close));
            binding.idNewsCenterSettingstvSms.setText(getNewsCenterSettingResult.getMessagePhoneSettings() == 1 ? getString(R.string.open) : getString(R.string.close));

            //notification
            int noticeSettings = getNewsCenterSettingResult.getNoticeSettings();
            ivNotifactionSwitch.setSelected(noticeSettings == 1);

            //family
            int homeSettings = getNewsCenterSettingResult.getHomeSettings();
            ivFamilySwitch.setSelected(homeSettings == 1);
            // Stored for the do-not-disturb row click, which passes both to the sub-screen.
            noDisturbSetting = getNewsCenterSettingResult.getDisturbSettings();
            noDisturbSetings = (ArrayList<GetNewsCenterSettingResult.NoDisturbSetingsBean>) getNewsCenterSettingResult.getNoDisturbSetings();
        }
    }
}
