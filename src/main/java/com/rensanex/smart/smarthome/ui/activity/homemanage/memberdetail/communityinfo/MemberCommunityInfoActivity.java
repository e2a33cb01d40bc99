/*
 * Shows one home member's community resident record, lets the user edit it, and runs its audit
 * workflow of submit, withdraw, resubmit and unbind. initData reads a jump source and a JSON
 * member bean from the intent, then getResidentData requests the home detail (community config
 * flags) and the caller's home role one after the other. The role callback then loads either the
 * resident info (source 0) or the host info (source 1), and setResidentInfoData fills the form,
 * picks an editable or read-only layout from the auth status, and styles the commit button. Face
 * photos come from the photo picker or the camera; they are saved to a local file, compressed with
 * Luban above 1 MiB, and their path is kept in faceFilePath for the submit DTOs. Presenter success
 * callbacks either reload through getResidentData or move on to HomeDetailActivity.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.communityinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CommitResidentDTO;
import com.rensanex.smart.smarthome.bean.CommunityConfigs;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberDetailsBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail.HomeDetailActivity;
import com.rensanex.smart.smarthome.util.EmailUtil;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.ChooseHomeRoleDialog;
import com.rensanex.smart.smarthome.view.dialog.ChoosePicDialog;
import com.rensanex.smart.smarthome.view.dialog.PermissionTipsDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The presenter answers each request through the contract methods near the end of the class, and
 * most of them first dismiss the waiting dialog that the request opened.
 */
public class MemberCommunityInfoActivity extends MVPBaseActivity<MemberCommunityInfoContract.View, MemberCommunityInfoPresenter> implements MemberCommunityInfoContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTitle;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_face_next)
    ImageView ivFaceNext;
    @BindView(R.id.tv_name_must)
    TextView tvNameMust;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rb_male)
    RadioButton rbMale;

    @BindView(R.id.rb_female)
    RadioButton rbFemale;

    @BindView(R.id.rg_sex)
    RadioGroup rgSex;

    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.tv_role)
    TextView tvRole;

    @BindView(R.id.iv_role_next)
    ImageView ivRoleNext;

    @BindView(R.id.tv_face_must)
    TextView tvFaceMust;

    @BindView(R.id.ll_auth)
    LinearLayout llAuth;

    @BindView(R.id.tv_face)
    TextView tvFace;

    @BindView(R.id.tv_id_card_must)
    TextView tvIdCardMust;

    @BindView(R.id.ll_role)
    LinearLayout llRole;

    @BindView(R.id.tv_auth)
    TextView tvAuth;

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.v_tips_split)
    View vTipsSplit;
    @BindView(R.id.ll_auth_tips)
    LinearLayout llAuthTips;
    @BindView(R.id.tv_auth_tips)
    TextView tvAuthTips;

    /**
     * Parsed from the MEMBER_DETAILS_BEAN extra in initData. Its source picks which record is
     * loaded, and its id and userId are passed to the resident load, cancel and unbind calls.
     */
    private MemberDetailsBean memberDetailsBean;
    /**
     * Stays null until the resident or host info arrives. onViewClicked ignores every button
     * except back while it is null, and getHomeDetailSuccess checks it before redrawing.
     */
    private CommunityResidentInfo communityResidentInfo;

    /**
     * File Uri of the locally saved, uncompressed copy of the chosen photo. setFace previews this
     * copy even when faceFilePath points to the compressed file.
     */
    private Uri imageUri;
    /**
     * Path placed in both submit DTOs. It stays unset until a photo is saved or compressed, and
     * checkRequire treats an empty value as a missing face when the face is marked as required.
     */
    private String faceFilePath;

    /**
     * Matched in onRequestPermissionsResult against the code passed to requestPermissions.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 112;
    private static final int REQUEST_PERMISSION_STORAGE = 111;
    /**
     * Matched in onActivityResult to recognise the camera capture result.
     */
    private static final int TAKE_REQ = 1001;

    private static final int PICK_REQ = 1000;
    /**
     * Registered in initView, which must happen before the activity reaches STARTED for the
     * Activity Result API to accept it.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;


    /**
     * Seeded from the record in setResidentInfoData and changed by the role dialog. It is sent
     * only in CommitResidentDTO; the labels map 1, 2 and 3 to host, family and tenant.
     */
    private int inhabitantTypeId;

    private static final String TAG = MemberCommunityInfoActivity.class.getSimpleName();

    /**
     * Comes from the JUMP_SOURCE extra and defaults to 1. A value of 1 selects the resident calls
     * (commitResidentInfo, cancelResidentInfoCommit, unbindResident); any other value selects the
     * community binding calls (bindCommunity, cancelBindCommunity, unBindCommunity) and the host
     * title.
     */
    private int jumpSource;
    private PermissionTipsDialog permissionTipsDialog;
    private String homeId = "";

    /**
     * Config entries from the home detail. Entry id 1 controls the face required marker and id 2
     * the ID card marker. It is null until getHomeDetailSuccess stores it.
     */
    private List<CommunityConfigs> communityConfigsList;

    /**
     * Set in getHomeRoleResult before the resident record is requested, so setResidentInfoData can
     * read the caller's role and user id.
     */
    private HomeRoleInfoBean homeRoleInfoBean;

    /**
     * Formats the audit and join timestamps shown in the tips row. Locale.ROOT keeps the digits
     * and separators the same whatever the device language.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_community_info;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    @Override
    protected void initView() {
        super.initView();
        homeId = HomeIdManager.getInstance().getHomeManagerId();
        permissionTipsDialog = new PermissionTipsDialog(this);
        // The picker callback decodes the chosen image and writes it to a local file. It then
        // either compresses the file or uses it directly, so faceFilePath always names a file
        // path, never a content Uri.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    try {
                        if (uri != null) {
                            // Decoding and saving can be slow. Each branch below, including the
                            // catch, closes this dialog or hands it to compress, whose callbacks
                            // close it.
                            showWaitingDialog(this);
                            Log.d("PhotoPicker", "Selected URI: " + uri);
                            //获取Uri的Bitmap对象
                            Bitmap bitmap_update;
                            // ImageDecoder exists from API 28; older devices use the MediaStore
                            // getBitmap call instead.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), uri);
                                bitmap_update = ImageDecoder.decodeBitmap(source);
                            } else {
                                bitmap_update = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            }
                            // Saving to a file gives Luban and the upload DTOs a plain path to
                            // work with.
                            String localPath = FileUtils.saveScreenShot(this, bitmap_update);
                            File localFile = new File(localPath);
                            imageUri = Uri.fromFile(localFile);
                            // The threshold is 1024 * 1024 = 1,048,576 bytes. A 2,000,000-byte
                            // file goes to compress, while a 500,000-byte file is used as is and
                            // the dialog closes here.
                            if (localFile.length() > (1024 * 1024)) {
                                compress(localPath);
                            } else {
                                faceFilePath = localFile.getAbsolutePath();
                                setFace();
                                dismissWaittingDialog();
                            }

                        } else {
                            // PickVisualMedia returns a null Uri when the user backs out of the
                            // picker, so nothing changes.
                            Log.d("PhotoPicker", "No media selected");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissWaittingDialog();
                    }

                }
        );

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra counts as source 1, which selects the resident flow and title.
        jumpSource = getIntent().getIntExtra("JUMP_SOURCE", 1);
        if (jumpSource == 1) {
            tvTitle.setText(R.string.community_resident_info);
        } else {
            tvTitle.setText(R.string.user_host_info);
        }
        String memberDetails = getIntent().getStringExtra("MEMBER_DETAILS_BEAN");
        memberDetailsBean = new Gson().fromJson(memberDetails, MemberDetailsBean.class);
        // Starts the load chain only after memberDetailsBean is parsed, because getHomeRoleResult
        // reads it.
        getResidentData();
    }

    /**
     * Also used to reload after a successful commit, withdraw or unbind, and from the
     * certification dialog. Only getHomeDetail and getHomeRole are issued here; the resident or
     * host fetch follows from getHomeRoleResult. One waiting dialog covers both requests.
     */
    private void getResidentData() {
        if (null != mPresenter) {
            showWaitingDialog(this);
            mPresenter.getHomeDetail(this, homeId);
            mPresenter.getHomeRole(this);
        }
    }

    /**
     * Compresses a saved photo asynchronously and reports the result through the listener below,
     * which sets faceFilePath and closes the waiting dialog. Output goes to the external cache
     * directory, or to the internal cache when external storage is unavailable.
     */
    private void compress(String localPath) {
        Luban.with(this)
                .load(localPath)
                .ignoreBy(100)
                .setTargetDir((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath())

                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for empty paths and .gif names, matched
                        // case-insensitively, keeps Luban from compressing those files.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.ROOT).endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.d(TAG, "onStart: 开始压缩");
                    }

                    @Override
                    public void onSuccess(int index, File compressFile) {
                        Log.d(TAG, "onSuccess 压缩成功,大小:" + compressFile.length() + ",路径:" + compressFile.getAbsolutePath() + "");
                        // Only a successful compression replaces faceFilePath. The preview still
                        // shows imageUri, the uncompressed copy.
                        faceFilePath = compressFile.getAbsolutePath();
                        setFace();
                        dismissWaittingDialog();
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // On failure faceFilePath keeps its previous value, so a new photo is not
                        // attached.
                        Log.e(TAG, "onError: 压缩出错:" + e.toString());
                        dismissWaittingDialog();
                    }
                }).launch();

    }


    /**
     * Only checks whether the camera permission is already granted; it returns true when granted
     * and requests nothing.
     */
    private boolean requestCameraPermission() {
        return new RxPermissions(this).isGranted(android.Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK capture for TAKE_REQ is handled. Cancelled captures and other request
        // codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            if (requestCode == TAKE_REQ) {
                if (data != null) {
                    showWaitingDialog(this);
                    // ACTION_IMAGE_CAPTURE without an output Uri returns a small thumbnail Bitmap
                    // in the "data" extra. That Bitmap is saved and then sized against the same 1
                    // MiB threshold as picked images.
                    Bundle extras = data.getExtras();
                    //获取相机返回的数据，并转换为Bitmap图片格式
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    String localPath = FileUtils.saveScreenShot(this, bitmap);
                    imageUri = Uri.fromFile(new File(localPath));
                    File localFile = new File(localPath);
                    if (localFile.length() > (1024 * 1024)) {
                        compress(localPath);
                    } else {
                        faceFilePath = localFile.getAbsolutePath();
                        setFace();
                        dismissWaittingDialog();
                    }
                }
            }
        }
    }

    /**
     * The tips dialog was shown while the system prompt was open, so it is dismissed on both grant
     * and denial. A denial opens a dialog whose confirm button leads to the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // Only the first result is checked, since each request here asks for a single
            // permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionTipsDialog.dismiss();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(camera, TAKE_REQ);
            } else {
                permissionTipsDialog.dismiss();
                showMyDialog(getString(R.string.place_give_camera_permission));
            }
        }
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionTipsDialog.dismiss();
                pickPhoto();
            } else {
                permissionTipsDialog.dismiss();
                // From API 33 a different message text is shown for the denied photo permission.
                if (Build.VERSION.SDK_INT >= 33) {
                    showMyDialog(getString(R.string.place_give_io_permission_image));
                } else {
                    showMyDialog(getString(R.string.place_give_io_permission));
                }
            }
        }
    }

    /**
     * Opens the system image picker through a chooser, tagged with PICK_REQ.
     */
    private void pickPhoto() {
        Intent target = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(target, getResources().getString(R.string.choose_picture));
        startActivityForResult(chooser, PICK_REQ);
    }

    /**
     * Opens this app's details page in system settings. If that intent cannot be started, it falls
     * back to the general settings screen.
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        try {
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e("HLQ_Struggle", "APPLICATION_DETAILS_SETTINGS");
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        } catch (Exception e) {
            Log.e("HLQ_Struggle", e.getLocalizedMessage());
            Intent intent = new Intent("android.settings.SETTINGS");
            context.startActivity(intent);
        }
    }


    /**
     * Confirming the dialog calls getAppDetailSettingIntent, so the user can grant the permission
     * by hand.
     */
    private void showMyDialog(String text) {
        TipDialog tipDialog = new TipDialog(this, this::getAppDetailSettingIntent);
        tipDialog.setText(text);
        tipDialog.setTitleText(getString(R.string.logout_tip));
        tipDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.ll_role, R.id.ll_face})
    public void onViewClicked(View view) {
        // Every action except back needs the loaded record, so taps before the data arrives do
        // nothing.
        if (view.getId() != R.id.iv_back && null == communityResidentInfo) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_face:
                // The face row reacts only when the status is neither 0 nor 1, for example -1 or
                // 2. While a record is in audit or approved, the photo cannot change.
                if ((communityResidentInfo.getCommunityAuthStatus() != 0) && (communityResidentInfo.getCommunityAuthStatus() != 1)) {
                    new ChoosePicDialog(this, new ChoosePicDialog.DialogButtonListener() {
                        @Override
                        public void choosePhoto() {
                            pickMedia.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());
                        }

                        @Override
                        public void takePhoto() {
                            // Without the camera permission, the tips dialog is shown next to the
                            // system prompt, and the capture starts from
                            // onRequestPermissionsResult once the permission is granted.
                            if (!requestCameraPermission()) {
                                permissionTipsDialog.setTip(R.string.place_give_camera_permission);
                                permissionTipsDialog.show();
                                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                            } else {
                                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(camera, TAKE_REQ);
                            }
                        }
                    }).show();
                }
                break;

            case R.id.ll_role:
                // Only a record whose roleId is 1 may change the inhabitant type. The dialog
                // starts on the current inhabitantTypeId.
                if (communityResidentInfo.getRoleId() == 1) {
                    new ChooseHomeRoleDialog(this, inhabitantTypeId, inhabitantTypeId -> {
                        MemberCommunityInfoActivity.this.inhabitantTypeId = inhabitantTypeId;
                        // Only types 1 and 2 update the label. Any other choice still changes
                        // inhabitantTypeId but leaves the previous text.
                        if (inhabitantTypeId == 1) {
                            tvRole.setText(R.string.user_host);
                        } else if (inhabitantTypeId == 2) {
                            tvRole.setText(R.string.user_family);
                        }

                    }).show();
                }
                break;

            case R.id.btn_commit:
                // The commit button's action depends on the auth status: -1 submits, 0 withdraws,
                // 2 resubmits and 1 unbinds. Any other status does nothing.
                switch (communityResidentInfo.getCommunityAuthStatus()) {
                    case -1:
                        // In the resident flow the user confirms before the input is checked. In
                        // the binding flow the input is checked first and bindCommunity is called
                        // with the record's area and community ids.
                        if (jumpSource == 1) {
                            TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                                @Override
                                public void onSure() {
                                    // Validation runs inside onSure, so a failed check closes
                                    // nothing and sends nothing.
                                    if (!checkInput()) return;
                                    if (null != mPresenter) {
                                        showWaitingDialog(MemberCommunityInfoActivity.this);
                                        mPresenter.commitResidentInfo(MemberCommunityInfoActivity.this, buildCommitResidentDTO());
                                    }
                                }
                            });
                            tipDialog.setTitleText(getString(R.string.resident_info_modify));
                            tipDialog.setText(getString(R.string.resident_info_modify_tips));
                            tipDialog.show();
                        } else {
                            if (null != mPresenter) {
                                if (!checkInput()) return;
                                showWaitingDialog(this);
                                mPresenter.bindCommunity(this, communityResidentInfo.getAreaId(), communityResidentInfo.getCommunityId(), buildMemberInfoBeanDTO());
                            }
                        }
                        break;

                    case 0:
                        TipDialog tipDialog = getTipDialog();
                        tipDialog.setTitleText(getString(R.string.withdraw));
                        tipDialog.setText(getString(R.string.withdraw_tips));
                        tipDialog.show();
                        break;

                    case 2:
                        // A rejected record (status 2) is resubmitted without a confirmation
                        // dialog, through the same two paths as status -1.
                        if (jumpSource == 1) {
                            if (null != mPresenter) {
                                if (!checkInput()) return;
                                showWaitingDialog(this);
                                mPresenter.commitResidentInfo(this, buildCommitResidentDTO());
                            }
                        } else {
                            if (null != mPresenter) {
                                if (!checkInput()) return;
                                showWaitingDialog(this);
                                mPresenter.bindCommunity(this, communityResidentInfo.getAreaId(), communityResidentInfo.getCommunityId(), buildMemberInfoBeanDTO());
                            }
                        }
                        break;

                    case 1:
                        // Unbinding always asks for confirmation first. The binding flow's dialog
                        // uses a red confirm background.
                        if (jumpSource == 1) {
                            TipDialog tipDialog1 = new TipDialog(this, () -> {
                                if (null != mPresenter) {
                                    showWaitingDialog(this);
                                    mPresenter.unbindResident(this, memberDetailsBean.getId(), memberDetailsBean.getUserId());
                                }
                            });
                            tipDialog1.setTitleText(getString(R.string.unbind));
                            tipDialog1.setText(getString(R.string.unbind_tips));
                            tipDialog1.show();
                        } else {
                            TipDialog tipDialog2 = new TipDialog(this, () -> {
                                if (null != mPresenter) {
                                    showWaitingDialog(this);
                                    mPresenter.unBindCommunity(this);
                                }
                            });
                            tipDialog2.setSureTextBackground(R.drawable.bg_btn_cancel_red);
                            tipDialog2.setText(getString(R.string.community_unbind_tips));
                            tipDialog2.setTitleText(getString(R.string.community_unbind_title));
                            tipDialog2.show();
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Builds the withdraw confirmation. Its confirm button cancels the resident submission when
     * jumpSource is 1, and cancels the community binding otherwise.
     */
    private TipDialog getTipDialog() {
        TipDialog.DialogButtonListener dialogButtonListener;
        if (jumpSource == 1) {
            dialogButtonListener = () -> {
                if (null != mPresenter) {
                    showWaitingDialog(this);
                    mPresenter.cancelResidentInfoCommit(this, memberDetailsBean.getId(), memberDetailsBean.getUserId());
                }
            };
        } else {
            dialogButtonListener = () -> {
                if (null != mPresenter) {
                    showWaitingDialog(this);
                    mPresenter.cancelBindCommunity(this);
                }
            };
        }

        return new TipDialog(this, dialogButtonListener);
    }

    /**
     * Used for status -1 (not yet submitted) and status 2 (rejected). It unlocks the inputs and
     * sets the required markers that checkRequire later reads.
     */
    private void showEditView() {
        etName.setEnabled(true);
        tvSex.setVisibility(View.GONE);
        rgSex.setVisibility(View.VISIBLE);

        etPhone.setEnabled(true);
        etEmail.setEnabled(true);

        etIdCard.setEnabled(true);
        llRole.setEnabled(true);

        // With no picture on record, the text placeholder replaces the image view in the face row.
        if (TextUtils.isEmpty(communityResidentInfo.getFacePicture())) {
            tvFace.setVisibility(View.VISIBLE);
            ivFace.setVisibility(View.GONE);
        } else {
            tvFace.setVisibility(View.GONE);
            ivFace.setVisibility(View.VISIBLE);
        }
        // The role arrow appears only for a roleId of 1, the same condition that opens the role
        // dialog.
        if (communityResidentInfo.getRoleId() == 1) {
            ivRoleNext.setVisibility(View.VISIBLE);
        } else {
            ivRoleNext.setVisibility(View.GONE);
        }
        ivFaceNext.setVisibility(View.VISIBLE);
        tvNameMust.setVisibility(View.VISIBLE);
        etName.setHint(R.string.hint_user_name);
        etPhone.setHint(R.string.input_phone);
        etEmail.setHint(R.string.input_email);
        etIdCard.setHint(R.string.hint_id_card);
        tvFace.setText(R.string.unbounded);


        // A configValue of 0 hides an asterisk and any other value shows it, so this loop decides
        // whether the face and ID card are mandatory. For example, config id 2 with value 1 makes
        // an empty ID card fail checkRequire. With no config list, the markers keep whatever
        // visibility they already had.
        if (communityConfigsList != null && !communityConfigsList.isEmpty()) {
            for (CommunityConfigs bean : communityConfigsList) {
                if (bean.getConfigId() == 1) {
                    tvFaceMust.setVisibility(bean.getConfigValue() == 0 ? View.GONE : View.VISIBLE);
                }
                if (bean.getConfigId() == 2) {
                    tvIdCardMust.setVisibility(bean.getConfigValue() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Read-only layout for status 0 and 1. It locks every input, hides all required markers and
     * arrows, and shows "not set" hints for empty fields.
     */
    private void showNormalView() {
        etName.setEnabled(false);
        tvNameMust.setVisibility(View.GONE);
        tvSex.setVisibility(View.VISIBLE);
        rgSex.setVisibility(View.GONE);

        etPhone.setEnabled(false);
        etEmail.setEnabled(false);

        etIdCard.setEnabled(false);
        llRole.setEnabled(false);

        ivFace.setVisibility(View.VISIBLE);
        tvFace.setVisibility(View.GONE);
        ivRoleNext.setVisibility(View.GONE);
        ivFaceNext.setVisibility(View.GONE);
        tvFaceMust.setVisibility(View.GONE);
        tvIdCardMust.setVisibility(View.GONE);

        etName.setHint(R.string.not_set);
        etPhone.setHint(R.string.not_set);
        etEmail.setHint(R.string.not_set);
        etIdCard.setHint(R.string.not_set);
        tvFace.setText(R.string.not_set);
    }


    /**
     * Styles the commit button, the status label and the tips row from the auth status. The status
     * labels are to_be_submit for -1, checking for 0, audit_failure for 2 and approved for 1.
     */
    private void setAuhStatus() {
        switch (communityResidentInfo.getCommunityAuthStatus()) {
            case -1:
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_btn_background));
                btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
                btnCommit.setText(R.string.commit);

                tvAuth.setText(R.string.to_be_submit);
                tvAuth.setTextColor(ContextCompat.getColor(this, R.color.color_FF850B));

                vTipsSplit.setVisibility(View.GONE);
                llAuthTips.setVisibility(View.GONE);
                break;

            case 0:
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dialog_edit_btn_cancel));
                btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_F63C3C));
                btnCommit.setText(R.string.withdraw);

                tvAuth.setText(R.string.checking);
                tvAuth.setTextColor(ContextCompat.getColor(this, R.color.color_FF850B));

                // In the resident flow the tips row shows the audit time. In the binding flow the
                // whole auth block is hidden again, even though setResidentInfoData made it
                // visible just before.
                if (jumpSource == 1) {
                    vTipsSplit.setVisibility(View.VISIBLE);
                    llAuthTips.setVisibility(View.VISIBLE);
                    tvAuthTips.setText(getString(R.string.bind_community_commit_time_tips, simpleDateFormat.format(communityResidentInfo.getAuditTime())));
                } else {
                    llAuth.setVisibility(View.GONE);
                    vTipsSplit.setVisibility(View.GONE);
                    llAuthTips.setVisibility(View.GONE);
                }

                break;

            case 2:
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dialog_edit_btn_cancel));
                btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_FF850B));
                btnCommit.setText(R.string.commit);

                tvAuth.setText(R.string.audit_failure);
                tvAuth.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));

                vTipsSplit.setVisibility(View.VISIBLE);
                llAuthTips.setVisibility(View.VISIBLE);
                // A rejected record shows the server's rejection reason in the tips row, in both
                // flows.
                tvAuthTips.setText(communityResidentInfo.getRejectionReason());
                break;

            case 1:
                btnCommit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dialog_edit_btn_cancel));
                btnCommit.setTextColor(ContextCompat.getColor(this, R.color.color_F63C3C));
                btnCommit.setText(R.string.unbind);

                tvAuth.setText(R.string.approved);
                tvAuth.setTextColor(ContextCompat.getColor(this, R.color.color_34C759));


                if (jumpSource == 1) {
                    vTipsSplit.setVisibility(View.VISIBLE);
                    llAuthTips.setVisibility(View.VISIBLE);
                    // The join time is formatted with the same pattern as the audit time, for
                    // example 2000-01-01 08:30:00.
                    tvAuthTips.setText(getString(R.string.bind_community_join_time_tips, simpleDateFormat.format(communityResidentInfo.getJoinTime())));
                } else {
                    llAuth.setVisibility(View.GONE);
                    vTipsSplit.setVisibility(View.GONE);
                    llAuthTips.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Builds the resident submission from the form. Sex is 1 for male, 0 for female and -1 when
     * neither button is checked. The text fields are trimmed, and the member and user ids come
     * from the loaded record.
     */
    private CommitResidentDTO buildCommitResidentDTO() {
        int sex;
        if (rbMale.isChecked()) {
            sex = 1;
        } else if (rbFemale.isChecked()) {
            sex = 0;
        } else {
            sex = -1;
        }
        CommitResidentDTO commitResidentDTO = new CommitResidentDTO();
        commitResidentDTO.setEmail(etEmail.getText().toString().trim());
        commitResidentDTO.setFacePicFile(faceFilePath);
        commitResidentDTO.setIdCard(etIdCard.getText().toString().trim());
        commitResidentDTO.setName(etName.getText().toString().trim());
        commitResidentDTO.setPhone(etPhone.getText().toString().trim());
        commitResidentDTO.setSex(sex);
        commitResidentDTO.setMemberId(communityResidentInfo.getMemberId());
        commitResidentDTO.setUserId(communityResidentInfo.getUserId());
        commitResidentDTO.setInhabitantTypeId(inhabitantTypeId);
        return commitResidentDTO;
    }

    /**
     * Builds the community binding payload. It carries the same sex encoding, but no ids or
     * inhabitant type. Name and email are trimmed, while ID card and phone are sent as typed.
     */
    private MemberInfoBeanDTO buildMemberInfoBeanDTO() {
        MemberInfoBeanDTO memberInfoBeanDTO = new MemberInfoBeanDTO();
        memberInfoBeanDTO.setEmail(etEmail.getText().toString().trim());
        memberInfoBeanDTO.setName(etName.getText().toString().trim());
        memberInfoBeanDTO.setFacePicFile(faceFilePath);
        memberInfoBeanDTO.setIdCard(etIdCard.getText().toString());
        memberInfoBeanDTO.setPhone(etPhone.getText().toString());
        if (rbFemale.isChecked()) {
            memberInfoBeanDTO.setSex(0);
        } else if (rbMale.isChecked()) {
            memberInfoBeanDTO.setSex(1);
        } else {
            memberInfoBeanDTO.setSex(-1);
        }
        return memberInfoBeanDTO;
    }

    /**
     * Swaps the face placeholder text for the image view and shows the saved local copy.
     */
    private void setFace() {
        tvFace.setVisibility(View.GONE);
        ivFace.setVisibility(View.VISIBLE);
        ivFace.setImageURI(imageUri);
    }

    /**
     * Runs every check, without stopping at the first failure, so each missing field turns its
     * hint or text red at once. The name is always required; the ID card and face are required
     * only while their markers are visible. For example, with an empty name and a hidden ID card
     * marker, only the name hint turns red and the result is false.
     */
    private boolean checkRequire() {
        boolean b = true;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            etName.setHintTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
            b = false;
        } else {
            etName.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }
        if (tvIdCardMust.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etIdCard.getText().toString())) {
            etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
            b = false;
        } else {
            etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }

        if (tvFaceMust.getVisibility() == View.VISIBLE && TextUtils.isEmpty(faceFilePath)) {
            tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
            b = false;
        } else {
            tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }
        return b;
    }

    /**
     * Checks the required fields first, then the email format through EmailUtil. Each failure
     * shows its own toast and returns false.
     */
    private boolean checkInput() {
        if (!checkRequire()) {
            ToastUtils.show(getString(R.string.improve_information));
            return false;
        }
        if (!EmailUtil.isValidEmail(etEmail.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.please_enter_the_correct_email));
            return false;
        }
        return true;
    }

    @Override
    public void getHomeCommunityResidentInfoSuccess(CommunityResidentInfo bean) {
        dismissWaittingDialog();
        // A null bean only closes the dialog and leaves the current form as it was.
        if (null != bean) {
            communityResidentInfo = bean;
            setResidentInfoData();
        }
    }

    private void setResidentInfoData() {
        // Seeds the role dialog's starting selection, so an untouched form submits the stored
        // type.
        inhabitantTypeId = communityResidentInfo.getInhabitantTypeId();

        // Status -1 and 2 allow editing; every other status is shown read-only.
        if (communityResidentInfo.getCommunityAuthStatus() == -1 || communityResidentInfo.getCommunityAuthStatus() == 2) {
            showEditView();
        } else {
            showNormalView();
        }

        etName.setText(communityResidentInfo.getName());

        // A sex value other than 0 or 1 leaves the radio buttons and the sex text unchanged.
        if (communityResidentInfo.getSex() == 0) {
            rbFemale.setChecked(true);
            rbMale.setChecked(false);
            tvSex.setText(getString(R.string.user_sex_women));
        } else if (communityResidentInfo.getSex() == 1) {
            rbFemale.setChecked(false);
            rbMale.setChecked(true);
            tvSex.setText(getString(R.string.user_sex_man));
        }
        etPhone.setText(communityResidentInfo.getPhone());
        etEmail.setText(communityResidentInfo.getEmail());

        // An inhabitant type other than 1, 2 or 3 leaves the role label empty.
        String inhabitantType = "";
        switch (communityResidentInfo.getInhabitantTypeId()) {
            case 1:
                inhabitantType = getString(R.string.user_host);
                break;

            case 2:
                inhabitantType = getString(R.string.user_family);
                break;

            case 3:
                inhabitantType = getString(R.string.user_tenant);
                break;
        }

        tvRole.setText(inhabitantType);
        etIdCard.setText(communityResidentInfo.getIdCard());

        // The stored picture path is appended to Http.img_url. If loading fails, the default user
        // icon is shown.
        Glide.with(this)
                .load(Http.img_url + communityResidentInfo.getFacePicture())
                .error(R.mipmap.icon_default_user)
                .into(ivFace);

        // Made visible before setAuhStatus, which hides it again for status 0 and 1 in the binding
        // flow.
        llAuth.setVisibility(View.VISIBLE);

        setAuhStatus();

        // The commit button is shown only to a caller whose roleId is 1, or to the member whose
        // record this is. This reads homeRoleInfoBean, which getHomeRoleResult stores before
        // requesting the record.
        if (homeRoleInfoBean.getRoleId() == 1 || homeRoleInfoBean.getUserId() == communityResidentInfo.getUserId()) {
            btnCommit.setVisibility(View.VISIBLE);
        } else {
            btnCommit.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHomeCommunityResidentInfoFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void commitResidentInfoSuccess() {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.deal_success));
        // Reloads the whole chain so the new status, button style and tips are taken from the
        // server.
        getResidentData();
    }

    @Override
    public void commitResidentInfoFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void cancelResidentInfoCommitSuccess() {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.deal_success));
        // After a withdrawal the reload brings the record back to its editable status.
        getResidentData();
    }

    @Override
    public void cancelResidentInfoCommitFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void unbindResidentSuccess() {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.deal_success));
        // Reloads after unbinding, so the screen shows whatever status the server now reports.
        getResidentData();
    }

    @Override
    public void unbindResidentFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        // The first waiting dialog ends here, and a new one is opened for the follow-up record
        // request.
        dismissWaittingDialog();
        if (null != homeRoleInfoBean && null != mPresenter) {
            this.homeRoleInfoBean = homeRoleInfoBean;
            showWaitingDialog(this);
            // Source 0 loads the member's resident record and source 1 loads the host info. Both
            // results end in setResidentInfoData.
            if (memberDetailsBean.getSource() == 0) {
                mPresenter.getHomeCommunityResidentInfo(this, memberDetailsBean.getId(), memberDetailsBean.getUserId());
            } else if (memberDetailsBean.getSource() == 1) {
                mPresenter.getHostInfo(this);
            }
        }
    }

    @Override
    public void getHomeRoleFail(String msg, String errorCode) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    /**
     * This may arrive before or after the record. If it arrives after the record and the record is
     * editable, the edit view is redrawn so the required markers follow the config. If it arrives
     * before, setResidentInfoData applies the stored list itself.
     */
    @Override
    public void getHomeDetailSuccess(HomeInfoBean bean) {
        if (null != bean && null != bean.getCommunityInfo()) {
            communityConfigsList = bean.getCommunityInfo().getCommunityConfigs();
            if (null != communityResidentInfo && (communityResidentInfo.getCommunityAuthStatus() == -1 || communityResidentInfo.getCommunityAuthStatus() == 2)) {
                showEditView();
            }
        }
    }

    @Override
    public void getHomeDetailFail(String errorCode, String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    /**
     * The dialog has no cancel button and cannot be dismissed, so the only way forward is to
     * HomeDetailActivity.
     */
    @Override
    public void bindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
            @Override
            public void onSure() {
                jumpActivity(HomeDetailActivity.class);
            }
        });
        tipDialog.setText(getString(R.string.commit_success));
        tipDialog.hideCancel();
        tipDialog.hideTitle();
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    @Override
    public void bindCommunityFail(String errorCode, String errorMsg) {
        dismissWaittingDialog();
        TipDialog tipDialog;
        // The first server code shows a certification dialog whose confirm reloads the data. The
        // second shows the host-exists message. Every other code names the record's area path. In
        // these last two cases confirming closes the screen.
        if (errorCode.equals("1004016005")) {
            tipDialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                @Override
                public void onSure() {
                    getResidentData();
                }
            });
            tipDialog.setText(getString(R.string.certification_tips));
            tipDialog.setTitleText(getString(R.string.certification));

        } else if (errorCode.equals("1004014013")) {
            tipDialog = new TipDialog(this, () -> {
                MemberCommunityInfoActivity.this.finish();
            });
            tipDialog.setText(getString(R.string.community_has_host_tips));
            tipDialog.setTitleText(getString(R.string.bind_fail));
            tipDialog.hideCancel();
            tipDialog.setCancelable(false);

        } else {
            tipDialog = new TipDialog(this, () -> {
                MemberCommunityInfoActivity.this.finish();
            });
            tipDialog.setText(getString(R.string.bind_what_home_fail, communityResidentInfo.getAreaNamePath()));
            tipDialog.setTitleText(getString(R.string.bind_fail));
            tipDialog.hideCancel();
            tipDialog.setCancelable(false);
        }
        tipDialog.show();
    }

    /**
     * Same non-dismissable, confirm-only dialog as a successful bind, leading to
     * HomeDetailActivity.
     */
    @Override
    public void cancelBindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog tipDialog = new TipDialog(this, (() -> {
            jumpActivity(HomeDetailActivity.class);
        }));
        tipDialog.setText(getString(R.string.cancel_success));
        tipDialog.hideTitle();
        tipDialog.setCancelable(false);
        tipDialog.hideCancel();
        tipDialog.show();
    }

    @Override
    public void cancelBindCommunityFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    /**
     * Confirming the unbind result also returns to HomeDetailActivity, through a dialog that
     * cannot be cancelled.
     */
    @Override
    public void unBindCommunitySuccess() {
        dismissWaittingDialog();
        TipDialog tipDialog = new TipDialog(this, (() -> {
            jumpActivity(HomeDetailActivity.class);
        }));
        tipDialog.setText(getString(R.string.unbind_suceess));
        tipDialog.setTitleText(getString(R.string.community_unbind_title));
        tipDialog.setCancelable(false);
        tipDialog.hideCancel();
        tipDialog.show();
    }

    @Override
    public void unBindCommunityFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

    /**
     * The host info for source 1 fills the same form as a resident record, through
     * setResidentInfoData.
     */
    @Override
    public void getHostInfoSuccess(CommunityResidentInfo bean) {
        dismissWaittingDialog();
        if (null != bean) {
            communityResidentInfo = bean;
            setResidentInfoData();
        }
    }

    @Override
    public void getHostInfoFail(String errorMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errorMsg);
    }

}
