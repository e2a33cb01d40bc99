/*
 * Shows the signed-in user's profile from the cached login record and lets the user change the
 * nickname, account name, gender and avatar, or go on to the phone binding, email binding and
 * account-security screens. onResume reloads every field from the Hawk "loginbean" entry, so
 * changes made in other screens appear on return. Each edit stores which field is pending in
 * updateType and asks the presenter to change the user info. The presenter replies through
 * changeInfoSuccess or changeInfoFail, which read updateType to pick the cached field to write or
 * the radio state to restore. updateType holds only one pending edit, so a reply is applied to
 * whichever edit was started last. An avatar goes through pick or capture, optional Luban
 * compression, uploadFile, and only then changeUserInfo with the returned file name.
 */
package com.rensanex.smart.smarthome.ui.activity.userinfo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.account.AccountSafeActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.changebind.ChangeBindActivity;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.UriUtils;
import com.rensanex.smart.smarthome.view.dialog.ChoosePicDialog;
import com.rensanex.smart.smarthome.view.dialog.EditAccountDialog;
import com.rensanex.smart.smarthome.view.dialog.EditNameDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description 个人信息页
 */
public class UserInfoActivity extends MVPBaseActivity<UserInfoContract.View, UserInfoPresenter> implements UserInfoContract.View {

    private static final String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_head)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.iv_account_go)
    ImageView ivAccountGo;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    // 点击的是：1 名字；2 账号；3 性别；4 头像
    private int updateType = 1;
    /**
     * Display name shown in tvName; after an edit it holds the new nickname until
     * changeInfoSuccess writes it into the cache.
     */
    private String name;
    /**
     * Account name entered in the dialog, written into the cached record only when the change
     * succeeds.
     */
    private String accountName;
    /**
     * Last gender sent, "MALE" or "FEMALE", committed to the cache on success.
     */
    private String sex;
    /**
     * Local Uri of the picked or captured image, shown in ivHeader only after the server accepts
     * the new avatar.
     */
    private Uri imageUri;
    /**
     * Cached login record loaded in loadInfoData; the success handlers change it and write it back
     * under the same Hawk key.
     */
    private LoginBean loginBean;
    /**
     * File name returned by the upload, stored as the avatar so the next load builds the image URL
     * from it.
     */
    private String mFileName;
    private String phone;
    /**
     * Only assigned when both a phone number and an area code are present, so otherwise it keeps
     * its earlier value.
     */
    private String areaCode;
    private String email;
    /**
     * Once true, the account-name row shows a toast instead of the edit dialog.
     */
    private boolean isUsernameFroze;
    /**
     * Request codes that let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int PICK_REQ = 1000;
    private static final int TAKE_REQ = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.person_center));
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    private void loadInfoData() {
        // With nothing stored, an empty LoginBean is used. The avatar URL is Http.img_url followed
        // by the stored avatar name, and the default icon is shown if loading fails.
        loginBean = Hawk.get("loginbean", new LoginBean());

        Glide.with(this)
                .load(Http.img_url + loginBean.getUserModel().getAvatar())
                .error(R.mipmap.icon_default_user)
                .into(ivHeader);

        // Name falls back in order: nickname, then phone number, then email. A user with no
        // nickname but a phone number sees the phone number.
        if (TextUtils.isEmpty(loginBean.getUserModel().getNickname())) {
            if (TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber())) {
                name = loginBean.getUserModel().getEmail();
            } else {
                name = loginBean.getUserModel().getPhoneNumber();
            }
        } else {
            name = loginBean.getUserModel().getNickname();
        }
        tvName.setText(name);

        isUsernameFroze = loginBean.getUserModel().getIsUsernameFroze();
        tvAccount.setText(loginBean.getUserModel().getAccount());
        // INVISIBLE hides the arrow but keeps its space; after a successful rename the arrow is
        // set to GONE instead.
        if (isUsernameFroze) {
            ivAccountGo.setVisibility(View.INVISIBLE);
        }

        // Any gender value other than these three leaves both radio buttons as they were.
        if ("UNKNOWN".equals(loginBean.getUserModel().getGender())) {
            // 如果没获取到性别信息，两个都不选中
            rbFemale.setChecked(false);
            rbMale.setChecked(false);
        } else if ("MALE".equals(loginBean.getUserModel().getGender())) {
            rbFemale.setChecked(false);
            rbMale.setChecked(true);
        } else if ("FEMALE".equals(loginBean.getUserModel().getGender())) {
            rbFemale.setChecked(true);
            rbMale.setChecked(false);
        }

        phone = loginBean.getUserModel().getPhoneNumber();
        if (!TextUtils.isEmpty(phone)) {
            tvPhoneNumber.setText(phone);
            if (!TextUtils.isEmpty(loginBean.getUserModel().getAreaCode())) {
                areaCode = loginBean.getUserModel().getAreaCode();
            }
        } else {
            tvPhoneNumber.setText(getString(R.string.unbounded));
        }
        email = loginBean.getUserModel().getEmail();
        if (!TextUtils.isEmpty(email)) {
            tvEmail.setText(email);
        } else {
            tvEmail.setText(getString(R.string.unbounded));
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so bindings changed in ChangeBindActivity or VerifyCodeActivity
        // show up when the user returns.
        super.onResume();
        loadInfoData();
    }

    /**
     * All clickable rows share this handler, and updateType is set before each request so the
     * reply callbacks know which field to apply.
     */
    @OnClick({R.id.iv_back, R.id.ll_account, R.id.ll_account_name, R.id.ll_head, R.id.ll_name, R.id.ll_phone, R.id.ll_email, R.id.rb_female, R.id.rb_male})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_name:
                // Set when the row is tapped, even if the dialog is then dismissed without saving.
                updateType = 1;
                // The lambda parameter shadows the field, so this.name is assigned so that
                // changeInfoSuccess can cache the new nickname.
                EditNameDialog nameDialog = new EditNameDialog(this, name -> {
                    showWaitingDialog(this);
                    this.name = name;
                    // Arguments are name, area code, gender, avatar file name and account; only
                    // the nickname slot is filled here.
                    mPresenter.changeUserInfo(this, name, "", "", "", "");
                });
                // The current display name is offered as the dialog hint.
                nameDialog.setHint(name);
                nameDialog.show();
                break;
            case R.id.ll_account_name:
                updateType = 2;
                // updateType is already 2 here, but no request is sent when the name is frozen.
                if (isUsernameFroze) {
                    ToastUtils.show(getString(R.string.account_only_one));
                    break;
                }
                EditAccountDialog accountDialog = new EditAccountDialog(this, accountName -> {
                    showWaitingDialog(this);
                    this.accountName = accountName;
                    mPresenter.changeUserInfo(this, "", "", "", "", accountName);
                });
                accountDialog.setTitleText(getString(R.string.change_account_name));
                accountDialog.setHint(getString(R.string.user_edit_one));
                accountDialog.setLimit();
                accountDialog.show();
                break;
            case R.id.rb_female:
                updateType = 3;
                sex = "FEMALE";
                // Sent at once with no waiting dialog; the radio button is already checked, and
                // changeInfoFail restores both buttons from the cached gender.
                mPresenter.changeUserInfo(this, "", "", sex, "", "");
                break;
            case R.id.rb_male:
                updateType = 3;
                sex = "MALE";
                mPresenter.changeUserInfo(this, "", "", sex, "", "");
                break;
            case R.id.ll_head:
                // 修改头像
                ChoosePicDialog dialog = new ChoosePicDialog(this, new ChoosePicDialog.DialogButtonListener() {
                    @Override
                    public void choosePhoto() {
                        if (!requestStoragePermission()) {
                            showMyDialog(getString(R.string.place_give_io_permission));
                        } else {
                            pickPhoto();
                        }
                    }

                    @Override
                    public void takePhoto() {
                        if (!requestCameraPermission()) {
                            showMyDialog(getString(R.string.place_give_camera_permission));
                        } else {
                            // No output Uri is supplied, so the result carries a thumbnail bitmap
                            // in the "data" extra, which onActivityResult saves to a file.
                            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(capture, TAKE_REQ);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_phone:
                // With neither a phone nor an email bound there is no way to verify the user, so
                // only a toast is shown.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtils.show(getString(R.string.please_bind));
                    break;
                }
                // 从未绑定手机，直接前往检验邮箱流程
                if (TextUtils.isEmpty(phone)) {
                    // code_type 2 goes with the "email" extra and code_type 1 with "phone" and
                    // "areaCode", as the extras in this switch show.
                    Intent intent = new Intent(this, VerifyCodeActivity.class);
                    intent.putExtra("code_type", 2);
                    intent.putExtra("email", email);
                    intent.putExtra("function", 2);
                    startActivity(intent);
                    break;
                }
                // 绑定改绑
                Intent intent = new Intent(this, ChangeBindActivity.class);
                // A bound phone opens the change-binding screen with the current number and area
                // code.
                intent.putExtra("code_type", 1);
                intent.putExtra("phone", phone);
                intent.putExtra("areaCode", areaCode);
                startActivity(intent);
                break;
            case R.id.ll_email:
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtils.show(getString(R.string.please_bind));
                    break;
                }
                // 从未绑定邮箱，直接前往检验手机流程
                if (TextUtils.isEmpty(email)) {
                    Intent email_intent = new Intent(this, VerifyCodeActivity.class);
                    email_intent.putExtra("code_type", 1);
                    email_intent.putExtra("phone", phone);
                    email_intent.putExtra("areaCode", areaCode);
                    email_intent.putExtra("function", 2);
                    startActivity(email_intent);
                    break;
                }
                // 绑定改绑
                Intent email_intent = new Intent(this, ChangeBindActivity.class);
                // A bound email opens the change-binding screen with the current address.
                email_intent.putExtra("code_type", 2);
                email_intent.putExtra("email", email);
                startActivity(email_intent);
                break;
            case R.id.ll_account:
                jumpActivity(AccountSafeActivity.class);
                break;
        }
    }

    @Override
    public void changeInfoFail(String msg) {
        dismissWaittingDialog();
        if (updateType == 3) {
            rbFemale.setChecked("FEMALE".equals(loginBean.getUserModel().getGender()));
            rbMale.setChecked("MALE".equals(loginBean.getUserModel().getGender()));
        }
        ToastUtils.show(msg);
    }

    @Override
    public void changeInfoSuccess() {
        dismissWaittingDialog();
        if (updateType == 1) {
            loginBean.getUserModel().setNickname(name);
            Hawk.put("loginbean", loginBean);
            ToastUtils.show(getString(R.string.change_success));
            tvName.setText(name);
        } else if (updateType == 2) {
            // The account name can be set once; marking it frozen locally blocks later taps
            // without reloading.
            isUsernameFroze = true;
            loginBean.getUserModel().setAccount(accountName);
            loginBean.getUserModel().setIsUsernameFroze(isUsernameFroze);
            Hawk.put("loginbean", loginBean);
            ToastUtils.show(getString(R.string.change_success));
            tvAccount.setText(accountName);
            ivAccountGo.setVisibility(View.GONE);
        } else if (updateType == 3) {
            // The radio button already shows the new gender, so only the cache is updated.
            loginBean.getUserModel().setGender(sex);
            Hawk.put("loginbean", loginBean);
            ToastUtils.show(getString(R.string.change_success));
        } else if (updateType == 4) {
            // Shows the local image instead of reloading it from the server, while the cache keeps
            // the server file name for later loads.
            ivHeader.setImageURI(imageUri);
            loginBean.getUserModel().setAvatar(mFileName);
            Hawk.put("loginbean", loginBean);
            ToastUtils.show(getString(R.string.change_success));
        }
    }

    @Override
    public void uploadFileSuccess(String fileName) {
        updateType = 4;
        mFileName = fileName;
        mPresenter.changeUserInfo(this, "", "", "", fileName, "");
    }

    @Override
    public void uploadFileFail(String errorMsg) {
        // Ends the avatar flow without calling changeUserInfo.
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    private void pickPhoto() {
        // Opens a chooser over apps that can pick from external image storage.
        Intent pickImg = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(pickImg, getResources().getString(R.string.choose_picture)),
                PICK_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. The waiting dialog shown below is dismissed by the
        // upload, change or compression failure callbacks, or by changeInfoSuccess.
        if (resultCode == RESULT_OK) {
            // 获取成功
            if (data == null)
                return;
            showWaitingDialog(this);
            if (requestCode == PICK_REQ) {
                imageUri = data.getData();
                // The content Uri is turned into a file path so the size can be checked and the
                // file uploaded or compressed.
                String img_path = UriUtils.getPicturePathFromUri(UserInfoActivity.this, imageUri);
                File file = new File(img_path);
                Log.d(TAG, "图片大小: " + file.length());
                Log.d(TAG, "路径: " + (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath());
                //如果大于1M
                if (file.length() > 1024 * 1024) {
                    compress(img_path);
                } else {
                    mPresenter.uploadFile(UserInfoActivity.this, new File(img_path));
                }
            } else if (requestCode == TAKE_REQ) {
                if (data == null) return;
                // 获取拍照的返回值
                Bitmap photo_bitmap = (Bitmap) data.getExtras().get("data");
                // 保存截图到指定目录并返回该文件
                String img_path = FileUtils.saveScreenShot(this, photo_bitmap);
                // Points at the saved file so changeInfoSuccess can display it.
                imageUri = Uri.fromFile(new File(img_path));
                compress(img_path);
            }
        }
    }

    /**
     * Compresses with Luban, skipping files under 100 KB, and writes output to the external cache
     * dir or, if that is unavailable, the internal cache dir.
     */
    private void compress(String img_path) {
        Luban.with(this)
                .load(img_path)
                .ignoreBy(100)
                .setTargetDir((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Rejects empty paths and names ending in ".gif", compared in lower case
                        // using Locale.ROOT.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        Log.d(TAG, "onStart: 开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d(TAG, "onSuccess " + "压缩成功,大小:" + file.length() + ",路径:" + file.getAbsolutePath());
                        //上传头像
                        mPresenter.uploadFile(UserInfoActivity.this, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: 压缩出错:" + e.toString());
                        dismissWaittingDialog();
                        ToastUtils.show(e.toString());
                    }
                }).launch();
    }

    private boolean requestCameraPermission() {
        // Only reports the current grant state; no permission prompt is shown.
        return new RxPermissions(this).isGranted(Manifest.permission.CAMERA);
    }

    private boolean requestStoragePermission() {
        return new RxPermissions(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 跳转到应用详情设置页
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                Log.e("HLQ_Struggle", "APPLICATION_DETAILS_SETTINGS");
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The data Uri has the form "package:" followed by the app's package name.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("HLQ_Struggle", e.getLocalizedMessage());
            //出现异常则跳转到系统设置界面
            Intent intent2 = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(intent2);
        }
    }

    private void showMyDialog(String notice){
        // The dialog's confirm action opens the settings page so the user can grant the missing
        // permission.
        TipDialog dialog=new TipDialog(this, () -> getAppDetailSettingIntent());
        dialog.setText(notice);
        dialog.setTitleText(getString((R.string.logout_tip)));
        dialog.show();
    }
}
