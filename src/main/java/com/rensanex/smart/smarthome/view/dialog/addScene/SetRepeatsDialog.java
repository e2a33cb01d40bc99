/*
 * Lets the user pick weekdays from a three-column grid built from the week_day string array, with
 * the days in nowItems preselected. The choice goes to the listener as a list of day numbers plus
 * two comma-joined strings. Taps are forwarded to the adapter, which holds the selection state,
 * and isLimitOne is passed to it unchanged.
 */
package com.rensanex.smart.smarthome.view.dialog.addScene;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SelectWeekAdapter;
import com.rensanex.smart.smarthome.bean.WeekBean;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.view.dialog.base.BaseCommonBgDialog;

import java.util.ArrayList;

public class SetRepeatsDialog extends BaseCommonBgDialog {

    public SetRepeatsDialog(Context context, ArrayList<Integer> nowItems,boolean isLimitOne, OnClickDialogListener listener) {
        super(context);
        RecyclerView rv = findViewById(R.id.id_dialog_set_repeats_rv);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        String[] weeks = context.getResources().getStringArray(R.array.week_day);
        ArrayList<WeekBean> weekBeans = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            // Day numbers are 1-based positions in the resource array, so the first entry has
            // value 1. nowItems must use the same numbering.
            weekBeans.add(new WeekBean(i + 1, weeks[i]));
        }
        SelectWeekAdapter selectItemAdapter = new SelectWeekAdapter(weekBeans,isLimitOne);
        rv.setAdapter(selectItemAdapter);
        selectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItemAdapter.select(weekBeans.get(position));
            }
        });
        selectItemAdapter.setSelectItems(nowItems);
        findViewById(R.id.id_dialog_set_repeats_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The output follows the order the adapter returns. Two days with values 1 and 3
                // give the list [1, 3], the id string "1,3" and their names joined the same way.
                // An empty selection gives an empty list and empty strings.
                ArrayList<WeekBean> selectItems = selectItemAdapter.getSelectItems();
                StringBuilder sb = new StringBuilder();
                StringBuilder idList = new StringBuilder();
                ArrayList<Integer> ids =new ArrayList<>();
                for (int i = 0; i < selectItems.size(); i++) {
                    WeekBean weekBean = selectItems.get(i);
                    ids.add(weekBean.getValue());
                    if (i != selectItems.size() - 1) {
                        idList.append(weekBean.getValue() + ",");
                        sb.append(weekBean.getName() + ",");
                    } else {
                        idList.append(weekBean.getValue());
                        sb.append(weekBean.getName());
                    }
                }
                listener.setRepeats(ids,idList.toString(),sb.toString());
                dismiss();
            }
        });
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.dialog_set_repeats;
    }
}
