/*
 * Binds the scenes on the scene management list, where automation scenes (type 1) and other scenes
 * show different controls. Type 1 rows show the auto time area and an enable/disable toggle, and
 * are dimmed when availability is 1. Other rows show the room name and a delete button. The user
 * role is read from Hawk once, in the constructor. Role 3 hides both buttons on every row, and the
 * other roles route clicks to the OnSceneSettingClickListener with the bound item.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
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
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class SceneManageListAdapter extends BaseQuickAdapter<SceneCustomBean.RecordsBean, BaseViewHolder> {
    private OnSceneSettingClickListener listener;
    /**
     * Read once, so a role change saved to Hawk later is only seen by a newly built adapter. Role
     * 3 is also the default when nothing is stored.
     */
    private final int roleId;

    public SceneManageListAdapter(List<SceneCustomBean.RecordsBean> datas, OnSceneSettingClickListener listener) {
        super(R.layout.item_scene_manage, datas);
        this.listener = listener;
        roleId = Hawk.get("RoleId", 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCustomBean.RecordsBean item) {
        TextView sceneName = helper.getView(R.id.id_item_scene_manage_tv_sceneName);
        sceneName.setText(item.getScenesName() == null ? "" : item.getScenesName());
        TextView room = helper.getView(R.id.id_item_scene_manage_tv_roomName);
        ImageView forbid = helper.getView(R.id.id_item_scene_manage_iv_forbiden);
        ImageView delete = helper.getView(R.id.id_item_scene_manage_iv_delete);

        if (item.getScenesType() == 1) {
            room.setText(item.getAutoTimeArea() != null ? item.getAutoTimeArea() : "");
            // Availability 1 dims a row to 40% opacity. The else branch resets the opacity to full
            // so a reused row does not keep the dimming.
            helper.itemView.setAlpha(item.getAvailable() == 1 ? 0.4f : 1f);
        } else {
            room.setText(item.getRoomName() != null ? item.getRoomName() : "");
            helper.itemView.setAlpha(1f);
        }

        if (roleId == 3) {
            forbid.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            if (item.getScenesType() == 1) {
                forbid.setVisibility(View.VISIBLE);
                // The toggle's selected state follows scene state 1, and any other state shows it
                // unselected.
                forbid.setSelected(item.getState() == 1 ? true : false);
                delete.setVisibility(View.GONE);
            } else {
                forbid.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
            }
        }

        // The loaded image becomes the whole row background, not an image view.
        // A new load on the same row replaces any earlier one; a cleared load puts back the white shape.
        Glide.with(mContext).load("https://scene-images.example/iothub/smarthome/pencil/" + item.getIconName()).into(new CustomViewTarget<View, Drawable>(helper.itemView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                helper.itemView.setBackground(resource);
            }

            // A failed load leaves whatever background the row already had.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {

            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_12);
            }
        });

        // The listeners are set again on every bind so that each click reports the item now bound
        // to the row, not one from an earlier bind.
        forbid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.forbidenScene(item);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.deleteScene(item);
            }
        });

    }

}
