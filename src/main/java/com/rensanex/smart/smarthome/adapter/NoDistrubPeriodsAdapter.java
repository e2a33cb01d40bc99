/*
 * Binds each do-not-disturb period to a row built from item_no_distrub_periods. Each row shows the
 * time range, the repeat days spelled out as weekday names, and a description chosen by the device
 * selection flag. BaseQuickAdapter calls convert once per bound row, passing the holder and the
 * bean at that position.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;

import java.util.List;

public class NoDistrubPeriodsAdapter extends BaseQuickAdapter<GetNewsCenterSettingResult.NoDisturbSetingsBean,BaseViewHolder> {

    public NoDistrubPeriodsAdapter(List<GetNewsCenterSettingResult.NoDisturbSetingsBean> data) {
        super(R.layout.item_no_distrub_periods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsCenterSettingResult.NoDisturbSetingsBean item) {
        //时间段
        TextView tv_time = helper.getView(R.id.item_no_distrub_periods_time);
        tv_time.setText(item.getAutoTimeArea() == null ? "" : item.getAutoTimeArea());
        //重复周期
        TextView tv_repeats = helper.getView(R.id.item_no_distrub_periods_repeats);
        // Each digit 1 to 7 in the cycle is replaced by the matching weekday string, and
        // separators are kept, so "1,3" becomes the Monday text, a comma, then the Wednesday text.
        // The repeat view is only written when the cycle is non-empty.
        String repeats = item.getExecuteCycle();
        if (!TextUtils.isEmpty(repeats)){
            repeats = repeats.replace("1", mContext.getString(R.string.monday));
            repeats = repeats.replace("2", mContext.getString(R.string.tuesday));
            repeats = repeats.replace("3", mContext.getString(R.string.wensday));
            repeats = repeats.replace("4", mContext.getString(R.string.thursday));
            repeats = repeats.replace("5", mContext.getString(R.string.friday));
            repeats = repeats.replace("6", mContext.getString(R.string.saturday));
            repeats = repeats.replace("7", mContext.getString(R.string.sunday));
            tv_repeats.setText(repeats);
        }

        TextView tv_description = helper.getView(R.id.item_no_distrub_periods_tv_des);
        // A selection value of 0 picks the first description; any other value picks the second.
        if (item.getDeviceSelect() == 0){
            tv_description.setText(R.string.not_disturb_periods_type1);
        }else {
            tv_description.setText(R.string.not_disturb_periods_type2);
        }


    }
}
