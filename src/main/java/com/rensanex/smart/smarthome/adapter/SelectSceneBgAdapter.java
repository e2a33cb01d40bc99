/*
 * Shows scene background icons with a check mark on the one whose icon name equals defaultIcon.
 * setSelectItem changes that name and redraws all rows, and getDefaultIcon reports the current
 * choice to the caller.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneIconBean;

import java.util.List;

public class SelectSceneBgAdapter extends BaseQuickAdapter<SceneIconBean, BaseViewHolder> {

    /**
     * Holds the chosen icon's name, not its position. It starts at image1.png, so that icon shows
     * as checked before the user picks anything.
     */
    private String defaultIcon = "image1.png";

    public SelectSceneBgAdapter(int layoutResId, List<SceneIconBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneIconBean item) {
        // Visibility is set in both branches, so a recycled row never keeps the check mark of a
        // previously bound icon.
        if (defaultIcon.equals(item.getIconName())) {
            helper.getView(R.id.id_item_select_scene_bg_checkbox).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.id_item_select_scene_bg_checkbox).setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.id_item_select_scene_bg_iv);

        // The tile image comes from a fixed base path plus the item's icon name.
        String url = "https://images.example/iothub/smarthome/square/" + item.getIconName();
        Glide.with(mContext)
                .load(url)
                .into(imageView);

    }

    public void setSelectItem(String iconName) {
        defaultIcon = iconName;
        notifyDataSetChanged();
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

}
