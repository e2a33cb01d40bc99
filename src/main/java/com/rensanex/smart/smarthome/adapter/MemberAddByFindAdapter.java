/*
 * Shows member search results with a name, a "phone or email | community" label and an avatar, and
 * lets the user pick at most one row. A row click toggles the picked index, refreshes the rows it
 * touches and passes the row's person id to the listener set through setOnItemClickListener. With
 * no listener set, clicks change nothing. clearSelected resets the pick without refreshing rows.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.MembersSearchResultBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class MemberAddByFindAdapter extends BaseQuickAdapter<MembersSearchResultBean, BaseViewHolder> {

    private String searchStr;

    /**
     * Absolute adapter position of the picked row, or -1 when no row is picked.
     */
    private int selectedIndex = -1;

    private OnItemClickListener listener;


    public MemberAddByFindAdapter(List<MembersSearchResultBean> data) {
        super(R.layout.item_member_add_by_find, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MembersSearchResultBean item) {
        // Phone wins over email. With both empty the label part is blank, so the line reads like "
        // | Community".
        String lable = !TextUtils.isEmpty(item.getPhone()) ? item.getPhone() : !TextUtils.isEmpty(item.getEmail()) ? item.getEmail() : "";
        //昵称
        helper.setText(R.id.tv_name, item.getName());
        //手机号码或邮箱 | 社区名称
        helper.setText(R.id.tv_lable, String.format("%s | %s", lable, !TextUtils.isEmpty(item.getCommunityName()) ? item.getCommunityName() : ""));

        //头像
        Glide.with(mContext).load(Http.img_url + item.getAvatar()).error(R.mipmap.icon_default_user).into((ImageView) helper.itemView.findViewById(R.id.iv_icon));

        //选中状态
        helper.itemView.findViewById(R.id.iv_select).setSelected(selectedIndex == helper.getAbsoluteAdapterPosition());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    int currentPosition = helper.getAbsoluteAdapterPosition();
                    // Clicking the picked row again unpicks it. Otherwise the old row is
                    // refreshed, then the new one, so only one row shows the mark.
                    if (currentPosition == selectedIndex) {
                        selectedIndex = -1;
                        notifyItemChanged(currentPosition);
                    } else {
                        notifyItemChanged(selectedIndex);
                        selectedIndex = currentPosition;
                        notifyItemChanged(selectedIndex);
                    }
                    // The listener is called on both pick and unpick, with the same person id.
                    listener.onItemClick(item.getPersonId());
                }
            }
        });

    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the person id of the clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    /**
     * Only resets the index. Rows that are already bound keep the mark until they are bound again.
     */
    public void clearSelected() {
        selectedIndex = -1;
    }
}
