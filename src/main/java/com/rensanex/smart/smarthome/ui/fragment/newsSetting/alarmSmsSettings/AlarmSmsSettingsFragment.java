/*
 * Shows and edits the alarm SMS setting: whether alarm messages go by SMS, and to which mobile
 * number. initView reads the starting values from the fragment arguments. While the user flips the
 * switch, the on/off state lives in smsSetting. On save, the number is checked and the change goes
 * to the shared news-center presenter. A successful update shows a toast and leaves the screen.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.alarmSmsSettings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.databinding.FragmentAlarmSmsSettingsBinding;
import com.rensanex.smart.smarthome.mvp.BaseFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingContract;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingPresenter;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

public class AlarmSmsSettingsFragment extends BaseFragment<NewsCenterSettingContract.View, NewsCenterSettingPresenter, FragmentAlarmSmsSettingsBinding> implements NewsCenterSettingContract.View {
    /**
     * id is the settings record id sent back on save. smsSetting is 1 when SMS alarms are on and 0
     * when off.
     */
    private int id, smsSetting;


    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        // With no arguments nothing is set: id and smsSetting stay 0, and the views keep their
        // layout state.
        if (bundle != null) {
            // These keys must match the ones the news-center screen puts in the bundle. A missing
            // int key reads as 0, which means off.
            id = bundle.getInt("NEWS_CENTER_SETTING_ID");
            smsSetting = bundle.getInt("NEWS_CENTER_SMS_SETTING");
            // The number field is shown only while SMS is on, the same rule the switch click
            // applies.
            binding.idAlarmSmsEtPhoneNumber.setVisibility(smsSetting == 1 ? View.VISIBLE : View.GONE);

            String mobile = bundle.getString("NEWS_CENTER_SMS_SETTING_PHONENUMBER");
            binding.idAlarmSmsEtPhoneNumber.setText(mobile);
            binding.idAlarmSmsIvSwitch.setSelected(smsSetting == 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alarm_sms_settings;
    }

    @OnClick({R.id.id_alarm_sms_settings_iv_back, R.id.id_alarm_sms_settings_tv_save, R.id.id_alarm_sms_settings_switch})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_alarm_sms_settings_iv_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.id_alarm_sms_settings_switch:
                boolean isSelected = !binding.idAlarmSmsIvSwitch.isSelected();
                // 1 - smsSetting flips between the two states: 0 becomes 1, and 1 becomes 0.
                smsSetting = 1 - smsSetting;
                binding.idAlarmSmsIvSwitch.setSelected(isSelected);
                binding.idAlarmSmsEtPhoneNumber.setVisibility(smsSetting == 1 ? View.VISIBLE : View.GONE);
                break;
            case R.id.id_alarm_sms_settings_tv_save:
                String mobile = binding.idAlarmSmsEtPhoneNumber.getText().toString();
                // The number is checked only when SMS is on. With SMS off, whatever text is in the
                // field, empty included, is saved unchanged.
                if (smsSetting == 1) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.show(R.string.please_enter_your_mobile_number);
                        return;
                    } else if (!StringUtil.isMobile(mobile)) {
                        ToastUtils.show(R.string.please_enter_the_correct_mobile_number);
                        return;
                    }
                }
                // The bean carries only the record id, the phone text and the SMS flag.
                NewsCenterSettingBean newsCenterSettingBean = new NewsCenterSettingBean();
                newsCenterSettingBean.setId(id);
                newsCenterSettingBean.setMessagePhone(mobile);
                newsCenterSettingBean.setMessagePhoneSettings(smsSetting);
                mPresenter.updateNewsCenterSettings((MVPBaseActivity) getActivity(), newsCenterSettingBean);
                break;
        }
    }

    @Override
    public void updateNewsCenterSettingSuccess() {
        ToastUtils.show(R.string.alarm_sms_set_success);
        back();
    }

    @Override
    public void getNewsCenterSettingResult(GetNewsCenterSettingResult getNewsCenterSettingResult) {

    }
}
