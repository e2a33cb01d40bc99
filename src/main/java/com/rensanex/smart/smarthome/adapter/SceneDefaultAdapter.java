/*
 * Binds default scenes to item_scene_list_default rows showing name, room, scene id and a remote
 * background image. Rows without permission are dimmed, and those rows and inactive scenes show
 * the forbidden marker. The edit icon forwards taps to the OnSceneSettingClickListener passed to
 * the constructor, which is called without a null check.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;

import java.util.List;

public class SceneDefaultAdapter extends BaseQuickAdapter<SceneCustomBean.RecordsBean,BaseViewHolder> {
    /**
     * Set once in the constructor; only its editScene method is called here.
     */
    private OnSceneSettingClickListener listener;

    public SceneDefaultAdapter(List<SceneCustomBean.RecordsBean> data, OnSceneSettingClickListener listener) {
        super(R.layout.item_scene_list_default, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCustomBean.RecordsBean item) {
        //场景名称
        TextView tv_sceneName = helper.getView(R.id.id_defalut_scene_item_tv_sceneName);
        tv_sceneName.setText(item.getScenesName() == null ? "" : item.getScenesName());
        //场景所在房间名称
        TextView tv_roomName = helper.getView(R.id.id_defalut_scene_item_tv_roomName);
        tv_roomName.setText(item.getRoomName() == null ? "" : item.getRoomName());
        //场景id
        TextView tv_sceneId = helper.getView(R.id.id_scene_list_tv_sceneId);
        // Concatenating an empty string turns the id into a CharSequence. If the id is numeric,
        // passing it bare to setText would be read as a string resource id.
        tv_sceneId.setText(item.getScenesId()+"");
        //场景背景图
        Glide.with(mContext)
                .load("https://scene-images.example/iothub/smarthome/pencil/" + item.getIconName())
                .into(new CustomViewTarget<View, Drawable>(helper.itemView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    // Clearing the request, as happens when the row is rebound, restores the white
                    // rounded background; a failed load changes nothing.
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
        //场景拥有权限状态(0-拥有权限，1-没有权限）
        helper.itemView.setAlpha(item.getAvailable() == 1 ? 0.4f : 1);
        // The marker shows when the scene state is 0 or the user lacks permission (available 1);
        // setGone treats true as visible.
        helper.setGone(R.id.id_item_scene_manage_iv_forbiden,item.getState() == 0 || item.getAvailable() == 1);

        // A new listener is set on each bind, so a tap passes the item now shown in this recycled
        // row.
        helper.getView(R.id.id_defalut_scene_list_iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.editScene(item);
            }
        });
    }
}
