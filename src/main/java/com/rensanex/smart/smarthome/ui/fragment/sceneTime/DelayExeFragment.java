/*
 * Lets the user pick a delay in hours, minutes and seconds and reports it in milliseconds.
 * initView fills three pickers with zero-padded labels, then restores any earlier delay passed in
 * the DELAY_TIME argument. The next button turns the picked values back into milliseconds, posts
 * them on the EventBus with a readable label, and leaves the screen; a zero delay is refused.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneTime;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.FragmentDelayExeBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DelayExeFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentDelayExeBinding> {

    /**
     * The pickers are assigned by DelayExeFragment_ViewBinding and set back to null by its unbind,
     * so they are only usable while the binding is live.
     */
    @BindView(R.id.id_delay_exe_picker_hour)
    NumberPicker pickerHour;
    @BindView(R.id.id_delay_exe_picker_minute)
    NumberPicker pickerMinute;
    @BindView(R.id.id_delay_exe_picker_second)
    NumberPicker pickerSecond;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delay_exe;
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {

    }

    @Override
    protected void initView(View v) {

        // The labels line up with picker values by index: index i shows i as two digits, so 7
        // shows "07" and 15 shows "15".
        String[] hours = new String[24];
        for(int i=0;i<24;i++){
            if(i<10){
                hours[i] = "0"+i;
            }else{
                hours[i] = ""+i;
            }
        }
        String[] minutes = new String[60];
        for(int i=0;i<60;i++){
            if(i<10){
                minutes[i] = "0"+i;
            }else{
                minutes[i] = ""+i;
            }
        }

        pickerHour.setDisplayedValues(hours);
        pickerMinute.setDisplayedValues(minutes);
        // Seconds reuse the minute labels because both run from 0 to 59.
        pickerSecond.setDisplayedValues(minutes);

        pickerHour.setMinValue(0);
        pickerHour.setMaxValue(23);
        pickerHour.setValue(0);
        pickerMinute.setMaxValue(59);
        pickerMinute.setMinValue(0);
        pickerMinute.setValue(0);
        pickerSecond.setMaxValue(59);
        pickerSecond.setMinValue(0);
        pickerSecond.setValue(0);


        //////回显
        Bundle b = getArguments();
        if(b!=null){
            // DELAY_TIME is in milliseconds; a missing key reads as 0, which the check below
            // treats as no delay, so the pickers stay at zero.
            int delayTime = b.getInt("DELAY_TIME");
            if(delayTime>0){
                // Integer division splits milliseconds into parts, e.g. 3725000 gives 1 hour,
                // leaves 125000, which gives 2 minutes, and the remaining 5000 gives 5 seconds.
                int time = delayTime/(1000*3600);
                int tDelayTime = delayTime-(1000*3600)*time;
                int time2 = tDelayTime/(1000*60);
                int time3 = (tDelayTime-(1000*60)*time2)/1000;
                pickerHour.setValue(time);
                pickerMinute.setValue(time2);
                pickerSecond.setValue(time3);
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @OnClick({R.id.id_delay_exe_iv_back,R.id.id_delay_exe_tv_next})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.id_delay_exe_iv_back:
                back();
                break;
            case R.id.id_delay_exe_tv_next:
                int hours = pickerHour.getValue();
                int minute = pickerMinute.getValue();
                int second = pickerSecond.getValue();

                // Reverses the restore above: 1:02:05 gives 3600000 + 120000 + 5000 = 3725000 ms;
                // the largest pick, 23:59:59, is 86399000 and fits in an int.
                int delayTime = hours*60*60*1000+minute*60*1000+second*1000;

                // A zero delay only shows a tip; nothing is posted and the screen stays open.
                if(delayTime==0){
                    ToastUtils.show(R.string.delay_time_tip);
                    return;
                }

                // Event code 512 carries the milliseconds in arg1 and a label in arg2 that pads
                // minutes and seconds but not hours, e.g. "1:02:05".
                EventBean eventBean = new EventBean(512);
                eventBean.setArg1(delayTime);
                eventBean.setArg2(hours+":"+(minute>=10?minute:"0"+minute)+":"+(second>=10?second:"0"+second));
                EventBus.getDefault().post(eventBean);

                back();
                break;

        }
    }

}
