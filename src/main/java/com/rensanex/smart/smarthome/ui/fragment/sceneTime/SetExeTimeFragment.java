/*
 * Sets the time of day for a time trigger, with optional weekday repeats. initData sets up the
 * hour and minute pickers and restores an existing trigger's value from the arguments; the repeats
 * dialog updates the chosen weekdays. The next button builds an event from the pickers, either
 * filling in a new trigger item or updating the one being edited, and hands it with the original
 * arguments to backToDestination. With no repeats, the value is stored as a single date, today or
 * tomorrow.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneTime;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.databinding.FragmentSetExetimeBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetRepeatsDialog;
import com.rensanex.smart.smarthome.view.numberpicker.NumberPicker;

import java.time.LocalTime;
import java.util.ArrayList;

/*时间触发 设置时间*/
public class SetExeTimeFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSetExetimeBinding> {

    /**
     * Assigned by ButterKnife; needed from initData onward.
     */
    @BindView(R.id.id_set_exeTime_picker_hour)
    NumberPicker pickerHour;
    @BindView(R.id.id_set_exeTime_picker_minute)
    NumberPicker pickerMinute;
    @BindView(R.id.id_set_exeTime_tv_repeats)
    TextView tvRepeats;


    /**
     * Chosen weekday numbers and their comma-separated form; an empty or null repeatStr means the
     * trigger fires once on a date instead.
     */
    private ArrayList<Integer> repeatList = new ArrayList<>();
    private String repeatStr;

    /**
     * The item being edited; null means a new trigger, which getEventBean creates.
     */
    private SceneCommonItemBean sceneCommonItemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_exetime;
    }

    @Override
    protected void initData() {
        // Ranges and labels are set before any value is restored below.
        initPicker();

        Bundle bundle = getArguments();
        if(bundle!=null){
            sceneCommonItemBean = (SceneCommonItemBean) bundle.getSerializable("ADD_SCENE_COMMON_BEAN");
            if(sceneCommonItemBean!=null){
                String commonValue = sceneCommonItemBean.getCommonValue();
                if(!TextUtils.isEmpty(commonValue)){
                    // The value is "days#H:MM", a yyyy-MM-dd date followed by "#H:MM", or a bare
                    // "H:MM".
                    if(commonValue.contains("#")){
                        String[] splits = commonValue.split("#");
                        repeatStr = splits[0];
                        // A part containing '-' is a date, not a day list, so repeats are cleared
                        // and getEventBean works out a new date on next.
                        if(TextUtils.isEmpty(repeatStr)||repeatStr.contains("-")){
                            repeatStr = "";
                        }else{
                           // For example "1,3,5" shows as the Monday, Wednesday and Friday
                           // strings.
                           String repeatStrText =  repeatStr.replace("1",mContext.getString(R.string.monday)).replace("2",
                                    mContext.getString(R.string.tuesday)).replace("3",mContext.getString(R.string.wensday))
                                    .replace("4",mContext.getString(R.string.thursday)).replace("5",mContext.getString(R.string.friday))
                                    .replace("6",mContext.getString(R.string.saturday)).replace("7",mContext.getString(R.string.sunday));
                           tvRepeats.setText(repeatStrText);

                           String[] c = repeatStr.split(",");
                           int cycle;
                           for(int i=0;i<c.length;i++){
                               cycle = Integer.parseInt(c[i]);
                               repeatList.add(cycle);
                           }
                        }
                        // The part after '#' must hold hour and minute; "7:05" sets the hour to 7.
                        String[] timeSplits = splits[1].split(":");
                        int time0 = Integer.parseInt(timeSplits[0]);
                        pickerHour.setValue(time0);
                        // With a leading zero only the second digit is parsed, so "05" gives 5;
                        // otherwise the whole part is parsed, so "45" gives 45.
                        if(timeSplits[1].charAt(0)=='0'){
                            int time1 = Integer.parseInt(""+timeSplits[1].charAt(1));
                            pickerMinute.setValue(time1);
                        }else{
                            int time1 = Integer.parseInt(timeSplits[1]);
                            pickerMinute.setValue(time1);
                        }
                    }else{
                        String[] timeSplits = commonValue.split(":");
                        int time0 = Integer.parseInt(timeSplits[0]);
                        pickerHour.setValue(time0);
                        if(timeSplits[1].charAt(0)=='0'){
                            int time1 = Integer.parseInt(""+timeSplits[1].charAt(1));
                            pickerMinute.setValue(time1);
                        }else{
                            int time1 = Integer.parseInt(timeSplits[1]);
                            pickerMinute.setValue(time1);
                        }
                    }
                }
            }else{
                // Arguments without an item start the pickers at 00:00.
                pickerHour.setValue(0);
                pickerMinute.setValue(0);
            }
        }


    }

    private void initPicker() {
        // Index i shows i as two digits, so picker values and labels line up.
        String[] hours = new String[24];
        for(int i=0;i<24;i++){
            if(i<10){
                hours[i] = "0"+i;
            }else{
                hours[i] = i+"";
            }
        }


        String[] minutes = new String[60];
        for(int i=0;i<60;i++){
            if(i<10){
                minutes[i] = "0"+i;
            }else{
                minutes[i] = i+"";
            }
        }

        pickerHour.setDisplayedValues(hours);
        pickerMinute.setDisplayedValues(minutes);

        pickerHour.setMinValue(0);
        pickerHour.setMaxValue(23);
        pickerMinute.setMinValue(0);
        pickerMinute.setMaxValue(59);
    }

    @OnClick({R.id.id_set_exeTime_iv_back,R.id.id_set_exeTime_repeats,R.id.id_set_exeTime_tv_next})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.id_set_exeTime_iv_back://返回
                back();
                break;
            case R.id.id_set_exeTime_repeats://重复
                SetRepeatsDialog dialog = new SetRepeatsDialog(getContext(), repeatList,false, new OnClickDialogListener() {
                    @Override
                    public void setRepeats(ArrayList<Integer> selectIndex, String repeats, String repeatsText) {
                        // The dialog's choice replaces the list, the string and the label
                        // together.
                        repeatList.clear();
                        repeatList.addAll(selectIndex);
                        repeatStr = repeats;
                        tvRepeats.setText(repeatsText);

                    }
                });
                dialog.show();
                break;
            case R.id.id_set_exeTime_tv_next://下一步
                // Passes the built event along with the unchanged arguments.
                backToDestination(getEventBean(),getArguments());
                break;

        }
    }

    /*创建EventBean*/
    private EventBean getEventBean() {
        // Builds "H:MM" with the minute padded but not the hour, e.g. 7 and 5 give "7:05".
        StringBuilder sb = new StringBuilder();
        int hour = pickerHour.getValue();
        int minute = pickerMinute.getValue();
        sb.append(hour);
        sb.append(":");
        sb.append(minute>=10?minute:"0"+minute);

        // Event code 1024; a new item gets the creation time and operation type 0, while an edited
        // one gets type 1.
        EventBean eventBean = new EventBean(1024);
        if(sceneCommonItemBean==null){
            sceneCommonItemBean = new SceneCommonItemBean();
            sceneCommonItemBean.setTimeStamp(System.currentTimeMillis());
            sceneCommonItemBean.setOperationType(0);
        }else{
            sceneCommonItemBean.setOperationType(1);
        }
        sceneCommonItemBean.setDatatype(2);

        if(!TextUtils.isEmpty(repeatStr)){
            // A repeating trigger is stored as the day list and time, e.g. "1,3,5#7:05".
            sceneCommonItemBean.setCommonValue(repeatStr+"#"+sb);
        }else{

            LocalTime time1 = LocalTime.now();
            long currentTime;
            // Compares minutes since midnight: at 14:30 (870) a pick of 9:15 (555) moves to
            // tomorrow, a pick of 16:00 (960) stays today, and an equal time also goes to
            // tomorrow.
            if((time1.getHour()*60+time1.getMinute())>=(hour*60+minute)){
                currentTime = System.currentTimeMillis()+ 24*3600*1000;
            }else{
                currentTime = System.currentTimeMillis();
            }

            // The date prefix is the yyyy-MM-dd form of the instant chosen above.
            sceneCommonItemBean.setCommonValue(DateUtils.format(currentTime,"yyyy-MM-dd")+"#"+sb.toString());
        }
        // Condition type 1 and data type 2 are set on every path; the item travels in arg4.
        sceneCommonItemBean.setConType(1);
        eventBean.setArg4(sceneCommonItemBean);
        return eventBean;
    }
}
