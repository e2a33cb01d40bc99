/*
 * Shows the details of one community resident and lets a viewer whose home role id is 1 remove
 * that resident. initData parses the member passed as JSON in the intent. Each onResume opens a
 * waiting dialog and asks the presenter for the viewer's home role. Only a non-null role leads to
 * the details request for the member's community person id. The details callback fills the avatar,
 * name, sex, phone, email, role, join time and source, and decides whether the remove button
 * shows. Removal first asks for confirmation in a TipDialog, and success closes the screen.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.communitymemberdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MembersBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 【小区成员详情】
 */
public class CommunityMemberDetailsActivity extends MVPBaseActivity<CommunityMemberDetailsContract.View, CommunityMemberDetailsPresenter> implements CommunityMemberDetailsContract.View {

    @BindView(R.id.iv_member_avatar)
    CircleImageView iv_member_avatar;//头像
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;//名字
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.v_role_split)
    View vRoleSplit;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.bt_member_remove)
    Button bt_member_remove;
    @BindView(R.id.v_phone_split)
    View vPhoneSplit;
    @BindView(R.id.v_email_split)
    View vEmailSplit;

    private String homeName;//家庭名字
    private MembersBean memberInfoBean;//传过来的成员信息
    /**
     * Holds the latest details result and stays null until one arrives; the remove confirmation
     * checks it before sending anything.
     */
    private CommunityResidentInfo communityResidentInfo;
    /**
     * Set only from a non-null role result, which in this screen's flow always comes before the
     * details request, so the details callback can read it.
     */
    private HomeRoleInfoBean homeRoleInfoBean;//用户角色信息


    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_member_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.home_member_manage));


    }

    @Override
    protected void initData() {
        super.initData();
        homeName = getIntent().getStringExtra("HomeName");
        // The member arrives as JSON under the extra "Bean_Json_Data" and is parsed with Gson into
        // a MembersBean. getHomeRoleResult later reads its community person id.
        String beanJson = getIntent().getStringExtra("Bean_Json_Data");
        Gson gson = new Gson();
        memberInfoBean = gson.fromJson(beanJson, MembersBean.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so role and details are fetched again each
        // time. The waiting dialog opened here is closed by the details callbacks, by a null
        // role or by a role failure.
        if (mPresenter != null) {
            showWaitingDialog(this);
            //获取用户的角色信息
            mPresenter.getHomeRole(CommunityMemberDetailsActivity.this);
        }
    }


    @OnClick({R.id.iv_back, R.id.bt_member_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_member_remove:
                // 移除成员
                TipDialog tipDialog = new TipDialog(this, () -> {
                    //移除成员的点击事件
                    if (mPresenter != null && communityResidentInfo != null) {
                        // Runs only when the dialog is confirmed; before details have loaded,
                        // communityResidentInfo is null and nothing is sent.
                        mPresenter.deleteCommunityMember(CommunityMemberDetailsActivity.this, communityResidentInfo.getPersonId());
                    }
                });
                tipDialog.setText(getString(R.string.tips_remove_member_content));
                tipDialog.setTitleText(getString(R.string.tips_remove_member_title));
                tipDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void getCommunityMemberDetailsInfoSuccess(CommunityResidentInfo bean) {
        // The dialog is dismissed before the null check, so a null result still ends loading but
        // leaves every field as it was.
        dismissWaittingDialog();
        communityResidentInfo = bean;
        if (bean != null) {
            /**
             * 设置头像
             */
            Glide.with(this)
                    .load(Http.img_url + bean.getAvatar())
                    .error(R.mipmap.icon_default_user)
                    .into(iv_member_avatar);

            tv_member_name.setText(bean.getName());

            //用户信息
            String sex = bean.getSex() == 0 ? getString(R.string.user_sex_women) : getString(R.string.user_sex_man);
            tvSex.setText(sex);
            tvPhone.setText(bean.getPhone());
            tvEmail.setText(bean.getEmail());
            String role;
            // Types 1, 2 and 3 map to the host, family and tenant labels; any other id leaves the
            // role text empty.
            switch (bean.getInhabitantTypeId()) {
                case 3:
                    role = getString(R.string.user_tenant);
                    break;
                case 2:
                    role = getString(R.string.user_family);
                    break;
                case 1:
                    role = getString(R.string.user_host);
                    break;
                default:
                    role = "";
            }
            tvRole.setText(role);

            // The join time is formatted as year-month-day hour:minute using Locale.ROOT,
            // independent of the device language.
            tvJoinTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(bean.getJoinTime()));
            tvSource.setText(getString(R.string.from_community));

            // Visibility is set again on every details result, so after a resume the button
            // follows the latest role.
            if (homeRoleInfoBean.getRoleId() == 1) {
                //角色为 1 时才显示移除按钮
                bt_member_remove.setVisibility(View.VISIBLE);
            } else {
                bt_member_remove.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getCommunityMemberDetailsInfoFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        if (homeRoleInfoBean != null) {
            this.homeRoleInfoBean = homeRoleInfoBean;
            if (mPresenter != null) {
                // Details are requested only from here, once the role is stored, which keeps the
                // role available when the details arrive.
                mPresenter.getCommunityMemberDetailsInfo(this, memberInfoBean.getCommunityPersonId());
            }
        } else {
            // A null role ends loading without requesting details, leaving the screen as last
            // shown.
            dismissWaittingDialog();
        }
    }

    @Override
    public void getHomeRoleFail(String msg, String errorCode) {
        // This code opens the error page; any other role failure ends loading and shows the message.
        if (errorCode.equals("1004001007")) {
            //该用户不属于该家
            Context context = MyApplication.getContext();
            Intent noHomeDialogIntent = new Intent(context, GeneralErrorPageWindow.class);
            // The error page is started from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed. This screen then closes itself.
            noHomeDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            noHomeDialogIntent.putExtra("content", getString(R.string.User_does_not_join_home));
            noHomeDialogIntent.putExtra("title", getString(R.string.home_member_manage));
            noHomeDialogIntent.putExtra("errorCode", errorCode);
            context.startActivity(noHomeDialogIntent);
            finish();
        } else {
            dismissWaittingDialog();
            ToastUtils.show(msg);
        }
    }

    @Override
    public void deleteCommunityMemberSuccess() {
        ToastUtils.show(getString(R.string.remove_member_success));
        // The screen closes right after the toast, so the removed member's details are not shown
        // again.
        finish();
    }

    @Override
    public void deleteCommunityMemberFail(String errorMsg) {
        // On failure the screen stays open with the remove button unchanged, so the user can
        // confirm again.
        ToastUtils.show(errorMsg);
    }
}
