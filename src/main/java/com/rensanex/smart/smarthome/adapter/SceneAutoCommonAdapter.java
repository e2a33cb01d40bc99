/*
 * Lists automatic scenes so the user can choose common ones. Each row shows a checked or unchecked
 * icon from the common flag, the scene and room names, the period when the scene is effective, and
 * the scene icon drawn as the row background. The period comes from a type code mapped to fixed
 * strings, or, for a custom period, from the time text carried by the bean.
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

import java.util.List;

public class SceneAutoCommonAdapter extends BaseQuickAdapter<SceneCustomBean.RecordsBean, BaseViewHolder> {

    public SceneAutoCommonAdapter(List<SceneCustomBean.RecordsBean> data) {
        super(R.layout.item_scene_list_auto_common, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCustomBean.RecordsBean item) {


        ImageView id_auto_scene_iv_selected = (ImageView) helper.getView(R.id.id_auto_scene_iv_selected);
        // Only a common value of 1 shows the checked icon. Any other value shows the unchecked
        // one.
        if (item.getCommon() == 1) {
            id_auto_scene_iv_selected.setImageResource(R.mipmap.icon_choose_show);
        } else {
            id_auto_scene_iv_selected.setImageResource(R.mipmap.icon_rb_nocheck);
        }

        //场景名称
        TextView tv_sceneName = (TextView) helper.getView(R.id.id_scene_item_tv_sceneName);
        tv_sceneName.setText(item.getScenesName() == null ? "" : item.getScenesName());

        //房间名称
        TextView tv_roomName = (TextView) helper.getView(R.id.id_scene_item_tv_roomName);
        tv_roomName.setText(item.getRoomName() != null ? item.getRoomName() : "");
        //场景生效时段
        TextView tvEffectiveTime = helper.getView(R.id.id_auto_scene_list_tv_effective_period);
        // Type 4 shows the bean's own time text. An unknown type shows the space string, so a
        // reused row does not keep the previous period.
        switch (item.getEffectTimeType()) {
            case 1: {   //'有效时段:1整天、2白天、3夜晚、4自定义',
                tvEffectiveTime.setText(R.string.scene_whole_day);
                break;
            }
            case 2: {
                tvEffectiveTime.setText(R.string.scene_day);
                break;
            }
            case 3: {
                tvEffectiveTime.setText(R.string.scene_night);
                break;
            }
            case 4: {
                tvEffectiveTime.setText(item.getAutoTimeArea());
                break;
            }
            default:
                tvEffectiveTime.setText(R.string.string_space);
                break;
        }

        // The scene icon becomes the row background through a target bound to the row view, so a
        // reused row drops its earlier load; a failed or cleared load resets the background.
        Glide.with(mContext).load("https://image-host.example/smarthome/icon/scenes/v2/" + item.getIconName()).into(new CustomViewTarget<View, Drawable>(helper.itemView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The loaded drawable replaces the row's layout background entirely.
                helper.itemView.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The error drawable may be null here, which removes the row background.
                helper.itemView.setBackground(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Runs when Glide clears this load, as when the row is bound again. The
                // placeholder may be null, leaving no background until the new image arrives.
                helper.itemView.setBackground(placeholder);
            }
        });
    }
}
