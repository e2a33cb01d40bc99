/*
 * Shows one home member and offers the actions the viewer may take on them. initData picks the
 * home id, parses the member and fills the labels. Every onResume asks the presenter for the
 * viewer's role, and getHomeRoleResult stores it and calls showActions, which decides which
 * buttons appear. Quit, delete, remove and transfer each open a TipDialog whose confirm callback
 * starts the presenter call. Each result callback dismisses the waiting dialog first, and most
 * successes close the screen. memberInfoBean, homeRoleInfoBean and pendingRoleId are the state
 * these steps share.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite.MemberInviteActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.ChooseRoleDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 【家庭成员详情】 One member of a home, opened from the member list with the member as Gson JSON
 * under "Bean_Json_Data" and the home name under "HomeName"; the home is the one held by
 * HomeIdManager's manager id, else the current home. What the buttons offer depends on the viewer's own role (1 owner, 2
 * admin, 3 member): looking at oneself, the owner may delete the home and anyone else may quit it;
 * the owner may change another member's role, remove or transfer the home to them; an admin may
 * remove plain members; a failed or expired invite can be sent again.
 */
public class MemberDetailActivity extends MVPBaseActivity<MemberDetailContract.View, MemberDetailPresenter> implements MemberDetailContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.iv_member_avatar)
    CircleImageView iv_member_avatar;
    @BindView(R.id.tv_member_account)
    TextView tv_member_account;
    @BindView(R.id.tv_member_role)
    TextView tv_member_role;
    @BindView(R.id.tv_member_join_time)
    TextView tv_member_join_time;
    @BindView(R.id.bt_quit_home)
    Button bt_quit_home;
    @BindView(R.id.bt_delete_home)
    Button bt_delete_home;
    @BindView(R.id.bt_member_invite_again)
    Button bt_member_invite_again;
    @BindView(R.id.bt_member_remove)
    Button bt_member_remove;
    @BindView(R.id.bt_member_transfer)
    Button bt_member_transfer;
    /**
     * Arrow beside the role; showActions shows it only when the owner views another member, which
     * is also when tv_member_role is enabled.
     */
    @BindView(R.id.iv_role_next)
    ImageView iv_role_next;

    /**
     * Target of every presenter call here that takes a home id; set once in initData.
     */
    private String homeId;
    /**
     * Read from the intent and only passed on to the invite screen.
     */
    private String homeName;
    /**
     * The member on screen; its roleId is overwritten after a successful role save, and a null
     * value ends the screen in initData.
     */
    private MemberInfoBean memberInfoBean;
    /**
     * The viewer's own role in this home; null until getHomeRole answers.
     */
    private HomeRoleInfoBean homeRoleInfoBean;
    /**
     * Role chosen in the dialog, applied to the member once the server has saved it.
     */
    private int pendingRoleId;

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.home_member_manage));
        // Nothing may be changed until the viewer's role is known.
        bt_quit_home.setVisibility(View.GONE);
        bt_delete_home.setVisibility(View.GONE);
        bt_member_invite_again.setVisibility(View.GONE);
        bt_member_remove.setVisibility(View.GONE);
        bt_member_transfer.setVisibility(View.GONE);
        iv_role_next.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // A manager id, when set, takes precedence over the current home.
        homeId = HomeIdManager.getInstance().getHomeManagerId();
        // Opened from the home page's member list no manager id is set: the home is then the
        // current one, the home the requests' HOME_ID header names as well.
        if (homeId == null) {
            homeId = HomeIdManager.getInstance().getHomeId();
        }
        homeName = getIntent().getStringExtra("HomeName");
        // Gson gives null for a missing extra, so the screen closes before showMember would
        // dereference it.
        memberInfoBean = new Gson().fromJson(getIntent().getStringExtra("Bean_Json_Data"), MemberInfoBean.class);
        if (memberInfoBean == null) {
            finish();
            return;
        }
        showMember();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example after the invite screen, so the role and
        // buttons are refreshed; either role callback dismisses the waiting dialog.
        if (mPresenter != null && memberInfoBean != null) {
            showWaitingDialog(this);
            mPresenter.getHomeRole(this);
        }
    }

    /*显示成员信息*/
    private void showMember() {
        String nickName = "";
        String account = memberInfoBean.getAccount() == null ? "" : memberInfoBean.getAccount();
        String avatar = "";
        MemberInfoBean.UserInfo userInfo = memberInfoBean.getUserInfo();
        // Same fallback as the member list: nickname, phone number, email, account.
        if (userInfo != null) {
            // Example: an empty nickname with a phone number set shows the phone number; if all
            // four are empty the result is "", and the member bean's nickName is tried below.
            nickName = !TextUtils.isEmpty(userInfo.getNickname()) ? userInfo.getNickname() :
                    !TextUtils.isEmpty(userInfo.getPhoneNumber()) ? userInfo.getPhoneNumber() :
                            !TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getEmail() :
                                    !TextUtils.isEmpty(userInfo.getAccount()) ? userInfo.getAccount() : "";
            // The account falls back to userInfo's account only when the member's own account is
            // empty.
            if (TextUtils.isEmpty(account) && userInfo.getAccount() != null) {
                account = userInfo.getAccount();
            }
            avatar = userInfo.getAvatar() == null ? "" : userInfo.getAvatar();
        }
        if (TextUtils.isEmpty(nickName) && memberInfoBean.getNickName() != null) {
            nickName = memberInfoBean.getNickName();
        }
        tv_member_name.setText(nickName);
        tv_member_account.setText(account);
        // The avatar path is appended to Http.img_url; a failed load shows the default user icon.
        Glide.with(this).load(Http.img_url + avatar).error(R.mipmap.icon_default_user).into(iv_member_avatar);
        tv_member_role.setText(roleName(memberInfoBean.getRoleId()));
        // The member list entry carries no join time.
        tv_member_join_time.setText("");
    }

    /**
     * Any id other than 1, 2 or 3 yields an empty string, leaving the label blank.
     */
    private String roleName(int roleId) {
        switch (roleId) {
            case 1:
                return getString(R.string.member_role_owner);
            case 2:
                return getString(R.string.member_role_admin);
            case 3:
                return getString(R.string.member_role_member);
            default:
                return "";
        }
    }

    /*根据自己的角色显示可用操作*/
    private void showActions() {
        // Needs homeRoleInfoBean to be set: getHomeRoleResult calls this only after storing a
        // non-null role, and saveHomeRoleSuccess checks for null first.
        int myRole = homeRoleInfoBean.getRoleId();
        // isSelf is true when the viewer opened their own entry; it turns off remove, transfer,
        // invite again and role change.
        boolean isSelf = homeRoleInfoBean.getUserId() == memberInfoBean.getUserId();
        boolean ownerOnOther = !isSelf && myRole == 1;
        // Example: an admin (2) viewing a member (3) may remove them, an admin viewing another
        // admin may not, and the owner may remove anyone but themselves.
        boolean canRemove = !isSelf && (myRole == 1 || (myRole == 2 && memberInfoBean.getRoleId() == 3));
        // Invite status 2 (join failed) and 3 (expired) can be invited again.
        boolean canInviteAgain = !isSelf && (myRole == 1 || myRole == 2)
                && (memberInfoBean.getInviteStatus() == 2 || memberInfoBean.getInviteStatus() == 3);

        // For oneself exactly one of delete and quit appears, chosen by whether the viewer is the
        // owner; for others neither does.
        bt_delete_home.setVisibility(isSelf && myRole == 1 ? View.VISIBLE : View.GONE);
        bt_quit_home.setVisibility(isSelf && myRole != 1 ? View.VISIBLE : View.GONE);
        bt_member_transfer.setVisibility(ownerOnOther ? View.VISIBLE : View.GONE);
        bt_member_remove.setVisibility(canRemove ? View.VISIBLE : View.GONE);
        bt_member_invite_again.setVisibility(canInviteAgain ? View.VISIBLE : View.GONE);
        iv_role_next.setVisibility(ownerOnOther ? View.VISIBLE : View.GONE);
        // The click handler repeats this check, which also covers clicks made before the role is
        // known.
        tv_member_role.setEnabled(ownerOnOther);
    }

    /**
     * One handler serves all seven ids and tells them apart by getId; quit, delete, remove and
     * transfer each confirm in a TipDialog whose callback starts the presenter call.
     */
    @OnClick({R.id.iv_back, R.id.tv_member_role, R.id.bt_quit_home, R.id.bt_delete_home, R.id.bt_member_invite_again, R.id.bt_member_remove, R.id.bt_member_transfer})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back only finishes; no result is returned to the caller.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_member_role) {
            // Only the owner may change another member's role, between admin (2) and member (3).
            if (homeRoleInfoBean == null || homeRoleInfoBean.getRoleId() != 1
                    || homeRoleInfoBean.getUserId() == memberInfoBean.getUserId()) {
                return;
            }
            // The callback sends a request only when the chosen role differs, and it stores that
            // role in pendingRoleId so saveHomeRoleSuccess can apply it.
            ChooseRoleDialog roleDialog = new ChooseRoleDialog(this, roleId -> {
                if (roleId != memberInfoBean.getRoleId()) {
                    showWaitingDialog(this);
                    pendingRoleId = roleId;
                    // Role and user ids are sent as strings built by concatenation.
                    mPresenter.saveHomeRole(this, homeId, roleId + "", memberInfoBean.getUserId() + "");
                }
            });
            roleDialog.show();
            // Preselects admin when the member is an admin, and member otherwise.
            roleDialog.setRoleId(memberInfoBean.getRoleId() == 2 ? 2 : 3);
        } else if (id == R.id.bt_quit_home) {
            // quitHome is passed only the activity, with no home id.
            TipDialog dialog = new TipDialog(this, () -> {
                showWaitingDialog(this);
                mPresenter.quitHome(this);
            });
            dialog.setText(getString(R.string.tips_quit_home_content));
            dialog.setTitleText(getString(R.string.tips_quit_home_title));
            dialog.show();
        } else if (id == R.id.bt_delete_home) {
            TipDialog dialog = new TipDialog(this, () -> {
                showWaitingDialog(this);
                mPresenter.deleteHome(this, homeId);
            });
            dialog.setText(getString(R.string.tips_home_delete));
            dialog.setTitleText(getString(R.string.home_delete));
            dialog.show();
        } else if (id == R.id.bt_member_invite_again) {
            // Only the home id and name are passed; the invite screen gets nothing about this
            // member.
            startActivity(new Intent(this, MemberInviteActivity.class)
                    .putExtra("HomeId", homeId)
                    .putExtra("HomeName", homeName));
        } else if (id == R.id.bt_member_remove) {
            TipDialog dialog = new TipDialog(this, () -> {
                showWaitingDialog(this);
                mPresenter.removeMember(this, homeId, memberInfoBean.getUserId() + "");
            });
            dialog.setText(getString(R.string.tips_remove_member_content));
            dialog.setTitleText(getString(R.string.tips_remove_member_title));
            dialog.show();
        } else if (id == R.id.bt_member_transfer) {
            TipDialog dialog = new TipDialog(this, () -> {
                showWaitingDialog(this);
                mPresenter.transferHome(this, homeId, memberInfoBean.getUserId() + "");
            });
            // The "MemberName" placeholder in the text is replaced with the name currently shown
            // on screen.
            dialog.setText(getString(R.string.tips_transfer_home_content).replace("MemberName", tv_member_name.getText().toString()));
            dialog.setTitleText(getString(R.string.tips_transfer_home_title));
            dialog.show();
        }
    }

    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        dismissWaittingDialog();
        // A null answer keeps the previous role, or none, and leaves the buttons as they are.
        if (homeRoleInfoBean == null) {
            return;
        }
        this.homeRoleInfoBean = homeRoleInfoBean;
        showActions();
    }

    /**
     * The presenter passes the message first and the error code second.
     */
    @Override
    public void getHomeRoleFail(String msg, String errorCode) {
        // Every failure, whatever its code, first dismisses the waiting dialog opened in onResume.
        dismissWaittingDialog();
        // The viewer no longer belongs to this home: the error page explains it and this screen
        // closes.
        if ("1004001007".equals(errorCode)) {
            // The error page is started from the application context, which Android allows only
            // with FLAG_ACTIVITY_NEW_TASK.
            Context context = MyApplication.getContext();
            Intent intent = new Intent(context, GeneralErrorPageWindow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", getString(R.string.User_does_not_join_home));
            intent.putExtra("title", getString(R.string.home_member_manage));
            intent.putExtra("errorCode", errorCode);
            context.startActivity(intent);
            // The screen closes afterwards, so returning from the error page does not land on a
            // home the viewer has left.
            finish();
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void quitHomeSuccess(String result) {
        // Quitting leaves the home, so the screen closes after the toast.
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.quit_home_success));
        finish();
    }

    @Override
    public void quitHomeFail(String str) {
        dismissWaittingDialog();
        ToastUtils.show(str);
    }

    @Override
    public void deleteHomeSuccess(Boolean isDelete) {
        dismissWaittingDialog();
        // Boolean.TRUE.equals treats null like false, so a null answer shows the failure toast and
        // the screen stays open.
        if (Boolean.TRUE.equals(isDelete)) {
            ToastUtils.show(getString(R.string.home_delete_success));
            finish();
        } else {
            ToastUtils.show(getString(R.string.home_delete_fail));
        }
    }

    @Override
    public void deleteHomeFail(String str) {
        dismissWaittingDialog();
        ToastUtils.show(str);
    }

    @Override
    public void saveHomeRoleSuccess(String str) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.save_success));
        memberInfoBean.setRoleId(pendingRoleId);
        // The label is rebuilt from the updated bean, and showActions runs again so the buttons
        // follow the new role.
        tv_member_role.setText(roleName(memberInfoBean.getRoleId()));
        if (homeRoleInfoBean != null) {
            showActions();
        }
    }

    @Override
    public void saveHomeRoleFail(String errMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errMsg);
    }

    /**
     * As with quit and transfer, a removal closes the screen on success.
     */
    @Override
    public void removeMemberSuccess(String str) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.remove_member_success));
        finish();
    }

    @Override
    public void removeMemberFail(String errMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errMsg);
    }

    @Override
    public void transferHomeSuccess(String str) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.transfer_home_success));
        finish();
    }

    @Override
    public void transferHomeFail(String errMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errMsg);
    }
}
