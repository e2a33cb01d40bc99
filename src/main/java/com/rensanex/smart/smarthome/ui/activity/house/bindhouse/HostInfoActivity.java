/*
 * Shows the current user's resident profile and lets them withdraw a pending binding or unbind an
 * approved one. initData reads the stored login bean, opens a waiting dialog and asks the
 * presenter for member info. The success callback fills the fields, locks them and stores the
 * community auth status. That status decides which confirmation the cancel button opens and which
 * presenter call follows. After a withdraw or unbind succeeds, a non-cancelable dialog appears
 * whose confirm finishes the activity.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class HostInfoActivity extends MVPBaseActivity<HostInfoContract.View, HostInfoPresenter> implements HostInfoContract.View {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.iv_face_next)
    ImageView ivFaceNext;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.ll_face)
    LinearLayout llFace;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_tittle)
    TextView tvTitle;
    @BindView(R.id.tv_face)
    TextView tvFace;
    /**
     * Auth status from the last member-info response: 0 selects the withdraw path and 1 the unbind
     * path. It stays 0 until that response arrives, and other values make the cancel button do
     * nothing.
     */
    private int communityStatus;

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(R.string.user_host_info);
        // The auth section is hidden when the view is set up.
        llAuth.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_host_info;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }


    @Override
    protected void initData() {
        super.initData();
        // With no presenter, no request is made and no waiting dialog is shown.
        if (mPresenter != null) {
            // If nothing is stored under "loginbean", a fresh LoginBean is used and its user id is
            // what goes to getMemberInfo.
            LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
            // The dialog is opened before the request so that getMemberInfoSuccess or
            // getMemberInfoFail can dismiss it.
            showWaitingDialog(this);
            mPresenter.getMemberInfo(this, loginBean.getUserId());
        }
    }

    @OnClick({R.id.btn_cancel, R.id.iv_back, R.id.ll_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Status 0 opens a withdraw confirmation that calls cancelBindCommunity. Status 1
                // opens an unbind confirmation with a red confirm button that calls
                // unBindCommunity. Neither request runs until the user confirms.
                if (communityStatus == 0) {
                    //取消
                    TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                        @Override
                        public void onSure() {
                            if (mPresenter != null) {
                                // The waiting dialog opened here is closed by the matching success
                                // or fail callback.
                                showWaitingDialog(HostInfoActivity.this);
                                mPresenter.cancelBindCommunity(HostInfoActivity.this);
                            }
                        }
                    });
                    tipDialog.setTitleText(getString(R.string.withdraw));
                    tipDialog.setText(getString(R.string.cancel_bind_community_tips));
                    tipDialog.show();
                } else if (communityStatus == 1) {
                    //解绑
                    TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                        @Override
                        public void onSure() {
                            if (mPresenter != null) {
                                showWaitingDialog(HostInfoActivity.this);
                                mPresenter.unBindCommunity(HostInfoActivity.this);
                            }
                        }
                    });
                    tipDialog.setSureTextBackground(R.drawable.bg_btn_cancel_red);
                    tipDialog.setText(getString(R.string.community_unbind_tips));
                    tipDialog.setTitleText(getString(R.string.community_unbind_title));
                    tipDialog.show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getMemberInfoSuccess(CommunityResidentInfo data) {
        // Dismissed before the null check so the dialog closes even when data is null; a null body
        // leaves the form unfilled and still editable.
        dismissWaittingDialog();
        if (data != null) {
            hideEditView();
            communityStatus = data.getCommunityAuthStatus();
            etName.setText(data.getName());
            // Sex 1 shows the man label and 0 the woman label; any other value leaves tvSex
            // untouched.
            if (1 == data.getSex()) {
                tvSex.setText(R.string.user_sex_man);
            } else if (data.getSex() == 0) {
                tvSex.setText(R.string.user_sex_women);
            }
            etPhone.setText(data.getPhone());
            etEmail.setText(data.getEmail());
            tvRole.setText(R.string.user_host);
            etIdCard.setText(data.getIdCard());
            String faceUrl = data.getFacePicture();
            // Without a face URL the image is hidden and the text is shown instead, holding the
            // not-set string that hideEditView put there.
            if (TextUtils.isEmpty(faceUrl)) {
                ivFace.setVisibility(View.GONE);
                tvFace.setVisibility(View.VISIBLE);
            } else {
                ivFace.setVisibility(View.VISIBLE);
                tvFace.setVisibility(View.GONE);
                // The face value is appended to Http.img_url to form the load address; a failed
                // load shows the default user icon.
                Glide.with(this).load(Http.img_url + faceUrl)
                        .error(R.mipmap.icon_default_user)
                        .into(ivFace);
            }
            // Statuses other than 0 and 1 leave the button's text as it was.
            if (data.getCommunityAuthStatus() == 0) {
                //审核中
                btnCancel.setText(R.string.withdraw);
            } else if (data.getCommunityAuthStatus() == 1) {
                //已绑定
                btnCancel.setText(R.string.unbind);
            }
        }

    }

    /**
     * Turns the form into a display: inputs are disabled, the sex radio group gives way to its
     * text, and the face row loses its arrow and click. Empty fields show the not-set hint.
     */
    private void hideEditView() {
        etName.setEnabled(false);
        tvSex.setVisibility(View.VISIBLE);
        rgSex.setVisibility(View.GONE);
        etPhone.setEnabled(false);
        etEmail.setEnabled(false);
        etIdCard.setEnabled(false);
        ivFaceNext.setVisibility(View.GONE);
        llFace.setEnabled(false);
        etName.setHint(R.string.not_set);
        etPhone.setHint(R.string.not_set);
        etEmail.setHint(R.string.not_set);
        etIdCard.setHint(R.string.not_set);
        tvFace.setText(R.string.not_set);
    }

    @Override
    public void getMemberInfoFail(String errorMsg) {
        dismissWaittingDialog();
        // The form is not locked on this path, since hideEditView runs only on success.
        ToastUtils.show(errorMsg);
    }

    @Override
    public void cancelBindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        tipDialog.setText(getString(R.string.cancel_success));
        tipDialog.setTitleText(getString(R.string.withdraw));
        // Not cancelable and with no cancel button, so leaving it means pressing confirm, which
        // finishes the activity.
        tipDialog.setCancelable(false);
        tipDialog.hideCancel();
        tipDialog.show();
    }

    @Override
    public void cancelBindCommunityFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    @Override
    public void unBindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        tipDialog.setText(getString(R.string.unbind_suceess));
        tipDialog.setTitleText(getString(R.string.community_unbind_title));
        // The same one-way dialog as after a withdraw, here for an unbind.
        tipDialog.setCancelable(false);
        tipDialog.hideCancel();
        tipDialog.show();
    }

    @Override
    public void unBindCommunityFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }
}
