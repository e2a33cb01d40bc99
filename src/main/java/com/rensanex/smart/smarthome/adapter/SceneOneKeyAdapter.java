/*
 * Binds the one-key scenes in a list: each row shows the name and room, with the scene's image as
 * the row background. The row is dimmed when the scene's availability is 1, a disabled marker is
 * shown on the same rule as the existing note, and the edit button hands the bound item to the
 * listener's editScene.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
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

public class SceneOneKeyAdapter extends BaseQuickAdapter<SceneCustomBean.RecordsBean, BaseViewHolder> {
    private OnSceneSettingClickListener listener;

    public SceneOneKeyAdapter(List<SceneCustomBean.RecordsBean> datas, OnSceneSettingClickListener listener) {
        super(R.layout.item_scene_list_onekey, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCustomBean.RecordsBean item) {
        TextView sceneName = helper.getView(R.id.id_onekey_scene_item_tv_sceneName);
        sceneName.setText(item.getScenesName() == null ? "" : item.getScenesName());
        // A null room name is shown as empty text, not as the word "null".
        helper.setText(R.id.id_onekey_scene_item_tv_roomName, item.getRoomName() != null ? item.getRoomName() : "");

        // The loaded image becomes the row background. The target is bound to the row, so a reused
        // row drops its earlier load; a cleared load puts back the white shape.
        Glide.with(mContext).load("https://scene-images.example/iothub/smarthome/pencil/" + item.getIconName()).into(new CustomViewTarget<View, Drawable>(helper.itemView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                helper.itemView.setBackground(resource);
            }

            // On failure the row keeps its current background.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_12);
            }
        });
        // Availability 1 means dimmed to 40% here, and any other value restores full opacity, so
        // reused rows are reset.
        helper.itemView.setAlpha(item.getAvailable() == 1 ? 0.4f : 1f);
        //状态为0或不可用时显示禁用标
        helper.setGone(R.id.id_item_scene_manage_iv_forbiden, item.getState() == 0 || item.getAvailable() == 1);

        // The listener is set again on each bind so that it captures the item now shown in the
        // row.
        helper.getView(R.id.id_onekey_scene_list_iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.editScene(item);
            }
        });
    }

}
