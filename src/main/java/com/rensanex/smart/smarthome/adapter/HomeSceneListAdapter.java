/*
 * Binds each scene record to one row of a scene list, in a display mode fixed when the adapter is
 * built. convert sets the name, loads a remote image as the whole row's background, shows either
 * an edit icon or an on/off switch depending on scene type, dims unavailable scenes and turns the
 * detail rows for each mode on or off. Edit and switch taps are passed, with the record bound to
 * that row, to the listener given to the constructor, which may be null.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.listener.OnSceneSettingClickListener;

import java.util.List;

public class HomeSceneListAdapter extends BaseQuickAdapter<HomeSceneBean.RecordsBean, BaseViewHolder> {
    private OnSceneSettingClickListener listener;

    /**
     * Read on every bind: a value of 1 picks one icon prefix and any other value picks the other,
     * and only mode 0 can turn on the id, validity and linked-room rows.
     */
    private int currentDisplayMode;

    /**
     * The layout passed in must contain every view id that convert looks up, because all of them
     * are read on every bind.
     */
    public HomeSceneListAdapter(List<HomeSceneBean.RecordsBean> data, int layoutId, int currentDisplayMode, OnSceneSettingClickListener listener) {
        super(layoutId, data);
        this.listener = listener;
        this.currentDisplayMode = currentDisplayMode;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeSceneBean.RecordsBean recordsBean) {
        TextView tvName = holder.getView(R.id.item_home_scene_tv_sceneName);
        tvName.setText(null == recordsBean.getScenesName() ? "" : recordsBean.getScenesName());

        // 其中前缀就是加载对应的图片，统一用了OSS存储图片
        String iconPrefix = (currentDisplayMode == 1 ? "https://image-store.example/iothub/smarthome/square/" : "https://image-store.example/iothub/smarthome/pencil/");
        // The icon name is appended to the chosen prefix with nothing in between, so the mode
        // alone decides which image folder is used.
        String iconUrl = iconPrefix + recordsBean.getIconName();

        System.out.println(currentDisplayMode + "===============convert============" + iconUrl);

        // 使用 Glide 加载网络图片作为 Drawable
        Glide.with(mContext)
                .load(iconUrl)
                .into(new CustomViewTarget<View, Drawable>(holder.itemView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // 将 Drawable 设置为条目的背景
                        holder.itemView.setBackground(resource);
                    }

                    // A failed load puts a plain white background on the row.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        holder.itemView.setBackgroundResource(android.R.color.white);
                    }

                    // Glide calls this when it clears the target, for example when a recycled row
                    // starts a new load, so resetting to white keeps a row from showing another
                    // scene's image.
                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        holder.itemView.setBackgroundResource(android.R.color.white);
                    }
                });

        // 场景配置
        ImageView ivEdit = holder.getView(R.id.item_home_scene_iv_edit);
        ImageView ivSwitch = holder.getView(R.id.item_home_scene_iv_switch);

        // 自动化场景显示 switch
        if (recordsBean.getScenesType() == 2) {
            // Type 2 rows show only the switch, selected when state is 1; every other type shows
            // only the edit icon.
            ivSwitch.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            ivSwitch.setSelected(recordsBean.getState() == 1);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
            ivSwitch.setVisibility(View.GONE);
        }

        // available：1-禁止使用-背景透明度改变，
        // available：0-可以使用
        holder.itemView.setAlpha(recordsBean.getAvailable() == 1 ? 0.4f : 1f);
        // 可用时才允许切换
        ivSwitch.setEnabled(recordsBean.getAvailable() == 0);
        // Alpha is 0.4 only when available is 1, and the switch is enabled only when available is
        // 0, so any other available value gives a fully opaque row with a disabled switch. The
        // forbidden-marker flag is true only for non-type-2 scenes whose state is 0 or whose
        // available is 1.
        holder.setGone(R.id.id_item_scene_manage_iv_forbiden, recordsBean.getScenesType() != 2
                &&(recordsBean.getState() == 0 || recordsBean.getAvailable() == 1));//自动化场景和手动场景显示不同


        // 编辑场景监听
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both click listeners are set again on every bind, so a tap always reports the
                // record now bound to this recycled row; with a null listener, taps do nothing.
                if (listener != null)
                    listener.editScene(recordsBean);
            }
        });

        // 开启场景监听
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.switchScene(recordsBean);
            }
        });

        // 默认场景显示场景id
        holder.setGone(R.id.ll_default_id, (currentDisplayMode == 0 &&
                recordsBean.getScenesType() == 1));
        // The flag for the id row is true only in mode 0 for type 1 scenes, while the id text
        // itself is written for every row.
        holder.setText(R.id.id_scene_list_tv_sceneId, recordsBean.getScenesId() + "");

        // 自动化场景显示有效期
        holder.setGone(R.id.ll_auto_time, (currentDisplayMode == 0 &&
                recordsBean.getScenesType() == 2));
        // The flag for the validity row is true only in mode 0 for type 2 scenes; a null period
        // shows an empty string.
        holder.setText(R.id.id_auto_scene_list_tv_effective_period, null == recordsBean.getAutoTimeArea() ? "" : recordsBean.getAutoTimeArea());

        // 默认场景和自动化场景，显示关联的房间
        holder.setText(R.id.id_auto_default_scene_room, null == recordsBean.getRoomName() ? "" : recordsBean.getRoomName());
        // The two room views get complementary flags: this one is true in mode 0 for types other
        // than 3, and the one below is true in mode 1 or for type 3, so exactly one of them is
        // true. For example, mode 0 with type 3 sets only the lower one.
        holder.setGone(R.id.id_auto_default_scene_room, (currentDisplayMode == 0 &&
                recordsBean.getScenesType() != 3));

        // 手动场景显示房间
        holder.setText(R.id.item_home_scene_tv_roomName, recordsBean.getRoomName() == null ? "" : recordsBean.getRoomName());
        holder.setGone(R.id.item_home_scene_tv_roomName, (currentDisplayMode == 1 ||
                recordsBean.getScenesType() == 3));
    }
}
