/*
 * Binds community feature tiles with a name and a remote icon, and shows an unread badge only for
 * the ANNOUNCEMENT feature.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeCommunityBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class HomeCommunityAdapter extends BaseQuickAdapter<HomeCommunityBean, BaseViewHolder> {

    public HomeCommunityAdapter(List<HomeCommunityBean> bean) {
        super(R.layout.item_home_community, bean);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCommunityBean item) {
        helper.setText(R.id.tv, item.getName());
        Glide.with(mContext).load(Http.img_url + item.getIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        if (item.getFeature().equals("ANNOUNCEMENT")) {
            // The badge is hidden at zero and capped above 99, so 150 unread shows "99+".
            helper.setVisible(R.id.tv_unread_count, item.getUnreadCount() != 0);
            if (item.getUnreadCount() > 99) {
                helper.setText(R.id.tv_unread_count, "99+");
            } else {
                helper.setText(R.id.tv_unread_count, item.getUnreadCount() + "");
            }
        } else {
            // Other features hide the badge explicitly, because a recycled holder may still be
            // showing one.
            helper.setVisible(R.id.tv_unread_count, false);
        }
    }

}
