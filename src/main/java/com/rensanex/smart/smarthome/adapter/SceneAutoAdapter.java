/*
 * Binds smart scenes to item_scene_list_auto rows showing name, room, effective period, a remote
 * background image and an on/off switch. Each record's available and state values decide the row's
 * alpha, the switch's selected and enabled states, and whether the forbidden marker shows. Taps on
 * the switch go to the OnSceneSettingClickListener given at construction. That listener is called
 * without a null check.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;

import java.util.List;

//智能场景适配器
public class SceneAutoAdapter extends BaseQuickAdapter<SceneCustomBean.RecordsBean,BaseViewHolder> {

    /**
     * Receives switch taps; it is supplied once in the constructor and never replaced.
     */
    private OnSceneSettingClickListener listener;
    public SceneAutoAdapter(List<SceneCustomBean.RecordsBean> data, OnSceneSettingClickListener listener) {
        super(R.layout.item_scene_list_auto, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCustomBean.RecordsBean item) {
        //场景名称
        TextView tv_sceneName = helper.getView(R.id.id_scene_item_tv_sceneName);
        tv_sceneName.setText(item.getScenesName() == null ? "" : item.getScenesName());
        //场景所在房间名称
        TextView tv_roomName = helper.getView(R.id.id_scene_item_tv_roomName);
        tv_roomName.setText(item.getRoomName() == null ? "" : item.getRoomName());
        TextView tv_effectTimeType = helper.getView(R.id.id_auto_scene_list_tv_effective_period);
        //场景生效类型(1-全天，2-白天，3-夜晚，4-自定义时间段
        int effectTimeType = item.getEffectTimeType();
        // Types 1 to 3 use fixed strings, type 4 shows the record's own time range text, and any
        // other value falls back to the space string.
        switch (effectTimeType){
            case 1:
                tv_effectTimeType.setText(R.string.scene_whole_day);
                break;
            case 2:
                tv_effectTimeType.setText(R.string.scene_day);
                break;
            case 3:
                tv_effectTimeType.setText(R.string.scene_night);
                break;
            case 4:
                tv_effectTimeType.setText(item.getAutoTimeArea());
                break;
                default:
                    tv_effectTimeType.setText(R.string.string_space);
        }
        //场景背景图
        Glide.with(mContext)
                .load("https://scene-images.example/iothub/smarthome/pencil/" + item.getIconName())
                .into(new CustomViewTarget<View, Drawable>(helper.itemView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    // When Glide clears the request, for example when the row is rebound, the
                    // background returns to the white rounded shape. A failed load leaves whatever
                    // background the row already had.
                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_12);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //将场景背景设置给item的根布局
                        helper.itemView.setBackground(resource);
                    }
                });
        ImageView iv_switch = helper.getView(R.id.id_auto_scene_iv_switch);
        //场景拥有权限状态(0-拥有权限，1-没有权限）
        helper.itemView.setAlpha(item.getAvailable() == 1 ? 0.4f : 1);
        // The switch looks on when state is 1 and is enabled only when available is 0. A row
        // without permission is therefore dimmed to 0.4 alpha, and its switch ignores taps because
        // Android does not deliver clicks to a disabled view.
        iv_switch.setSelected(item.getState() == 1);
        iv_switch.setEnabled(item.getAvailable() == 0);

        // setGone treats true as visible, so the forbidden marker shows only when available is 1.
        helper.setGone(R.id.id_item_scene_manage_iv_forbiden,item.getAvailable() == 1);

        helper.getView(R.id.id_auto_scene_iv_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.switchScene(item);
            }
        });
    }
}
