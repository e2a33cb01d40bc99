/*
 * Shows the scene execution log as a mix of date header rows and log entry rows in one list.
 * getItemViewType reads each bean's dataType. onCreateViewHolder inflates the header layout for
 * type 1 and the entry layout for anything else, and convert tells the two apart by the holder
 * class it receives. Entry rows for scenes whose type is not 1 hold a nested list of executed
 * commands, built with SceneLogTaskAdapter and shown or hidden by the expand icon.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneLogBean;

import java.util.List;

public class SceneLogListAdapter extends BaseQuickAdapter<SceneLogBean, BaseViewHolder> {

    public SceneLogListAdapter(List<SceneLogBean> data) {
        super(R.layout.item_scene_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneLogBean item) {

        // Header rows expect the date as year-month-day separated by "-". The second part is shown
        // as the month and the third as the day.
        if (helper instanceof DateViewHolder) {
            TextView tv_mon = helper.getView(R.id.id_item_scene_log_tv_mon);
            TextView tv_day = helper.getView(R.id.id_item_scene_log_tv_day);
            String date = item.getDate();
            String[] times = date.split("-");
            tv_mon.setText(times[1]);
            tv_day.setText(times[2]);
        } else {

            //场景名称
            TextView tv_sceneName = helper.getView(R.id.id_item_scene_log_tv_name);
            //场景执行时间
            TextView tv_sceneTime = helper.getView(R.id.id_item_scene_log_tv_time);
            //场景名称
            tv_sceneName.setText(item.getScenesName() == null ? "" : item.getScenesName());
            // The exec time is split at its space into date and time parts, and only the time part
            // is shown. An empty value leaves the view unset.
            String date = item.getExecTime();
            if (!TextUtils.isEmpty(date)) {
                String[] times = date.split(" ");
                //时间
                tv_sceneTime.setText(times[1]);
            }
            //任务列表
            ImageView ivExpand = helper.getView(R.id.id_item_scene_log_iv_expand);
            // Type 1 scenes show no command list, so their expand icon is hidden.
            if (item.getScenesType() == 1) {
                ivExpand.setVisibility(View.GONE);
            } else {
                ivExpand.setVisibility(View.VISIBLE);
            }
            final LinearLayout taskContainer = helper.getView(R.id.id_item_scene_log_ll_container);
            //展开收缩按钮
            ivExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //是否展开
                    boolean isExpand = !(ivExpand.isSelected());
                    taskContainer.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                    //设置图标
                    ivExpand.setSelected(isExpand);
                }
            });


            RecyclerView rv_task = helper.getView(R.id.id_item_scene_log_rv_task);
            // A new layout manager and SceneLogTaskAdapter are created on every bind, so the
            // nested list reflects this item's commands.
            if (item.getScenesType() != 1) {
                rv_task.setLayoutManager(new LinearLayoutManager(mContext));
                List<SceneLogBean.CommandsBean> list = item.getCommands();

                rv_task.setAdapter(new SceneLogTaskAdapter(list));
            } else {
                taskContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        if (viewType == 1) {
            view = inflater.inflate(R.layout.item_scene_log_head, parent, false);
            return new DateViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_scene_log, parent, false);
            return new LogViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item maps to view type 0, which gets the entry layout.
        if (getItem(position) == null) {
            return 0;
        }
        return getItem(position).getDataType();
    }


    private static final class LogViewHolder extends BaseViewHolder {

        public LogViewHolder(View view) {
            super(view);
        }
    }

    private static final class DateViewHolder extends BaseViewHolder {

        public DateViewHolder(View view) {
            super(view);
        }
    }

}
