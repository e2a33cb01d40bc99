/*
 * Edits when a scene is in effect: a daily time range plus the weekdays it repeats on. initView
 * reads stored sunrise and sunset times and restores the cycle, time type and custom range from
 * the arguments. Clicks pick a preset range, open dialogs for a custom range or the weekdays, or
 * post the result as an event and go back. onResume offers a shortcut to set a city when none is
 * stored, and onDestroy clears the home id that shortcut sets.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneTime;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.databinding.FragmentSceneEffectivePeriodBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.SPUtils;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetEffectivePeriodDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetRepeatsDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/*设置生效时间段*/
public class SetEffectivePeriodFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSceneEffectivePeriodBinding> {


    /**
     * Times in "HH:MM" form, read once in initView with defaults "08:00" and "18:00"; they bound
     * the day and night presets.
     */
    private String sunRise;
    private String sunSet;

    /**
     * Start hour, start minute, end hour and end minute given to the custom range dialog as its
     * starting values; filled only when a custom range is restored.
     */
    private int[] initValues = new int[4];
    /**
     * The active range as "start-end"; the next button refuses to go on while it is empty.
     */
    private String autoTimeArea;
    /**
     * Weekday numbers 1 to 7, kept in step with executeCycle, its comma-separated string form; the
     * repeats dialog replaces both.
     */
    private ArrayList<Integer> repeatList = new ArrayList<>();
    private String executeCycle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_effective_period;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        sunRise = (String) SPUtils.get(mContext, "KEY_SUN_RISE", "08:00");
        sunSet = (String) SPUtils.get(mContext, "KEY_SUN_SET", "18:00");

        ////////回显
        Bundle bundle = getArguments();
        if(bundle!=null){
            executeCycle = bundle.getString("EXECUTE_CYCLE");
            // A missing or empty cycle means every day of the week.
            if(TextUtils.isEmpty(executeCycle)){
                executeCycle = "1,2,3,4,5,6,7";
            }
            // Swaps each digit for its localized weekday name, so "1,3" becomes the Monday and
            // Wednesday strings joined by a comma.
            String r = executeCycle.replace("1", mContext.getString(R.string.monday)).replace("2", mContext.getString(R.string.tuesday))
                    .replace("3", mContext.getString(R.string.wensday)).replace("4", mContext.getString(R.string.thursday))
                    .replace("5", mContext.getString(R.string.friday)).replace("6", mContext.getString(R.string.saturday))
                    .replace("7", mContext.getString(R.string.sunday));
            binding.idSetEffectivePeriodTvRepeat.setText(r);
            // Each comma-separated item must be a number; anything else makes parseInt throw.
            String[] c = executeCycle.split(",");
            int cycle;
            for (int i = 0; i < c.length; i++) {
                cycle = Integer.parseInt(c[i]);
                repeatList.add(cycle);
            }

            // A missing key reads as 0, so no preset matches: the selection is 0 and autoTimeArea
            // stays null until the user picks one.
            int timeType = bundle.getInt("EFFECT_TIME_TYPE");
            setEffectTimeType(timeType);
            if(timeType ==4){//自定义
                autoTimeArea = bundle.getString("AUTO_TIME_AREA");
                if(!TextUtils.isEmpty(autoTimeArea)){
                    // Turns "08:30-17:45" into "08-30-17-45" and then [8, 30, 17, 45]; fewer than
                    // four numeric parts makes this throw.
                    String[] ss = autoTimeArea.replace(":","-").split("-");
                    initValues[0] = Integer.parseInt(ss[0]);
                    initValues[1] = Integer.parseInt(ss[1]);
                    initValues[2] = Integer.parseInt(ss[2]);
                    initValues[3] = Integer.parseInt(ss[3]);
                }
            }
        }
    }

    /*控件点击事件*/
    @OnClick({R.id.id_set_effective_period_customize,R.id.id_set_effective_period_iv_back,
            R.id.id_scene_effective_allDay,R.id.id_scene_effective_day,R.id.id_scene_effective_night,R.id.id_set_effective_period_repeats,R.id.id_set_effective_period_tv_next})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.id_set_effective_period_customize://自定义
                SetEffectivePeriodDialog dialog = new SetEffectivePeriodDialog(mContext,initValues, true, new OnClickDialogListener() {
                    @Override
                    public void clickSure(String startTime, String endTime) {
                        // Confirming the dialog selects the custom type, 4, and stores the chosen
                        // range in place of any preset.
                        binding.setSelectPosition(4);
                        autoTimeArea = startTime+"-"+endTime;
                    }
                });
                dialog.show();
                break;
            case R.id.id_set_effective_period_iv_back://返回
                back();
                break;
            case R.id.id_scene_effective_allDay://全天
                setEffectTimeType(1);
                break;
            case R.id.id_scene_effective_day://白天
                setEffectTimeType(2);
                break;
            case R.id.id_scene_effective_night://夜晚
                setEffectTimeType(3);
                break;
            case R.id.id_set_effective_period_repeats:
                SetRepeatsDialog dialog2 = new SetRepeatsDialog(getContext(), repeatList,true, new OnClickDialogListener() {
                    @Override
                    public void setRepeats(ArrayList<Integer> selectIndex, String repeats, String repeatsText) {
                        // The dialog's choice replaces the list, the label and the cycle string
                        // together so they stay in step.
                        repeatList.clear();
                        repeatList.addAll(selectIndex);
                        binding.idSetEffectivePeriodTvRepeat.setText(repeatsText);
                        executeCycle = repeats;
                    }
                });
                dialog2.show();
                break;
            case R.id.id_set_effective_period_tv_next://下一步
                // With no range there is only a tip and the screen stays open.
                if(TextUtils.isEmpty(autoTimeArea)){
                    ToastUtils.show(R.string.effective_period_tip);
                }else{
                    // Event code 64 carries the time type 1 to 4 in arg1, the range in arg2 and
                    // the cycle in arg5, which is still null if no arguments came and the repeats
                    // dialog was never confirmed.
                    EventBean eventBean = new EventBean(64);
                    eventBean.setArg2(autoTimeArea);
                    eventBean.setArg5(executeCycle);
                    eventBean.setArg1(binding.getSelectPosition());
                    EventBus.getDefault().post(eventBean);
                    back();
                }
                break;
        }
    }

    /*根据不同的效果时间类型设置生效时间段*/
    private void setEffectTimeType(int type){
        // The selection is always updated, but only types 1 to 3 set a range; type 4 keeps the
        // range restored from arguments or set by the dialog.
        binding.setSelectPosition(type);
        switch (type){
            case 1:
                autoTimeArea = "00:00-23:59";
                break;
            case 2:
                autoTimeArea = sunRise+"-"+sunSet;
                break;
            case 3:
                // Night runs from sunset to sunrise, so the defaults give "18:00-08:00", a range
                // that crosses midnight.
                autoTimeArea = sunSet+"-"+sunRise;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read again on every resume, so after returning from the home detail screen with a city
        // saved, the row turns inert and shows the new city.
        String city = (String) SPUtils.get(mContext, "KEY_CITY", "");


        if(TextUtils.isEmpty(city)){
            binding.idSceneEffectivePeriodRlCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the current home id into the manager id before opening the home
                    // detail screen; onDestroy sets it back to null.
                    HomeIdManager.getInstance().setHomeManagerId(HomeIdManager.getInstance().getHomeId());
                    startActivity(new Intent(getActivity(), HomeDetailActivity.class));
                }
            });
        }else{
            binding.idSceneEffectivePeriodRlCity.setClickable(false);
        }

        binding.setCity(city);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        HomeIdManager.getInstance().setHomeManagerId(null);
    }

    @Override
    protected void handlerEvent(EventBean eventBean) {

    }
}
