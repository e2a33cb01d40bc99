/*
 * Shows the signed-in user's profile screen: on every resume it reads the stored LoginBean from
 * Hawk, fills the name, account and avatar views, and shows or hides the unread-message badge. The
 * unread count arrives through setUnread, which may run before the views exist, so the value is
 * kept in a field and applied on the next load. Tapping one of the bound rows hands the matching
 * activity class to jumpActivity. The presenter and contract add no behavior of their own.
 */
package com.rensanex.smart.smarthome.ui.fragment.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.ui.activity.homemanage.HomeManageListActivity;
import com.rensanex.smart.smarthome.ui.activity.message.center.MessageCenterActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.UserSettingActivity;
import com.rensanex.smart.smarthome.ui.activity.userinfo.UserInfoActivity;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment extends MVPBaseFragment<UserContract.View, UserPresenter> implements UserContract.View {


    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_unread)
    TextView tvUnread;

    /**
     * Last unread count received; kept so loadInfoData can redraw the badge after the views are
     * rebuilt.
     */
    private int unread;

    @Override
    protected int getLayoutId() {
        // The layout must contain every ID the binding looks up, because each lookup there is
        // required and throws when an ID is absent.
        return R.layout.fragment_user;
    }

    /**
     * 提取信息
     */
    private void loadInfoData() {
        // Precondition: a LoginBean must be stored under "loginbean" and its user model must be
        // present, since both are dereferenced directly.
        LoginBean bean = ((LoginBean) Hawk.get("loginbean"));

        // Display name falls back in order: nickname, then phone number, then email;
        // TextUtils.isEmpty treats null and "" alike, so the email is used only when both nickname
        // and phone are null or empty.
        if (TextUtils.isEmpty(bean.getUserModel().getNickname())) {
            if (TextUtils.isEmpty(bean.getUserModel().getPhoneNumber())) {
                tvName.setText(bean.getUserModel().getEmail());
            } else {
                tvName.setText(bean.getUserModel().getPhoneNumber());
            }
        } else {
            tvName.setText(bean.getUserModel().getNickname());
        }

        tvAccount.setText(bean.getUserModel().getAccount());
        // The avatar URL is the Http.img_url prefix joined with the stored path; if the load
        // fails, the default user icon is shown.
        Glide.with(getActivity()).load(Http.img_url + bean.getUserModel().getAvatar())
                .error(R.mipmap.icon_default_user)
                .into(ivHeader);

        //未读信息
        if (unread <= 0) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setVisibility(View.VISIBLE);
            // Counts are capped for display: 7 shows "7" and 150 shows "99+", while zero or a
            // negative count hides the badge.
            if (unread > 99) {
                tvUnread.setText("99+");
            } else {
                tvUnread.setText(unread + "");
            }
        }


    }

    /**
     * 设置未读信息条数
     *
     * @param unread 未读条数
     */
    public void setUnread(int unread) {
        // Stored first so the value survives until the next loadInfoData, even when the views are
        // not bound.
        this.unread = unread;
        // tvUnread is null before binding and after unbind clears it, so the badge is updated only
        // when the views exist.
        if (tvUnread != null) {
            if (unread <= 0) {
                tvUnread.setVisibility(View.GONE);
            } else {
                tvUnread.setVisibility(View.VISIBLE);
                if (unread > 99) {
                    tvUnread.setText("99+");
                } else {
                    tvUnread.setText(unread + "");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored data on each resume, so the header shows whatever is stored at that
        // moment.
        loadInfoData();
    }

    @OnClick({R.id.ll_user_info, R.id.ll_home_manage, R.id.ll_message, R.id.ll_question, R.id.ll_setting})
    public void onViewClicked(View view) {
        // Each case passes the activity class for the tapped row to jumpActivity.
        switch (view.getId()) {
            case R.id.ll_user_info:
                jumpActivity(UserInfoActivity.class);
                break;
            case R.id.ll_home_manage:
                jumpActivity(HomeManageListActivity.class);
                break;
            case R.id.ll_message:
                jumpActivity(MessageCenterActivity.class);
                break;
            case R.id.ll_question:

                break;
            case R.id.ll_setting:
                jumpActivity(UserSettingActivity.class);
                break;
        }
    }
}
