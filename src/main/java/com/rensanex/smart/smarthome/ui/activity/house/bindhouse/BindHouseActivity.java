/*
 * Runs a two-step flow for joining a community. In the first step the user picks an area level by
 * level. In the second step the user fills in member details and a face photo, and the form is
 * submitted through the presenter. initData reads the community id and the stored user id, then
 * getData asks the presenter for member info and community info. Community info stores the config
 * list and requests the area types, which become adapter rows sorted by level. Each chosen area id
 * goes into selectedAreaIdMap, keyed by level, where it gates both the next level's request and
 * the commit button. The presenter calls back through the View methods at the bottom, and each of
 * those closes the waiting dialog that the matching request opened.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.BindHouseAdapter;
import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.AreaTypeBean;
import com.rensanex.smart.smarthome.bean.BindHouseAreaItemBean;
import com.rensanex.smart.smarthome.bean.CommunityConfigs;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.EmailUtil;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.view.dialog.ChooseAreaDialog;
import com.rensanex.smart.smarthome.view.dialog.ChoosePicDialog;
import com.rensanex.smart.smarthome.view.dialog.PermissionTipsDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BindHouseActivity extends MVPBaseActivity<BindHouseContract.View, BindHousePresenter> implements BindHouseContract.View {
    private final static String TAG = BindHouseActivity.class.getSimpleName();
    /**
     * Permission request codes, matched in onRequestPermissionsResult; the storage branch there is
     * the only place pickPhoto is called from.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 111;
    private static final int REQUEST_PERMISSION_CAMERA = 112;

    /**
     * Codes for startActivityForResult; onActivityResult processes only TAKE_REQ, and PICK_REQ is
     * only sent by pickPhoto.
     */
    private static final int PICK_REQ = 1000;
    private static final int TAKE_REQ = 1001;
    private PermissionTipsDialog permissionTipsDialog;

    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.ll_auth)
    LinearLayout llAuth;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.ll_face)
    LinearLayout llFace;
    @BindView(R.id.tv_face)
    TextView tvFace;
    @BindView(R.id.iv_face)
    CircleImageView ivFace;
    @BindView(R.id.iv_face_next)
    ImageView ivFaceNext;
    @BindView(R.id.layout_member)
    View viewMember;
    @BindView(R.id.tv_tittle)
    TextView tvTitle;
    @BindView(R.id.tv_name_must)
    TextView tvNameMust;
    @BindView(R.id.tv_id_card_must)
    TextView tvIdCardMust;
    @BindView(R.id.tv_face_must)
    TextView tvFaceMust;
    @BindView(R.id.group_area)
    Group gpArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Local path of the face image submitted in bindCommunity. It points to the saved copy when
     * that copy is at most 1 MiB, otherwise to Luban's compressed output; empty means no new photo
     * this session.
     */
    private String faceFilePath;
    /**
     * File URI of the saved, uncompressed copy; showFace previews this even when faceFilePath
     * points to a compressed file.
     */
    private Uri imageUri;

    private String communityId;

    /**
     * False while the area step is shown, true on the member form; the commit and back buttons
     * both branch on it.
     */
    private boolean isMember = false;
    //记录当前区域哪一个列表被点击，记录它的position
    private int currentPosition;
    //记录每个id下中所选择的id
    private HashMap<Integer, String> selectedAreaIdMap = new HashMap<>();
    /**
     * One row per area level, sorted by ascending level in getAreaInfoSuccess; the same list
     * instance is handed to the adapter, so edits here show after notifyItemChanged.
     */
    private List<BindHouseAreaItemBean> bindHouseAreaItemBeanList = new ArrayList<>();
    private BindHouseAdapter adapter;

    /**
     * Read from the stored login bean in initData; 0 or the bean's default if nothing was stored.
     */
    private int userId;


    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    /**
     * Set from the server's member record; lets checkInfo accept a required face when no new photo
     * was chosen.
     */
    private boolean hasFace;

    @Override
    protected void initView() {
        // The commit button starts disabled and only becomes enabled once every area level has a
        // selection.
        super.initView();
        tvTitle.setText(getString(R.string.join_community));
        btnCommit.setText(R.string.next);
        setBtnEnable(false);
        initRecyclerView();
        permissionTipsDialog = new PermissionTipsDialog(this);
        // Registers a photo picker activity launcher in single-select mode.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            try {
                // A null URI means the picker was closed without a choice, so nothing is shown and
                // no dialog is opened.
                if (uri != null) {
                    showWaitingDialog(this);
                    Log.d("PhotoPicker", "Selected URI: " + uri);
                    Bitmap original = null;
                    // ImageDecoder exists from API 28 (P); older versions fall back to
                    // MediaStore.Images.Media.getBitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        original = ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.getContentResolver(), uri));
                    } else {
                        original = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    }
                    // The decoded bitmap is written to a local file so both the size check and the
                    // upload work on a plain file path rather than a content URI.
                    String pathName = FileUtils.saveScreenShot(BindHouseActivity.this, original);
                    File file = new File(pathName);

                    imageUri = Uri.fromFile(file);
                    // The threshold is 1,048,576 bytes. A 2,500,000-byte file goes to compress,
                    // whose callbacks close the waiting dialog; a 600,000-byte file is used as it
                    // is and the dialog closes here.
                    if (file.length() > 1024 * 1024) {
                        compress(pathName);
                    } else {
                        faceFilePath = file.getAbsolutePath();
                        showFace();

                        dismissWaittingDialog();
                    }


                } else {
                    Log.d("PhotoPicker", "No media selected");
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissWaittingDialog();
            }
        });
        // tvSex is the read-only sex label; these listeners keep it in step with the radio
        // buttons, which are only shown in edit mode.
        rbMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvSex.setText(R.string.user_sex_man);
            }
        });
        rbFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvSex.setText(R.string.user_sex_women);
            }

        });
        // Checked after the listeners are attached so the listener also fills tvSex with the male
        // text by default.
        rbMale.setChecked(true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null when the extra is missing; it is passed unchanged to getCommunityInfo and every
        // area-details request.
        communityId = getIntent().getStringExtra("communityId");
        // Falls back to a fresh LoginBean when nothing is stored under "loginbean".
        LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
        userId = loginBean.getUserId();
        getData();
    }

    /**
     * Starts both requests under one waiting dialog. It is also called again from the confirm
     * button of the first bindCommunityFail dialog.
     */
    private void getData() {
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.getMemberInfo(this, userId);
            mPresenter.getCommunityInfo(this, communityId);
        }
    }

    private void initRecyclerView() {
        // Starts with no data; rows arrive through setNewData in getAreaInfoSuccess.
        adapter = new BindHouseAdapter(null, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BindHouseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String typeName, int level) {
                currentPosition = position;
                //第一级可以直接请求接口
                if (position == 0) {
                    showWaitingDialog(BindHouseActivity.this);
                    mPresenter.getAreaDetailsInfo(BindHouseActivity.this, level, communityId, null);
                } else {
                    //从第二级开始需要前一级依赖当前级
                    String key = selectedAreaIdMap.get(level - 1);
                    // Without the parent choice no request is made and the user is told to choose
                    // in order.
                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.show(R.string.please_select_in_hierarchical_order);
                    } else {
                        showWaitingDialog(BindHouseActivity.this);
                        //请求接口的时需要传入前一级的id，请求当前级接口
                        mPresenter.getAreaDetailsInfo(BindHouseActivity.this, level, communityId, key);
                    }


                }

            }
        });
        rv.setAdapter(adapter);
    }

    private void compress(String pathName) {
        // Called only for files above 1 MiB. The waiting dialog opened by the caller is closed in
        // onSuccess or onError.
        Luban.with(this)
                .load(pathName)//传入要压缩的图片
                .ignoreBy(100)//忽略不压缩图片的大小
                .setTargetDir((getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded, so such input is not compressed.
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
                        Log.d(TAG, "onSuccess 压缩成功,大小:" + compressFile.length() + ",路径:" + compressFile.getAbsolutePath());
                        // The upload uses the compressed file, while the preview keeps showing
                        // imageUri.
                        faceFilePath = compressFile.getAbsolutePath();
                        showFace();

                        dismissWaittingDialog();
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // On error faceFilePath keeps whatever value it had before this photo.
                        Log.e(TAG, "onError: 压缩出错:" + e.toString());
                        dismissWaittingDialog();
                    }
                }).launch();
    }

    /**
     * Only checks whether CAMERA is already granted; the request itself is made in takePhoto.
     */
    private boolean requestCameraPermission() {
        return new RxPermissions(this).isGranted(Manifest.permission.CAMERA);
    }


    /**
     * Swaps the placeholder text for the image preview loaded from imageUri.
     */
    private void showFace() {
        ivFace.setVisibility(View.VISIBLE);
        tvFace.setVisibility(View.GONE);
        ivFace.setImageURI(imageUri);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_house;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_0E0E0F;
    }

    /**
     * Besides enabling the button, switches its text colour and background so the disabled state
     * is visible.
     */
    private void setBtnEnable(boolean isEnable) {
        btnCommit.setEnabled(isEnable);
        if (isEnable) {
            btnCommit.setTextColor(getColor(R.color.color_common_text));
            btnCommit.setBackgroundResource(R.drawable.shape_btn_background);
        } else {
            btnCommit.setTextColor(getColor(R.color.color_common_text_gray));
            btnCommit.setBackgroundResource(R.drawable.shape_btn_background_not_enable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing result Intent is ignored without touching the current
        // face.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == TAKE_REQ && data != null) {
            showWaitingDialog(this);
            // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small thumbnail Bitmap
            // under the "data" extra; it then follows the same save, size-check and compress path
            // as the picker.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            String pathName = FileUtils.saveScreenShot(BindHouseActivity.this, photo);
            imageUri = Uri.fromFile(new File(pathName));
            File file = new File(pathName);
            if (file.length() > 1024 * 1024) {
                compress(pathName);
            } else {
                faceFilePath = file.getAbsolutePath();
                showFace();
                dismissWaittingDialog();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the request is interrupted, is treated
        // as a denial. Both outcomes close the tips dialog shown with the request.
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionTipsDialog.dismiss();
                // On a camera grant, capture starts right away, so the user does not have to tap
                // again.
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, TAKE_REQ);
            } else {
                permissionTipsDialog.dismiss();
                showMyDialog(getString(R.string.place_give_camera_permission));
            }
        }
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionTipsDialog.dismiss();
                pickPhoto();

            } else {
                permissionTipsDialog.dismiss();
                // From API 33 (TIRAMISU) the denial text refers to the image permission instead of
                // the general storage permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    showMyDialog(getString(R.string.place_give_io_permission_image));
                } else {
                    showMyDialog(getString(R.string.place_give_io_permission));

                }
            }
        }
    }

    private void pickPhoto() {
        // ACTION_PICK on external images, wrapped in a chooser; its result uses PICK_REQ.
        Intent getAlbum = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(getAlbum, getResources().getString(R.string.choose_picture));
        startActivityForResult(chooser, PICK_REQ);
    }


    /**
     * Opens this app's detail page in system settings. If that launch throws, for example when no
     * activity handles the action, it opens the general settings screen instead.
     */
    private void getAppDetailSettingIntent() {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e("SettingsIntent", "APPLICATION_DETAILS_SETTINGS");
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("SettingsIntent", e.getLocalizedMessage());
            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
            context.startActivity(settingsIntent);
        }
    }

    private void showMyDialog(String text) {
        // The dialog's confirm action leads to the app settings page, where a denied permission
        // can be granted.
        TipDialog dialog = new TipDialog(this, () -> getAppDetailSettingIntent());
        dialog.setText(text);
        dialog.setTitleText(getString(R.string.logout_tip));
        dialog.show();
    }

    /**
     * 获取当前列表的id
     *
     * @return 当前列表已选择的区域id，未选择时返回空字符串
     */
    private String getSelectAreaId() {
        //当前列表的区域类型
        int level = bindHouseAreaItemBeanList.get(currentPosition).getAreaTypeLevel();
        // The level comes from the row at currentPosition. The id found is passed to
        // ChooseAreaDialog as the current choice, and an empty string means nothing has been
        // chosen yet.
        String id = selectedAreaIdMap.get(level);
        if (TextUtils.isEmpty(id)) {
            id = "";
            return id;
        }
        return id;
    }

    private void bindCommunity() {
        // With no area rows there is no level to bind to, so it returns silently.
        if (mPresenter == null
                ||
                bindHouseAreaItemBeanList.isEmpty()
        ) {

            return;
        }
        // Binds to the id chosen for the last row, which after sorting is the highest level. With
        // levels 1, 2 and 3, the id stored under key 3 is sent.
        String areaId = selectedAreaIdMap.get(bindHouseAreaItemBeanList.get(bindHouseAreaItemBeanList.size() - 1).getAreaTypeLevel());
        // The || short-circuits, so checkInfo only runs, and only recolours hints, when an area id
        // is present.
        if (TextUtils.isEmpty(areaId) || !checkInfo()){
            ToastUtils.show(getString(R.string.improve_information));
            return;
        }
        String email = etEmail.getText().toString();
        if (!EmailUtil.isValidEmail(email)){
            ToastUtils.show(getString(R.string.please_enter_the_correct_email));
            return;
        }
        MemberInfoBeanDTO memberInfoBeanDTO = new MemberInfoBeanDTO();
        memberInfoBeanDTO.setEmail(email);
        memberInfoBeanDTO.setName(etName.getText().toString());
        memberInfoBeanDTO.setFacePicFile(faceFilePath);
        memberInfoBeanDTO.setIdCard(etIdCard.getText().toString());
        memberInfoBeanDTO.setPhone(etPhone.getText().toString());
        // Sex codes sent: female 0, male 1, and -1 when neither button is checked.
        if (rbFemale.isChecked()) {
            memberInfoBeanDTO.setSex(0);
        } else if (rbMale.isChecked()) {
            memberInfoBeanDTO.setSex(1);

        } else {
            memberInfoBeanDTO.setSex(-1);
        }
        showWaitingDialog(this);
        mPresenter.bindCommunity(this, areaId, communityId, memberInfoBeanDTO);
    }

    private void showMemberView() {
        // Step two: hides the auth block and the area group, shows the member layout and relabels
        // the commit button.
        tvTitle.setText(R.string.user_host_info);
        llAuth.setVisibility(View.GONE);
        gpArea.setVisibility(View.GONE);
        viewMember.setVisibility(View.VISIBLE);
        btnCommit.setText(R.string.commit);
        tvNameMust.setVisibility(View.VISIBLE);

    }

    private void showEditView() {
        // Only reached from getMemberInfoSuccess. It makes the member fields editable and replaces
        // the sex label with the radio group.
        etName.setEnabled(true);
        tvSex.setVisibility(View.GONE);
        rgSex.setVisibility(View.VISIBLE);
        etPhone.setEnabled(true);
        etEmail.setEnabled(true);
        etIdCard.setEnabled(true);
        ivFaceNext.setVisibility(View.VISIBLE);
        tvNameMust.setVisibility(View.VISIBLE);
        llFace.setEnabled(true);
    }

    private void showAreaView() {
        // Back to step one; the area selections and the member inputs stay as they were.
        gpArea.setVisibility(View.VISIBLE);
        viewMember.setVisibility(View.GONE);

        tvTitle.setText(getString(R.string.join_community));
        btnCommit.setText(R.string.next);
    }

    private void setMemberInfo(CommunityResidentInfo info){
        etName.setText(info.getName());
        // Server sex 1 checks male and 0 checks female; any other value leaves the radio buttons
        // as they are, which is male by default from initView.
        if (1 == info.getSex()){
            rbFemale.setChecked(false);
            rbMale.setChecked(true);
        }else if (info.getSex() == 0){
            rbFemale.setChecked(true);
            rbMale.setChecked(false);
        }
        etPhone.setText(info.getPhone());
        etEmail.setText(info.getEmail());
        tvRole.setText(R.string.user_host);

        etIdCard.setText(info.getIdCard());

        String facePicture = info.getFacePicture();
        // hasFace records whether the server already holds a face picture, so checkInfo can accept
        // it in place of a new file.
        if (TextUtils.isEmpty(facePicture)){
            hasFace = false;
            ivFace.setVisibility(View.GONE);
            tvFace.setVisibility(View.VISIBLE);
        }else {
            hasFace = true;
            ivFace.setVisibility(View.VISIBLE);
            tvFace.setVisibility(View.GONE);
            // The server value is a relative path joined onto Http.img_url; the default user icon
            // is shown if loading fails.
            Glide.with(this).load(Http.img_url+facePicture).error(R.mipmap.icon_default_user).into(ivFace);
        }

        // configsList is filled by getCommunityInfoSuccess. If the member info arrives first, the
        // list is still null and the required markers are set when the community info arrives.
        applyRequiredMarkers();
    }

    /**
     * Config id 1 controls the face marker and id 2 the ID card marker. A value of 0 hides the
     * marker and any other value shows it. checkInfo reads those visibilities as the required
     * rules.
     */
    private void applyRequiredMarkers() {
        if (configsList == null || configsList.isEmpty()){
            return;
        }

        for (CommunityConfigs config : configsList) {
            if (config.getConfigId() == 1){
                tvFaceMust.setVisibility(config.getConfigValue() ==0?View.GONE:View.VISIBLE);
            }
            if (config.getConfigId() == 2){
                tvIdCardMust.setVisibility(config.getConfigValue() ==0?View.GONE:View.VISIBLE);
            }
        }
    }

/**
 * Checks every field instead of stopping at the first gap, so each missing field gets a red hint,
 * and clears the red colour from fields that now pass. The name is always required, while the ID
 * card and face are required only when their markers are visible.
 */
private boolean checkInfo(){
        boolean result = true;
    if (TextUtils.isEmpty(etName.getText().toString())) {
        etName.setHintTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
        result = false;
    }else{
        etName.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
    }

    if (tvIdCardMust.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etIdCard.getText().toString())) {
        etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
        result = false;
    }else{
        etIdCard.setHintTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));

    }
    if (tvFaceMust.getVisibility() == View.VISIBLE){
        // A required face is satisfied either by a photo chosen this session or by one already
        // stored on the server.
        if (TextUtils.isEmpty(faceFilePath) &&!hasFace){
            tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_F8372C));
            result = false;
        }else{
            tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
        }

    }else{
        tvFace.setTextColor(ContextCompat.getColor(this, R.color.color_7AFFFFF));
    }

    return result;
}


    @OnClick({R.id.btn_commit, R.id.iv_back, R.id.ll_face})
    public void onViewClicked(View view) {
        // The commit button moves from the area step to the member form the first time, then
        // submits. Back from the member form returns to the area step instead of closing.
        switch (view.getId()) {
            case R.id.btn_commit:
                //绑定社区按钮点击
                //用户可以自己添加人员信息
                if (isMember) {
                    bindCommunity();
                } else {
                    isMember = true;
                    showMemberView();
                }
                break;
            case R.id.iv_back:
                //当是用户人员时，点击返回时，回到区域界面
                if (isMember) {
                    isMember = false;
                    showAreaView();
                    return;
                }
                finish();
                break;
            case R.id.ll_face:
                // Choosing a photo uses the system photo picker, which needs no storage
                // permission. Taking a photo first checks CAMERA, and continues in
                // onRequestPermissionsResult when the permission is missing.
                new ChoosePicDialog(BindHouseActivity.this, new ChoosePicDialog.DialogButtonListener() {
                    @Override
                    public void choosePhoto() {
                        // Launch the photo picker and let the user choose images only.
                        pickMedia.launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                .build());
                    }

                    @Override
                    public void takePhoto() {
                        if (!requestCameraPermission()) {
                            // The tips dialog sits over the system prompt and is dismissed in
                            // onRequestPermissionsResult whatever the answer.
                            permissionTipsDialog.setTip(R.string.place_give_camera_permission);
                            permissionTipsDialog.show();
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                            return;
                        }

                        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);


                        startActivityForResult(intent, TAKE_REQ);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void getCommunityInfoSuccess(CommunityInfoDetailsBean communityInfoDetailsBean) {
        // The dialog opened in getData is closed here; another one is opened if the area request
        // follows.
        dismissWaittingDialog();
        //返回数据后获取社区的信息设置到界面，接着获取社区所有的区域信息
        if (communityInfoDetailsBean != null) {
            // Applying markers here covers the case where member info arrived first. The area
            // request then uses the id from the response rather than the intent extra.
            configsList = communityInfoDetailsBean.getCommunityConfigs();
            applyRequiredMarkers();
            tvCommunityName.setText(communityInfoDetailsBean.getCommunityName());
            if (mPresenter != null) {
                showWaitingDialog(this);
                mPresenter.getAreaInfo(this, communityInfoDetailsBean.getCommunityId());
            }
        }
    }

    /**
     * Null until community info arrives; it is read by applyRequiredMarkers.
     */
    private List<CommunityConfigs> configsList;

    @Override
    public void getCommunityInfoFail(String error) {
        dismissWaittingDialog();
        //获取社区信息失败，提示错误信息
        ToastUtils.show(error);
    }

    @Override
    public void getAreaInfoSuccess(AreaInfoBean bean) {
        dismissWaittingDialog();
        //获取社区区域信息成功
        if (bean == null || bean.getAreaTypeNameList() == null || bean.getAreaTypeNameList().isEmpty()) {
            return;
        }
        // Rows are rebuilt from scratch and then sorted by ascending level, so the position order
        // matches the parent-child order that the click handler relies on.
        bindHouseAreaItemBeanList.clear();
        //当区域信息存在时将层级关系存入
        for (AreaTypeBean areaTypeBean : bean.getAreaTypeNameList()) {
            BindHouseAreaItemBean bindHouseAreaItemBean = new BindHouseAreaItemBean();
            bindHouseAreaItemBean.setAreaTypeName(areaTypeBean.getAreaTypeName());
            bindHouseAreaItemBean.setAreaTypeLevel(areaTypeBean.getAreaTypeLevel());
            bindHouseAreaItemBeanList.add(bindHouseAreaItemBean);
        }
        //对集合进行排序，将低级排列前面
        bindHouseAreaItemBeanList.sort(Comparator.comparingInt(BindHouseAreaItemBean::getAreaTypeLevel));
        adapter.setNewData(bindHouseAreaItemBeanList);
    }

    @Override
    public void getAreaInfoFail(String error) {
        dismissWaittingDialog();
        //获取区域信息失败，提示错误信息
        ToastUtils.show(error);
    }

    @Override
    public void getAreaDetailsInfoSuccess(List<AreaDetailsInfoBean> list) {
        dismissWaittingDialog();
        //获取区域详细列表信息接口成功
        if (list == null || list.isEmpty()) {
            TipDialog dialog = new TipDialog(this, null);
            dialog.setTitleText(getString(R.string.dialog_tip));
            dialog.setText(getString(R.string.no_area_info));
            dialog.show();
            return;
        }

        // currentPosition was set by the row click that triggered this request.
        String id = getSelectAreaId();
        ChooseAreaDialog chooseAreaDialog = new ChooseAreaDialog(context, id, bindHouseAreaItemBeanList.get(currentPosition).getAreaTypeName(), list, new ChooseAreaDialog.ChooseAreaListener() {
            @Override
            public void onChooseArea(String areaId, String areaName) {
                //将选中的id 存入maps用来作为下级id请求参数和上层级id 确保 `层级关系`正确
                selectedAreaIdMap.put(bindHouseAreaItemBeanList.get(currentPosition).getAreaTypeLevel(), areaId);
                //设置当前id的名字
                bindHouseAreaItemBeanList.get(currentPosition).setSelectedName(areaName);
                //刷新更新
                adapter.notifyItemChanged(currentPosition);
                // Lower levels depended on the old choice, so each of them is cleared. With 3 rows
                // and row 0 changed, the ids for rows 1 and 2 are removed and their names blanked.
                if (currentPosition < bindHouseAreaItemBeanList.size() - 1) {
                    for (int i = currentPosition + 1; i < bindHouseAreaItemBeanList.size(); i++) {
                        selectedAreaIdMap.remove(bindHouseAreaItemBeanList.get(i).getAreaTypeLevel());
                        bindHouseAreaItemBeanList.get(i).setSelectedName("");
                        adapter.notifyItemChanged(i);
                    }
                }
                // The map holds one key per chosen level. The button is enabled only when every
                // row has a choice; for example, 2 of 3 keeps it disabled.
                if (selectedAreaIdMap.size() == bindHouseAreaItemBeanList.size()) {
                    setBtnEnable(true);
                } else {
                    setBtnEnable(false);
                }

            }
        });
        chooseAreaDialog.show();
    }

    @Override
    public void getAreaDetailsInfoFail(String error) {
        dismissWaittingDialog();
        //异常
        ToastUtils.show(error);
    }

    @Override
    public void bindCommunitySuccess() {
        // The dialog cannot be cancelled; its only button finishes the screen.
        dismissWaittingDialog();
        //绑定社区成功，提示后关闭当前页
        TipDialog dialog = new TipDialog(this, () -> finish());
        dialog.setText(getString(R.string.commit_success));
        dialog.hideCancel();
        dialog.hideTitle();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void getMemberInfoSuccess(CommunityResidentInfo info) {
        // Only non-null info switches the form to edit mode and fills it in.
        if (info!=null){
            showEditView();
            setMemberInfo(info);
        }
    }

    @Override
    public void getMemberInfoFail(String msg) {

    }

    /**
     * The error codes pick the dialog. "1004016005" offers to reload through getData. "1004014013"
     * ends the screen with a fixed message. Any other code also ends the screen, with the selected
     * names joined without separators: rows named "A" and "B" give "AB".
     */
    @Override
    public void bindCommunityFail(String errorCode, String error) {
        dismissWaittingDialog();
        //绑定社区失败，根据不同的错误码分别提示
        TipDialog dialog ;
        if (errorCode.equals("1004016005")) {
            //需要认证
            dialog = new TipDialog(this, new TipDialog.DialogButtonListener() {
                @Override
                public void onSure() {
                    getData();
                }
            });
            dialog.setText(getString(R.string.certification_tips));
            dialog.setTitleText(getString(R.string.certification));
        } else if (errorCode.equals("1004014013")) {
             dialog = new TipDialog(this, () -> finish());
            dialog.setText(getString(R.string.community_has_host_tips));
            dialog.setTitleText(getString(R.string.bind_fail));
            dialog.hideCancel();
            dialog.setCancelable(false);


        } else {
            //其他业务错误，弹出提示
             dialog = new TipDialog(this, () -> finish());
            StringBuilder builder = new StringBuilder();
            for (BindHouseAreaItemBean itemBean : bindHouseAreaItemBeanList) {
                builder.append(itemBean.getSelectedName());
            }
            dialog.setText(getString(R.string.bind_what_home_fail, builder.toString()));
            dialog.setTitleText(getString(R.string.bind_fail));
            dialog.hideCancel();
            dialog.setCancelable(false);


        }
        dialog.show();
    }
}
