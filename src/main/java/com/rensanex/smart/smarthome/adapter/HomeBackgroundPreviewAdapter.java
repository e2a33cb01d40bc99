/*
 * Shows background image URIs at preview size, with no crop or rounding transforms applied.
 */
package com.rensanex.smart.smarthome.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;

import java.util.List;

public class HomeBackgroundPreviewAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    public HomeBackgroundPreviewAdapter(List<Uri> data) {
        super(R.layout.item_home_background_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        ImageView iv_home_background_preview = helper.getView(R.id.iv_home_background_preview);
        // Without a transform, the image scaling comes from the view's own scale type. Failures
        // show the light grey color.
        Glide.with(mContext).load(item)
                .error(R.color.color_EBEBEB)
                .into(iv_home_background_preview);
    }
}
