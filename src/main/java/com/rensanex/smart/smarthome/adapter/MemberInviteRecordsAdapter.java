/*
 * Binds invite records to rows that show how the invite was sent, its date and its status, each
 * turned into localized text from string resources.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.InviteRecordsBean;

import java.util.List;

public class MemberInviteRecordsAdapter extends BaseQuickAdapter<InviteRecordsBean, BaseViewHolder> {

    public MemberInviteRecordsAdapter(List<InviteRecordsBean> data) {
        super(R.layout.item_member_invite_records, data);
    }

    /**
     * Any invite type other than 0 is shown as the invite-code method, and a null date shows an
     * empty string.
     */
    @Override
    protected void convert(BaseViewHolder helper, InviteRecordsBean item) {

        //邀请方式：0-二维码方式，1-邀请码方式
        helper.setText(R.id.tv_invite_type, item.getInviteType() == 0 ? mContext.getString(R.string.member_invite_type_eq)
                : mContext.getString(R.string.member_invite_type_number));

        //邀请日期
        helper.setText(R.id.tv_invite_date, item.getInviteDate() == null ? "" : item.getInviteDate());

        //邀请状态：0-待加入，1-已加入，2-加入失败，3-已过期
        switch (item.getInviteStatus()) {
            // Status values outside 0 to 3 match no case, so the status text keeps whatever the
            // layout or an earlier binding of this recycled row set.
            case 0:
                helper.setText(R.id.tv_invite_status, mContext.getString(R.string.invite_status_not_join));
                break;
            case 1:
                helper.setText(R.id.tv_invite_status, mContext.getString(R.string.invite_status_joined));
                break;
            case 2:
                helper.setText(R.id.tv_invite_status, mContext.getString(R.string.invite_status_join_fail));
                break;
            case 3:
                helper.setText(R.id.tv_invite_status, mContext.getString(R.string.invite_status_out_date));
                break;
        }
    }
}
