/*
 * Screen for adding or editing one do-not-disturb period: four wheel pickers choose the start and
 * end hour and minute, a dialog picks the repeat days, and a separate fragment picks devices.
 * initData fills a NoDisturbSetingsBean either from a GetNewsCenterSettingResult bean in the
 * arguments (edit) or with defaults (add). The hour and minute label arrays are filled only in
 * initView, and initData reads them in edit mode, so initView must run first. Device choices come
 * back through handlerEvent, repeat days through the dialog callback, and Save sends the bean
 * through the presenter; updateNewsCenterSettingSuccess then shows an add or edit toast and goes
 * back.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.addNoDistrubPeriods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.databinding.FragmentAddNoDistrubPeriodBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BaseFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingContract;
import com.rensanex.smart.smarthome.ui.activity.newsCenterSetting.NewsCenterSettingPresenter;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubDevices.NoDistrubDevicesFragment;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetRepeatsDialog;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

public class AddNoDisturbPeriodsFragment extends BaseFragment<NewsCenterSettingContract.View, NewsCenterSettingPresenter, FragmentAddNoDistrubPeriodBinding> implements NewsCenterSettingContract.View {
    @BindView(R.id.id_add_no_distrub_period_picker_startTime_hour)
    NumberPicker picker1;
    @BindView(R.id.id_add_no_distrub_period_picker_startTime_minute)
    NumberPicker picker2;
    @BindView(R.id.id_add_no_distrub_period_picker_endTime_hour)
    NumberPicker picker3;
    @BindView(R.id.id_add_no_distrub_period_picker_endTime_minute)
    NumberPicker picker4;
    @BindView(R.id.id_add_noDistrub_period_tv_repeats)
    TextView tvRepeats;
    @BindView(R.id.id_add_noDistrub_period_tv_devices)
    TextView tvNoDistrubDevices;
    /**
     * Bean that is edited and finally sent on save; it is created fresh in initData and filled
     * field by field from the argument bean, so edits go to this object rather than to the
     * argument.
     */
    private NewsCenterSettingBean.NoDisturbSetingsBean noDisturbSetingsBean;
    /**
     * Selected weekdays as the numbers 1 to 7; passed to SetRepeatsDialog as the preselection and
     * refilled in place when the dialog returns.
     */
    private ArrayList<Integer> repeatList = new ArrayList<>();
    /**
     * Two-digit labels indexed by picker value, e.g. hours[7] is 07 and minutes[5] is 05; both
     * arrays are filled in initView.
     */
    private String[] hours = new String[24];//小时数组;
    private String[] minutes = new String[60];//分钟数组;
    /**
     * Start hour, start minute, end hour and end minute parsed from autoTimeArea in edit mode.
     */
    private int[] initValues = new int[4];

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_no_distrub_period;
    }

    /**
     * deviceSelect defaults to 0 before the arguments are checked, so a newly added period starts
     * with that selection.
     */
    @Override
    protected void initData() {
        Bundle args = getArguments();
        noDisturbSetingsBean = new NewsCenterSettingBean.NoDisturbSetingsBean();
        noDisturbSetingsBean.setDeviceSelect(0);
        if (args != null) {
            // Edit mode: the period to change arrives as a serializable under
            // NO_DISTRUB_PERIOD_BEAN. If arguments exist but hold no bean, executeCycle stays
            // unset and the repeat text stays empty, so Save then stops with the repeat_tip toast.
            GetNewsCenterSettingResult.NoDisturbSetingsBean bean = (GetNewsCenterSettingResult.NoDisturbSetingsBean) args.getSerializable("NO_DISTRUB_PERIOD_BEAN");
            if (bean != null) {
                noDisturbSetingsBean.setDeviceIds(bean.getDeviceIds());
                noDisturbSetingsBean.setNoDisturbId(bean.getNoDisturbId());
                noDisturbSetingsBean.setAutoTimeArea(bean.getAutoTimeArea());
                noDisturbSetingsBean.setDeviceSelect(bean.getDeviceSelect());
                noDisturbSetingsBean.setExecuteCycle(bean.getExecuteCycle());
                noDisturbSetingsBean.setUserId(bean.getUserId());
                binding.setData(noDisturbSetingsBean);
                String executeCycle = bean.getExecuteCycle();
                // A missing cycle means every day; it is stored in the bean as well, so Save
                // accepts it.
                if(TextUtils.isEmpty(executeCycle)){
                    noDisturbSetingsBean.setExecuteCycle("1,2,3,4,5,6,7");
                    executeCycle = "1,2,3,4,5,6,7";
                }
                if (!TextUtils.isEmpty(executeCycle)){
                    // Each digit is swapped for its weekday string, e.g. 1,3,5 becomes the Monday,
                    // Wednesday and Friday strings joined by commas.
                    String s = executeCycle.replace("1", mContext.getString(R.string.monday))
                            .replace("2", mContext.getString(R.string.tuesday))
                            .replace("3", mContext.getString(R.string.wensday))
                            .replace("4", mContext.getString(R.string.thursday))
                            .replace("5", mContext.getString(R.string.friday))
                            .replace("6", mContext.getString(R.string.saturday))
                            .replace("7", mContext.getString(R.string.sunday));
                    tvRepeats.setText(s);
                    // The same cycle, as integers, seeds repeatList for the dialog.
                    String[] executes = executeCycle.split(",");
                    for (int i = 0; i < executes.length; i++) {
                        int i1 = Integer.parseInt(executes[i]);
                        repeatList.add(i1);
                    }
                }
                String autoTimeArea = bean.getAutoTimeArea();
                if (!TextUtils.isEmpty(autoTimeArea)){
                    // Turning the dash into a colon lets one split yield all four numbers, e.g.
                    // 22:00-7:30 becomes 22:00:7:30 and then 22, 0, 7, 30 for start hour, start
                    // minute, end hour and end minute.
                    String replace = autoTimeArea.replace("-", ":");
                    String[] times = replace.split(":");
                    for (int i = 0; i < times.length; i++) {
                        initValues[i] = Integer.parseInt(times[i]);
                    }
                    picker1.setValue(initValues[0]);
                    picker2.setValue(initValues[1]);
                    picker3.setValue(initValues[2]);
                    picker4.setValue(initValues[3]);
                    // The labels and the day hint are set explicitly so they match the restored
                    // picker values.
                    binding.idAddNoDistrubPeriodStartTimeTv1.setText(hours[initValues[0]]);
                    binding.idAddNoDistrubPeriodStartTimeTv2.setText(minutes[initValues[1]]);
                    binding.idAddNoDistrubPeriodEndTimeTv1.setText(hours[initValues[2]]);
                    binding.idAddNoDistrubPeriodEndTimeTv2.setText(minutes[initValues[3]]);
                    isToady();
                }
            }
        }else {
            // Add mode: every day is preselected, both in the bean and in repeatList.
            String executeCycle = "1,2,3,4,5,6,7";
            noDisturbSetingsBean.setExecuteCycle("1,2,3,4,5,6,7");
            if (!TextUtils.isEmpty(executeCycle)){
                String s = executeCycle.replace("1", mContext.getString(R.string.monday))
                        .replace("2", mContext.getString(R.string.tuesday))
                        .replace("3", mContext.getString(R.string.wensday))
                        .replace("4", mContext.getString(R.string.thursday))
                        .replace("5", mContext.getString(R.string.friday))
                        .replace("6", mContext.getString(R.string.saturday))
                        .replace("7", mContext.getString(R.string.sunday));
                tvRepeats.setText(s);
                String[] executes = executeCycle.split(",");
                for (int i = 0; i < executes.length; i++) {
                    int i1 = Integer.parseInt(executes[i]);
                    repeatList.add(i1);
                }
            }
        }
    }

    /**
     * Applies a device choice delivered by event: arg1 becomes deviceSelect, and arg4, which must
     * be an ArrayList of String ids, becomes the device list. setData refreshes the bound layout,
     * and other events are ignored.
     */
    @Override
    protected void handlerEvent(EventBean eventBean) {
        if (eventBean.getEvent() == 8192) {
            int msg = eventBean.getArg1();
            noDisturbSetingsBean.setDeviceSelect(msg);
            Object data = eventBean.getArg4();
            ArrayList<String> pids=(ArrayList<String>)data;
            noDisturbSetingsBean.setDeviceIds(pids);
            binding.setData(noDisturbSetingsBean);
        }
    }

    @Override
    protected void initView(View view) {
        // Builds zero-padded labels, e.g. 7 becomes 07 while 15 stays 15.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = "" + i;
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i;
            } else {
                minutes[i] = "" + i;
            }
        }
        picker1.setDisplayedValues(hours);
        picker2.setDisplayedValues(minutes);
        picker3.setDisplayedValues(hours);
        picker4.setDisplayedValues(minutes);

        // Picker ranges match the label array lengths, so any picker value is a valid index into
        // hours or minutes.
        picker1.setMinValue(0);
        picker1.setMaxValue(23);
        picker2.setMinValue(0);
        picker2.setMaxValue(59);
        picker3.setMinValue(0);
        picker3.setMaxValue(23);
        picker4.setMinValue(0);
        picker4.setMaxValue(59);

        picker1.setValue(0);
        picker2.setValue(0);
        picker3.setValue(0);
        picker4.setValue(0);

        binding.idAddNoDistrubPeriodStartTimeTv1.setText(hours[0]);
        binding.idAddNoDistrubPeriodStartTimeTv2.setText(minutes[0]);
        binding.idAddNoDistrubPeriodEndTimeTv1.setText(hours[0]);
        binding.idAddNoDistrubPeriodEndTimeTv2.setText(minutes[0]);
        // Each picker updates its own label and recomputes the day hint from all four current
        // values.
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            isToady();
            binding.idAddNoDistrubPeriodStartTimeTv1.setText(hours[newVal]);
        });
        picker2.setOnValueChangedListener((picker, oldVal, newVal) -> {
            isToady();
            binding.idAddNoDistrubPeriodStartTimeTv2.setText(minutes[newVal]);
        });
        picker3.setOnValueChangedListener((picker, oldVal, newVal) -> {
            isToady();
            binding.idAddNoDistrubPeriodEndTimeTv1.setText(hours[newVal]);
        });
        picker4.setOnValueChangedListener((picker, oldVal, newVal) -> {
            isToady();
            binding.idAddNoDistrubPeriodEndTimeTv2.setText(minutes[newVal]);
        });
    }

    /**
     * Compares start and end as minutes since midnight. An end that is not later than the start
     * crosses midnight: 22:00 to 07:30 is 1320 against 450 and shows the next-day text, and equal
     * times also count as next day.
     */
    private void isToady() {
        int hour1 = picker1.getValue();
        int min1 = picker2.getValue();
        int hour2 = picker3.getValue();
        int min2 = picker4.getValue();
        if (hour1 * 60 + min1 >= hour2 * 60 + min2) {
            binding.idTvIsToday.setText(getString(R.string.next_day));
        } else {
            binding.idTvIsToday.setText(getString(R.string.that_day));
        }
    }

    @OnClick({R.id.id_add_noDistrub_period_tv_save, R.id.id_add_noDistrub_period_repeats, R.id.id_add_noDistrub_period_iv_back, R.id.id_add_noDistrub_period_devices})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_noDistrub_period_iv_back:
                back();
                break;
            case R.id.id_add_noDistrub_period_devices:
                // Opens the device picker in the activity's container, passing the current
                // selection mode and device id list.
                NoDistrubDevicesFragment noDistrubDevicesFragment = new NoDistrubDevicesFragment();
                Bundle args = new Bundle();
                args.putInt("DEVICE_SELECT", noDisturbSetingsBean.getDeviceSelect());
                args.putStringArrayList("DEVICE_SELECT_LIST", noDisturbSetingsBean.getDeviceIds());
                noDistrubDevicesFragment.setArguments(args);
                toggleFragment(R.id.activity_news_center_container, noDistrubDevicesFragment, "FRAGMENT_NODISTRUB_DEVICES");
                break;
            case R.id.id_add_noDistrub_period_repeats:
                // The dialog starts from repeatList; its callback returns the new days as a list,
                // the cycle string stored in the bean, and the display text.
                new SetRepeatsDialog(getContext(), repeatList, true, new OnClickDialogListener() {
                    @Override
                    public void setRepeats(ArrayList<Integer> repeatList, String repeats, String text) {
                        tvRepeats.setText(text);
                        noDisturbSetingsBean.setExecuteCycle(repeats);
                        // The outer field is qualified because the callback parameter of the same
                        // name shadows it. It is cleared and refilled rather than replaced, so the
                        // same list object is kept.
                        AddNoDisturbPeriodsFragment.this.repeatList.clear();
                        AddNoDisturbPeriodsFragment.this.repeatList.addAll(repeatList);
                    }
                }).show();
                break;
            case R.id.id_add_noDistrub_period_tv_save:
                // An empty repeat cycle blocks saving.
                if(TextUtils.isEmpty(noDisturbSetingsBean.getExecuteCycle())){
                    ToastUtils.show(R.string.repeat_tip);
                    return;
                }
                int hour1 = picker1.getValue();
                int min1 = picker2.getValue();
                int hour2 = picker3.getValue();
                int min2 = picker4.getValue();
                // Only minutes are zero-padded, e.g. 7:05 to 22:00 is stored as 7:05-22:00;
                // initData's parser accepts hours with or without a leading zero.
                String s = "" + hour1 + ":" + (min1 >= 10 ? min1 : "0" + min1) + "-" + hour2 + ":" + (min2 >= 10 ? min2 : "0" + min2);
                noDisturbSetingsBean.setAutoTimeArea(s);
                // The period is sent wrapped in a NewsCenterSettingBean that holds only the
                // do-not-disturb settings.
                NewsCenterSettingBean newsCenterSettingBean=new NewsCenterSettingBean();
                newsCenterSettingBean.setNoDisturbSetings(noDisturbSetingsBean);
                mPresenter.updateNewsCenterSettings((MVPBaseActivity)getActivity(),newsCenterSettingBean);
                break;
        }
    }

    @Override
    public void getNewsCenterSettingResult(GetNewsCenterSettingResult result) {

    }

    /**
     * The arguments decide the wording: none means a new period was added, and any arguments mean
     * an edit.
     */
    @Override
    public void updateNewsCenterSettingSuccess() {
        if(getArguments()==null)
            ToastUtils.show(R.string.add_not_disturb_success);
        else
            ToastUtils.show(R.string.edit_not_disturb_success);
        back();
    }
}
