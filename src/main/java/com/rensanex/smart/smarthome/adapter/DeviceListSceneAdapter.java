/*
 * Binds one list row that holds up to four scene slots, where the row's data is a list of scene
 * beans and slot n shows entry n-1. For each present, non-null entry, convert shows the slot's
 * container, sets its name and loads its icon with Glide from a fixed remote path plus the icon
 * name. It also installs a click handler on the slot. A tap reaches the listener set through
 * setOnSceneClickListener only for a scene whose state is 1 and available is 0, and it first
 * starts that slot's wave animation. Missing or null entries hide their slot.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.ScenesModelBean;
import com.rensanex.smart.smarthome.view.CircleWaveView;

import java.util.List;

public class DeviceListSceneAdapter extends BaseQuickAdapter<List<ScenesModelBean>, BaseViewHolder> {

    /**
     * Read inside each click lambda when the tap happens, not when the row is bound, so it may be
     * set after binding; while null, taps do nothing.
     */
    private OnSceneClickListener onSceneClickListener;

    public DeviceListSceneAdapter(List<List<ScenesModelBean>> data) {
        super(R.layout.item_device_list_scene, data);
    }

    public void setOnSceneClickListener(OnSceneClickListener onSceneClickListener) {
        this.onSceneClickListener = onSceneClickListener;
    }

    /**
     * Each of the four slots is decided on its own. A two-entry list shows slots 1 and 2 and hides
     * 3 and 4. A null at index 1 hides slot 2 while slot 3 still shows if index 2 is present.
     * Entries past index 3 are never displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, List<ScenesModelBean> item) {
        //scene 1
        if (item.size() > 0 && item.get(0) != null) {
            // Visibility is set on both branches because view holders are recycled: a holder that
            // last showed four scenes and is reused for a two-scene row would otherwise keep stale
            // slots 3 and 4 visible.
            helper.setVisible(R.id.rl_scene1, true);
            // A null scene name is shown as empty text.
            helper.setText(R.id.tv_scene_name1, item.get(0).getScenesName() == null ? "" : item.get(0).getScenesName());

            ImageView iv_scene1 = helper.getView(R.id.iv_scene1);
            // The URL is a fixed path with the icon name appended. If loading fails, the view
            // shows the light grey color resource, and centerCrop fills the view without
            // distortion.
            Glide.with(mContext)
                    .load("https://image-store.example/iothub/smarthome/square/" + item.get(0).getIconName())
                    .error(R.color.color_EBEBEB)
                    .centerCrop()
                    .into(iv_scene1);
            // The lambda captures this row's list, so rebinding the holder replaces the handler
            // with one tied to the new data.
            helper.setOnClickListener(R.id.rl_scene1, v -> {
                // Only state 1 with available 0 counts as tappable. Any other combination ignores
                // the tap entirely, with no animation and no callback.
                if (onSceneClickListener != null
                        && item.get(0).getState() == 1
                        && item.get(0).getAvailable() == 0) {
                    // The wave view is looked up through the holder at tap time, using the id
                    // whose suffix matches the slot number.
                    CircleWaveView circleWaveView1 = helper.getView(R.id.circleWaveView1);
                    circleWaveView1.start();
                    onSceneClickListener.sceneClick(item.get(0));
                }
            });
        } else {
            helper.setVisible(R.id.rl_scene1, false);
        }

        //scene 2
        if (item.size() > 1 && item.get(1) != null) {
            // Slot 2 repeats slot 1's steps with index 1 and the views whose ids end in 2.
            helper.setVisible(R.id.rl_scene2, true);
            helper.setText(R.id.tv_scene_name2, item.get(1).getScenesName() == null ? "" : item.get(1).getScenesName());

            ImageView iv_scene2 = helper.getView(R.id.iv_scene2);
            Glide.with(mContext)
                    .load("https://image-store.example/iothub/smarthome/square/" + item.get(1).getIconName())
                    .error(R.color.color_EBEBEB)
                    .centerCrop()
                    .into(iv_scene2);
            helper.setOnClickListener(R.id.rl_scene2, v -> {
                if (onSceneClickListener != null
                        && item.get(1).getState() == 1
                        && item.get(1).getAvailable() == 0) {
                    CircleWaveView circleWaveView2 = helper.getView(R.id.circleWaveView2);
                    circleWaveView2.start();
                    onSceneClickListener.sceneClick(item.get(1));
                }
            });
        } else {
            helper.setVisible(R.id.rl_scene2, false);
        }

        //scene 3
        if (item.size() > 2 && item.get(2) != null) {
            // Slot 3 repeats the same steps with index 2 and the ids ending in 3.
            helper.setVisible(R.id.rl_scene3, true);
            helper.setText(R.id.tv_scene_name3, item.get(2).getScenesName() == null ? "" : item.get(2).getScenesName());

            ImageView iv_scene3 = helper.getView(R.id.iv_scene3);
            Glide.with(mContext)
                    .load("https://image-store.example/iothub/smarthome/square/" + item.get(2).getIconName())
                    .error(R.color.color_EBEBEB)
                    .centerCrop()
                    .into(iv_scene3);
            helper.setOnClickListener(R.id.rl_scene3, v -> {
                if (onSceneClickListener != null
                        && item.get(2).getState() == 1
                        && item.get(2).getAvailable() == 0) {
                    CircleWaveView circleWaveView3 = helper.getView(R.id.circleWaveView3);
                    circleWaveView3.start();
                    onSceneClickListener.sceneClick(item.get(2));
                }

            });
        } else {
            helper.setVisible(R.id.rl_scene3, false);
        }

        //scene 4
        if (item.size() > 3 && item.get(3) != null) {
            // Slot 4 repeats the same steps with index 3 and the ids ending in 4, which makes it
            // the last entry this row can display.
            helper.setVisible(R.id.rl_scene4, true);
            helper.setText(R.id.tv_scene_name4, item.get(3).getScenesName() == null ? "" : item.get(3).getScenesName());

            ImageView iv_scene4 = helper.getView(R.id.iv_scene4);
            Glide.with(mContext).load("https://image-store.example/iothub/smarthome/square/" + item.get(3).getIconName())
                    .error(R.color.color_EBEBEB)
                    .centerCrop().into(iv_scene4);
            helper.setOnClickListener(R.id.rl_scene4, v -> {
                if (onSceneClickListener != null
                        && item.get(3).getState() == 1
                        && item.get(3).getAvailable() == 0) {
                    CircleWaveView circleWaveView4 = helper.getView(R.id.circleWaveView4);
                    circleWaveView4.start();
                    onSceneClickListener.sceneClick(item.get(3));
                }
            });
        } else {
            helper.setVisible(R.id.rl_scene4, false);
        }
    }

    /**
     * Receives the tapped scene bean, and only for scenes that passed the state and available
     * check.
     */
    public interface OnSceneClickListener {
        void sceneClick(ScenesModelBean scenesModelBean);
    }
}
