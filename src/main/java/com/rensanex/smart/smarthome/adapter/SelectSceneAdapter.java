/*
 * Lists custom scenes. Each row shows the scene and room names over a background image fetched by
 * the scene's icon name. Glide loads into a target that wraps the row's root view, so the drawable
 * becomes the row background rather than filling an ImageView. When Glide clears that request, for
 * example when the row is recycled, the row falls back to shape_bg_white_12.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;

import java.util.List;

public class SelectSceneAdapter extends BaseQuickAdapter<SceneCustomBean.RecordsBean, BaseViewHolder> {
    public SelectSceneAdapter(List<SceneCustomBean.RecordsBean> data) {
        super(R.layout.item_select_scene, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SceneCustomBean.RecordsBean item) {
        TextView textView = helper.getView(R.id.id_slect_scene_item_tv_sceneName);
        String name = item.getScenesName() == null ? "" : item.getScenesName();
        textView.setText(name);

        // A null room name is shown as empty text, the same way the scene name is handled above.
        name = item.getRoomName() == null ? "" : item.getRoomName() ;
        TextView tvRoom = helper.getView(R.id.id_select_scene_item_tv_roomName);
        tvRoom.setText(name);

        //设置图片
        String iconName = item.getIconName();
        // Loaded through a CustomViewTarget rather than into an ImageView because the image becomes
        // the background of the whole row.
        String url = "https://images.example/iothub/smarthome/pencil/" + iconName;
        // A CustomViewTarget keeps its request on the view. A new bind on a recycled row therefore
        // clears the earlier request first, and that clear triggers onResourceCleared.
        Glide.with(mContext)
                .load(url)
                .into(new CustomViewTarget<View, Drawable>(helper.itemView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        //设置背景
                        getView().setBackground(resource);
                    }

                    // The cleared drawable is removed from the row.
                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        // Resetting the background here stops a recycled row from briefly showing
                        // the previous scene's image while the new one loads.
                        getView().setBackgroundResource(R.drawable.shape_bg_white_12);
                    }

                    // Left empty, so after a failed load the row keeps its current background: the
                    // fallback drawable if an earlier request was cleared.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }
                });

    }
}
