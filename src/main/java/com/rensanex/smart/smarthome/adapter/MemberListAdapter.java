/*
 * Binds household members to rows with a display name, a role label and an avatar. The label is
 * first set from the role id, then replaced by a pending-confirmation label in green when the
 * invite status is 0; otherwise the role text stays grey.
 */
package com.rensanex.smart.smarthome.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.MemberInfoBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter<MemberInfoBean, BaseViewHolder> {


    public MemberListAdapter(List<MemberInfoBean> memberInfoBeanList) {
        super(R.layout.item_home_member, memberInfoBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfoBean item) {
        String icon = "";
        String nickName = "";
        MemberInfoBean.UserInfo userInfo = item.getUserInfo();
        if (null != userInfo) {
            // The display name falls back in this order: nickname, phone number, email, account,
            // then empty. For example, an empty nickname and phone with an email set shows the
            // email. A null user info leaves both the name and the icon empty.
            nickName = !TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() :
                    !TextUtils.isEmpty(userInfo.getPhoneNumber()) ? userInfo.getPhoneNumber() :
                            !TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getEmail() :
                                    !TextUtils.isEmpty(userInfo.getAccount()) ? userInfo.getAccount() : "";
            icon = !TextUtils.isEmpty(userInfo.getAvatar()) ? userInfo.getAvatar() : "";
        }
        helper.setText(R.id.tv_home_member_name, nickName);

        //角色：1-所有者，2-管理员，3-普通成员
        switch (item.getRoleId()) {
            case 1:
                helper.setText(R.id.tv_home_member_type, mContext.getString(R.string.member_role_owner));
                break;
            case 2:
                helper.setText(R.id.tv_home_member_type, mContext.getString(R.string.member_role_admin));
                break;
            case 3:
                helper.setText(R.id.tv_home_member_type, mContext.getString(R.string.member_role_member));
                break;
        }

        // This check runs after the role switch so that a pending invite overrides the role text;
        // roles outside 1 to 3 set no text of their own.
        if (item.getInviteStatus() == 0) {
            //邀请状态 0-待确认
            helper.setText(R.id.tv_home_member_type, mContext.getString(R.string.member_confirm));
            helper.setTextColor(R.id.tv_home_member_type, mContext.getColor(R.color.color_47CE32));
        } else {
            helper.setTextColor(R.id.tv_home_member_type, mContext.getColor(R.color.color_999999));
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The avatar name is appended to the shared image base address, and a failed load shows
        // the default user picture.
        Glide.with(mContext).load(Http.img_url + icon).error(R.mipmap.icon_default_user).into(ivIcon);
    }
}
