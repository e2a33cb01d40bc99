/*
 * Shows a grid or list of background image URIs as cropped thumbnails drawn through
 * GlideRoundTransform.
 */
package com.rensanex.smart.smarthome.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.view.GlideRoundTransform;

import java.util.List;

public class HomeBackgroundListAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    public HomeBackgroundListAdapter(List<Uri> data) {
        super(R.layout.item_home_background, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        ImageView iv_home_background = helper.getView(R.id.iv_home_background);
        // CenterCrop runs first, so GlideRoundTransform works on the already cropped bitmap. A
        // failed load falls back to the light grey color.
        Glide.with(mContext).load(item)
                .error(R.color.color_EBEBEB)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 8)).into(iv_home_background);
    }
}
