/*
 * Collects a new home member's name, sex, ID number, phone, email and face photo, and submits them
 * as a MemberInfoBeanDTO through the presenter. On start it asks the presenter for the home's
 * details, and the success callback uses the community configs to show or hide the face and ID
 * "required" markers, which checkInfo then reads. A face image comes either from the photo picker
 * or from the camera intent. In both cases the bitmap is saved to a local file, compressed with
 * Luban when it exceeds 1 MiB, and its path is kept in faceFilePath for submission. Camera access
 * is checked before capture, and when it is refused a dialog offers to open the app's settings
 * page.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CommunityConfigs;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.EmailUtil;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.ChoosePicDialog;
import com.rensanex.smart.smarthome.view.dialog.PermissionTipsDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加成员页面，需要填写本地信息
 */

public class MemberAddActivity extends MVPBaseActivity<MemberAddContract.View, MemberAddPresenter> implements MemberAddContract.View {

    @BindView(R.id.iv_face)
    CircleImageView ivFace;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_tittle)
    TextView tvTitle;
    @BindView(R.id.tv_face_must)
    TextView tvFaceMust;
    @BindView(R.id.tv_id_card_must)
    TextView tvIdCardMust;

    /**
     * Registered once in initView through registerForActivityResult, and launched by the face
     * dialog's choosePhoto; its callback handles the picked image.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    /**
     * Filled from HomeIdManager in initView and passed to getHomeDetail, whose result decides
     * which fields are required.
     */
    private String homeId = "";
    /**
     * 上次点击时间，用于防连点
     */
    private long lastClickTime = 0L;
    private static final int PICK_REQ = 1000;
    /**
     * Request code for the camera intent; onActivityResult only processes results carrying this
     * code.
     */
    private static final int TAKE_REQ = 1001;
    private static final int REQUEST_PERMISSION_STORAGE = 111;
    private static final int REQUEST_PERMISSION_CAMERA = 112;

    private static final String TAG = "MemberAddActivity";

    /**
     * 本地头像图片存储地址
     */
    private String faceFilePath;
    /**
     * Points at the saved, uncompressed file, and showFace always displays this. After compression
     * the preview therefore shows the original while faceFilePath names the compressed copy.
     */
    private Uri imageUri;
    /**
     * Shown while the camera permission request is pending and dismissed in
     * onRequestPermissionsResult, whatever the outcome.
     */
    private PermissionTipsDialog permissionTipsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_add;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    @Override
    protected void initView() {
        super.initView();
        // Male is preselected, so a sex value is set even if the user never touches the radio
        // buttons.
        rbMale.setChecked(true);
        homeId = HomeIdManager.getInstance().getHomeManagerId();
        if (mPresenter != null) {
            // This waiting dialog is closed by getHomeDetailSuccess or getHomeDetailFail.
            showWaitingDialog(MemberAddActivity.this);
            mPresenter.getHomeDetail(this,homeId);
        }
        permissionTipsDialog = new PermissionTipsDialog(MemberAddActivity.this);
        // Registers a photo picker activity launcher in single-select mode.
        pickMedia =
                registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    // Callback is invoked after the user selects a media item or closes the
                    // photo picker.
                    try {
                        // The uri is null when the user closes the picker without choosing;
                        // nothing changes then.
                        if (uri != null) {
                            showWaitingDialog(MemberAddActivity.this);
                            Log.d("PhotoPicker", "Selected URI: " + uri);
                            // The picked image is decoded and copied to a local file, whose URI is then used to show it.
                            String fileName = "";
                            // On API 28 and up ImageDecoder is used; older versions fall back to
                            // MediaStore.Images.Media.getBitmap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), uri);
                                Bitmap icon = ImageDecoder.decodeBitmap(source);
                                fileName = FileUtils.saveScreenShot(MemberAddActivity.this, icon);
                            } else {
                                Bitmap icon = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                                fileName = FileUtils.saveScreenShot(MemberAddActivity.this, icon);
                            }
                            File file = new File(fileName);
                            imageUri = Uri.fromFile(file);
                            // 1024 * 1024 = 1,048,576 bytes. A 3 MB file goes to compress, whose
                            // listener later sets faceFilePath and closes the dialog; a 500 KB
                            // file is used directly here.
                            if (file.length() > 1024 * 1024) {
                                compress(fileName);
                            } else {
                                faceFilePath = file.getAbsolutePath();
                                showFace();
                                dismissWaittingDialog();
                            }
                        } else {
                            Log.d("PhotoPicker", "No media selected");
                        }
                    } catch (Exception e) {
                        // Any decode or save failure only closes the dialog, so faceFilePath and
                        // the preview keep their previous values.
                        e.printStackTrace();
                        dismissWaittingDialog();
                    }
                });
    }

    /**
     * Luban runs asynchronously after launch() and reports back through the listener.
     * ignoreBy(100) leaves files under 100 KB uncompressed, and output goes to the external cache
     * directory, or to the internal cache when that is unavailable.
     */
    private void compress(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .setTargetDir((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for GIFs in any letter case, so
                        // "A.GIF" is excluded from compression just like "a.gif".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Log.d(TAG, "onStart: 开始压缩");
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        Log.d(TAG, "onSuccess 压缩成功,大小:" + file.length() + ",路径:" + file.getAbsolutePath());
                        // Only a successful compression updates faceFilePath; imageUri still
                        // points at the uncompressed file.
                        faceFilePath = file.getAbsolutePath();
                        showFace();
                        dismissWaittingDialog();
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e(TAG, "onError: 压缩出错:" + e.toString());
                        // On failure faceFilePath is left as it was, so a required face check
                        // still fails if no earlier photo was accepted.
                        dismissWaittingDialog();
                    }
                }).launch();
    }

    /**
     * 判断拍照权限是否已授予
     */
    private boolean requestCameraPermission() {
        // isGranted only reports the current state and requests nothing; takePhoto asks for the
        // permission separately through requestPermissions.
        RxPermissions rxPermissions = new RxPermissions(MemberAddActivity.this);
        return rxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * Swaps the placeholder text for the image view, then loads imageUri into it.
     */
    private void showFace(){
        ivFace.setVisibility(View.VISIBLE);
        tvFace.setVisibility(View.GONE);
        ivFace.setImageURI(imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and results without data are ignored.
        if (resultCode == RESULT_OK
                && data != null) {
            if (requestCode == TAKE_REQ && data != null) {
                showWaitingDialog(MemberAddActivity.this);
                // No output URI is passed to ACTION_IMAGE_CAPTURE, so the camera returns its
                // bitmap in the "data" extra. That bitmap is saved and sized the same way as a
                // picked image.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                String fileName = FileUtils.saveScreenShot(this, bitmap);
                imageUri = Uri.fromFile(new File(fileName));
                File file = new File(fileName);
                if (file.length() > 1024 * 1024) {
                    compress(fileName);
                } else {
                    faceFilePath = file.getAbsolutePath();
                    showFace();
                    dismissWaittingDialog();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the same capture intent as takePhoto; a refusal shows a dialog whose
        // confirm button opens the settings page.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已获得拍照权限
                permissionTipsDialog.dismiss();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, TAKE_REQ);
            } else {
                permissionTipsDialog.dismiss();
                showMyDialog(getString(R.string.place_give_camera_permission));
            }
        }
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已获得存储权限
                permissionTipsDialog.dismiss();
                pickPhoto();// 调起系统相册
            } else {
                permissionTipsDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showMyDialog(getString(R.string.place_give_io_permission_image));
                } else {
                    showMyDialog(getString(R.string.place_give_io_permission));
                }
            }
        }
    }

    //调起系统相册，设置图片类型
    private void pickPhoto() {
        Intent picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(picIntent, getResources().getString(R.string.choose_picture)), PICK_REQ);
    }
    /**
     * For commit the steps run in order: debounce, required-field check, email check, build the
     * DTO, then submit. The result arrives in addTemporarySuccess or addTemporaryFail.
     */
    @OnClick({R.id.btn_commit, R.id.iv_back, R.id.ll_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Taps within 1.2 s of the last accepted tap are dropped, which prevents duplicate
                // submissions.
                if (isFastClick()) {
                    return;
                }
                if (mPresenter != null) {
                    // checkInfo has already recoloured every invalid field by the time this toast
                    // appears.
                    if (!checkInfo()) {
                        ToastUtils.show(getString(R.string.improve_information));
                        return;
                    }
                    String email = etEmail.getText().toString();
                    // The email is checked only after the required fields pass, so a form with
                    // both kinds of problem shows only the "improve information" toast.
                    if(!EmailUtil.isValidEmail(email)){
                        ToastUtils.show(getString(R.string.please_enter_the_correct_email));
                        return;
                    }
                    MemberInfoBeanDTO memberInfoBeanDTO = new MemberInfoBeanDTO();
                    memberInfoBeanDTO.setEmail(email);
                    memberInfoBeanDTO.setName(etName.getText().toString());
                    memberInfoBeanDTO.setFacePicFile(faceFilePath);
                    memberInfoBeanDTO.setIdCard(etIdCard.getText().toString());
                    memberInfoBeanDTO.setPhone(etPhone.getText().toString());
                    // Sex is encoded as female 0, male 1, and -1 when neither button is checked.
                    if (rbFemale.isChecked()) {
                        memberInfoBeanDTO.setSex(0);
                    } else if (rbMale.isChecked()) {
                        memberInfoBeanDTO.setSex(1);
                    } else {
                        memberInfoBeanDTO.setSex(-1);
                    }
                    // Closed by addTemporarySuccess or addTemporaryFail.
                    showWaitingDialog(this);
                    mPresenter.addTemporary(this, memberInfoBeanDTO);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_face:
                ChoosePicDialog picDialog = new ChoosePicDialog(MemberAddActivity.this, new ChoosePicDialog.DialogButtonListener() {
                    @Override
                    public void choosePhoto() {
                        // Opens the system photo picker restricted to images; the result goes to
                        // the callback registered in initView.
                        pickMedia.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    }

                    @Override
                    public void takePhoto() {
                        boolean b = requestCameraPermission();
                        if (b) {
                            Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intentPhoto, TAKE_REQ);
                        } else {
                            //还没有拍照权限
                            permissionTipsDialog.setTip(R.string.place_give_camera_permission);
                            permissionTipsDialog.show();
                            // The tips dialog stays visible until the system answers in
                            // onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);//去获取拍照权限
                        }
                    }
                });
                picDialog.show();
                break;
        }
    }

    /**
     * Every field is evaluated instead of stopping at the first failure, so all missing fields
     * turn red at once and valid ones go back to the normal colour. Name is always required; ID
     * and face are required only while their markers are visible. Example: an empty name with the
     * face marker hidden turns the name hint red, leaves the face text normal, and returns false.
     */
    private boolean checkInfo() {
        boolean result = true;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.setHintTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
            result = false;
        } else {
            etName.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }
        if(tvIdCardMust.getVisibility() == View.VISIBLE){
            //证件必填
            if (TextUtils.isEmpty(etIdCard.getText().toString())) {
                etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
                result = false;
            } else {
                etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
            }
        }else{
            etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }
        if(tvFaceMust.getVisibility() == View.VISIBLE){
            //人脸添加必填
            if (TextUtils.isEmpty(faceFilePath)) {
                tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
                result = false;
            } else {
                tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
            }
        }else{
            tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }
        return result;
    }

    /**
     * Opens this app's details page in system settings. If that throws, the general Settings
     * screen is opened instead.
     */
    private void getAppDetailSettingIntent(){
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e("HLQ_Struggle","APPLICATION_DETAILS_SETTINGS");
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        }catch (Exception e){
            Log.e("HLQ_Struggle",e.getLocalizedMessage());
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(settingsIntent);
        }
    }

    /**
     * The dialog's confirm action sends the user to the settings page to grant the refused
     * permission.
     */
    private void showMyDialog(String tip) {
        TipDialog tipDialog = new TipDialog(MemberAddActivity.this, () -> {
            getAppDetailSettingIntent();
        });
        tipDialog.setText(tip);
        tipDialog.setTitleText(getString(R.string.logout_tip));
        tipDialog.show();
    }

    /**
     * The success dialog has no cancel button, and confirming it closes this screen.
     */
    @Override
    public void addTemporarySuccess() {
        dismissWaittingDialog();
        TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                MemberAddActivity.this.finish();
            }
        });
        tipDialog.hideCancel();
        tipDialog.setTitleText(getString(R.string.commit));
        tipDialog.setText(getString(R.string.add_success));
        tipDialog.show();
    }

    @Override
    public void addTemporaryFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    /**
     * Config id 1 controls the face marker and id 2 the ID marker. A value of 0 hides the marker,
     * making the field optional; any other value shows it. Configs that are missing leave the
     * markers as the layout defines them.
     */
    @Override
    public void getHomeDetailSuccess(HomeInfoBean bean) {
        dismissWaittingDialog();
        if(bean != null){
            if(bean.getCommunityInfo() != null){
                if(bean.getCommunityInfo().getCommunityConfigs() != null && !bean.getCommunityInfo().getCommunityConfigs().isEmpty()){
                    //查看人脸入住条件和证件是否必填
                    for(CommunityConfigs communityConfigs : bean.getCommunityInfo().getCommunityConfigs()){
                        if(communityConfigs.getConfigId() == 1){
                            //人脸录入
                            tvFaceMust.setVisibility(communityConfigs.getConfigValue() == 0 ? View.GONE : View.VISIBLE);
                        }
                        if(communityConfigs.getConfigId() == 2){
                            //证件录入字段必填
                            tvIdCardMust.setVisibility(communityConfigs.getConfigValue() == 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void getHomeDetailFail(String errorCode, String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    /**
     * The first call (lastClickTime 0) always returns false and records the time. Rejected calls
     * do not update the time, so the window counts from the last accepted click. Example: accepted
     * at 10,000 ms, a click at 10,800 is rejected, and one at 11,300 is accepted because 1,300 ≥
     * 1,200.
     */
    public boolean isFastClick() {
        if (lastClickTime != 0 && (System.currentTimeMillis() - lastClickTime < 1200L)) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
    }
}
