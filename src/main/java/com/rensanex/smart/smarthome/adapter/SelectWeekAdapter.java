/*
 * Lets the user toggle weekdays. select adds or removes a bean in selectItems and redraws. convert
 * marks a row selected when its bean is in that list. setSelectItems seeds the list from stored
 * day numbers.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.WeekBean;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectWeekAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {

    private ArrayList<WeekBean> selectItems = new ArrayList<>();
    /**
     * When true, at least one day must stay selected.
     */
    private boolean isLimitOne = false;

    public SelectWeekAdapter(List<WeekBean> data, boolean isLimitOne) {
        super(R.layout.item_select_week, data);
        this.isLimitOne = isLimitOne;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean weekBean) {
        TextView textView = helper.getView(R.id.id_item_select_week_tv_week);
        textView.setText(weekBean.getName());
        if (selectItems.contains(weekBean)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    public void select(WeekBean weekBean) {
        if (selectItems.contains(weekBean)) {

            // With only one day left, removing it would empty the set. A hint toast is shown
            // instead, and the selection stays as it was.
            if (isLimitOne && selectItems.size() <= 1) {

                ToastUtils.show(mContext.getString(R.string.repeat_hint_date));

                return;
            }

            selectItems.remove(weekBean);
        } else {
            selectItems.add(weekBean);
        }


        notifyDataSetChanged();
    }

    //得到选中的数据
    public ArrayList<WeekBean> getSelectItems() {
        // Returns the live list rather than a copy, so any change the caller makes alters what
        // convert marks as selected.
        return selectItems;
    }

    //设置选中数据
    public void setSelectItems(ArrayList<Integer> selects) {
        //1.判空
        if (selects == null || selects.size() <= 0) {
            return;
        }
        //2.遍历
        for (int i = 0; i < selects.size(); i++) {
            // Day numbers are 1-based: a stored 1 maps to adapter item 0, and 7 maps to item 6.
            int index = selects.get(i);
            //3.得到集合中,指定位置的数据
            WeekBean item = getItem(index - 1 );
            //4.加入到 selectItems
            selectItems.add(item);
        }

    }

}
