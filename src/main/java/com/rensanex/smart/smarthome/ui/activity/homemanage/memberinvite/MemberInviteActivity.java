/*
 * Shows the invite code of a chosen home, either as plain text to copy or as a QR image to share.
 * initData fills the home name from the intent and asks MemberInvitePresenter for the admin homes
 * and the invite code, whose callbacks fill the home dialog, the code text and the QR image. The
 * tab clicks only swap visibility and texts, and the invite button later reads iv_qr_code's
 * visibility to choose between copying and sharing. Choosing a home in HomeListDialog changes
 * homeId, sets the activity result and requests a new code.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.util.Base64Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.InviteCodeInfo;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.HomeManageListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberinviterecords.MemberInviteRecordsActivity;
import com.rensanex.smart.smarthome.util.FileUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.view.dialog.HomeListDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MemberInviteActivity extends MVPBaseActivity<MemberInviteContract.View, MemberInvitePresenter> implements MemberInviteContract.View {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.rl_invite_type)
    RelativeLayout rl_invite_type;
    @BindView(R.id.tv_type_code)
    TextView tv_type_code;
    @BindView(R.id.tv_type_qr)
    TextView tv_type_qr;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.tv_invite_step)
    TextView tv_invite_step;
    @BindView(R.id.bt_home_invite)
    Button bt_home_invite;

    /**
     * Holds the homes returned by getAdminHomeSuccess; its isSelected flags are rewritten there
     * and in clickItem, and the same list is handed back to homeListDialog each time.
     */
    private List<HomeInfoBean> familyList = new ArrayList<>();
    private HomeListDialog homeListDialog;
    /**
     * Read from the "HomeId" intent extra, replaced when another home is picked, and passed on to
     * the records screen; getAdminHomeSuccess calls equals on it to mark the current home.
     */
    private String homeId;
    /**
     * Stays 1 here, since no tab click changes it; it is the value sent with each getInviteCode
     * request.
     */
    private int type = 1;
    /**
     * Null until a response with a non-null code arrives, and reset to null by a response without
     * one; the invite button treats null as an outdated code.
     */
    private InviteCodeInfo inviteCodeInfo;

    /**
     * The code and QR tabs keep no mode field, so the bt_home_invite case decides between sharing
     * and copying only from whether iv_qr_code is VISIBLE.
     */
    @OnClick({R.id.bt_home_invite, R.id.iv_back, R.id.tv_right,R.id.tv_type_code, R.id.tv_type_qr, R.id.ll_home_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, MemberInviteRecordsActivity.class).putExtra("HomeId", homeId));
                break;
            case R.id.tv_type_code:
                rl_invite_type.setBackgroundResource(R.mipmap.bg_member_invite_tab_left);
                tv_type_code.setTextColor(getColor(R.color.color_FEB946));
                tv_type_qr.setTextColor(getColor(R.color.color_666666));
                // INVISIBLE keeps the QR area's space in the layout, while the QR tab below hides
                // the number with GONE.
                iv_qr_code.setVisibility(View.INVISIBLE);
                tv_invite_num.setVisibility(View.VISIBLE);
                tv_invite_step.setText(R.string.tips_member_invite_number_step);
                bt_home_invite.setText(getString(R.string.member_invite_copy));
                break;
            case R.id.tv_type_qr:
                rl_invite_type.setBackgroundResource(R.mipmap.bg_member_invite_tab_right);
                tv_type_qr.setTextColor(getColor(R.color.color_FEB946));
                tv_type_code.setTextColor(getColor(R.color.color_666666));
                iv_qr_code.setVisibility(View.VISIBLE);
                tv_invite_num.setVisibility(View.GONE);
                tv_invite_step.setText(R.string.tips_member_invite_eq_code_step);
                bt_home_invite.setText(getString(R.string.member_invite_share));
                break;
            case R.id.bt_home_invite:
                long currentTimeMillis = System.currentTimeMillis();
                // getTimeStamp is compared with the current millisecond clock, so it works as an
                // expiry time: with 5000 as the expiry and the clock at 5001, the toast shows and
                // nothing is copied or shared.
                if (inviteCodeInfo == null || currentTimeMillis > inviteCodeInfo.getTimeStamp()) {
                    ToastUtils.show(getString(R.string.tips_invite_code_outdated));
                    return;
                }

                if (iv_qr_code.getVisibility() == View.VISIBLE) {
                    RxPermissions rxPermission = new RxPermissions(this);
                    if (!rxPermission.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ToastUtils.show(getString(R.string.place_give_io_permission));
                        // This click ends after the request with code 1001, so sharing only
                        // happens on a later tap once the permission is granted.
                        ActivityCompat.requestPermissions(MemberInviteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                        return;
                    } else {
                        // The same bitmap as the one on screen is rebuilt from the code rather
                        // than read back from the ImageView.
                        Bitmap bitmap = createQRCodeBitmap(Base64Utils.encode(getQRCodeString(inviteCodeInfo.getCode()).getBytes()), 400, 400, Color.BLACK, Color.WHITE);
                        // Both operands are numbers, so they are added before ".jpg" is appended:
                        // an expiry of 1000 and a clock of 2000 give the file name "3000.jpg".
                        shareQRImage(bitmap, inviteCodeInfo.getTimeStamp() + currentTimeMillis + ".jpg");
                    }
                } else {
                    // The name put in the copied text falls back in turn from nickname to phone
                    // number to email, taking the first one that is not empty.
                    LoginBean loginBean = Hawk.get("loginbean");
                    String userName;
                    if (TextUtils.isEmpty(loginBean.getUserModel().getNickname())) {
                        if (TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber())) {
                            userName = loginBean.getUserModel().getEmail();
                        } else {
                            userName = loginBean.getUserModel().getPhoneNumber();
                        }
                    } else {
                        userName = loginBean.getUserModel().getNickname();
                    }

                    // The string resource is a template, and each placeholder token is swapped
                    // with String.replace for the code, the user name and the home name currently
                    // shown.
                    String copyStr = getString(R.string.home_invite_code_copy).replace("Invite-Code", inviteCodeInfo.getCode())
                            .replace("Invite-UserName",userName)
                            .replace("Home-Name",tv_home_name.getText());
                    copyCode(copyStr);
                }
                break;
            case R.id.ll_home_name:
                // homeListDialog is created in initView, so this click relies on initView having
                // run first.
                homeListDialog.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_invite;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.home_member_invite));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setBackgroundResource(R.mipmap.icon_scene_log);
        // Picking a home in the dialog switches this screen to that home; the management button
        // just opens the home list screen.
        homeListDialog = new HomeListDialog(this, new HomeListDialog.DialogButtonListener() {
            @Override
            public void familyManagement() {
                Intent intent = new Intent(MemberInviteActivity.this, HomeManageListActivity.class);
                startActivity(intent);
            }

            @Override
            public void clickItem(HomeInfoBean homeInfoBean) {
                if (mPresenter != null) {
                    // The home id is stored as a string both here and in HomeIdManager before the
                    // new invite code is requested.
                    homeId = homeInfoBean.getHomeId() + "";
                    HomeIdManager.getInstance().setHomeManagerId(homeId);
                    Intent intent = new Intent();
                    intent.putExtra("HomeName", homeInfoBean.getHomeName());
                    // Puts the chosen home name in the result Intent for the activity that started
                    // this one, so it can pick up the change.
                    setResult(Activity.RESULT_OK, intent);
                    tv_home_name.setText(homeInfoBean.getHomeName());
                    showWaitingDialog(MemberInviteActivity.this);
                    mPresenter.getInviteCode(MemberInviteActivity.this, type);

                    // Only the home whose id matches the picked one is flagged as selected, and
                    // the list is then given back to the dialog to redraw.
                    for(HomeInfoBean bean:familyList){
                        if(bean.getHomeId() == homeInfoBean.getHomeId()){
                            bean.setIsSelected(1);
                        }else {
                            bean.setIsSelected(0);
                        }
                    }
                    homeListDialog.setDate(familyList);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras may be absent; a missing name shows as an empty string.
        homeId = getIntent().getStringExtra("HomeId");
        String homeName = getIntent().getStringExtra("HomeName");
        tv_home_name.setText(homeName == null ? "" : homeName);
        if (mPresenter != null) {
            // The one waiting dialog covers both requests, but only the invite-code callbacks
            // dismiss it.
            showWaitingDialog(this);
            mPresenter.getAdminHome(this);
            mPresenter.getInviteCode(this, type);
        }
    }

    /**
     * Saves the bitmap as a JPEG at quality 100 in the photo folder from FileUtils, creating the
     * folder if needed, then registers the file in MediaStore and opens a share chooser with the
     * resulting content Uri.
     */
    private void shareQRImage(Bitmap bmp, String fileName) {
        try {
            File f = new File(FileUtils.getPhotoFilePath() + "/");
            if (!f.exists()) {
                f.mkdirs();
            }
            File file = new File(f, fileName);
            if (bmp != null) {
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            Uri uri = null;
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                // The MediaStore row points to the file through its DATA path; the Uri that insert
                // returns is what the share Intent carries, not a file path.
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            // If MediaStore gives no Uri the method returns without any message, and no chooser is
            // shown.
            if (uri == null) {
                return;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, getString(R.string.member_invite_share)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文本到剪切板
     */
    private void copyCode(String code) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
        clipboard.setText(code);//复制文本到剪切板
        ToastUtils.show(getString(R.string.copy_success));
    }

    @Override
    public void getAdminHomeSuccess(List<HomeInfoBean> homeInfoBeans) {
        // The list is cleared first, so an empty or null response leaves the dialog with no homes.
        familyList.clear();
        if (homeInfoBeans != null && homeInfoBeans.size() > 0) {
            familyList.addAll(homeInfoBeans);
            for(HomeInfoBean bean:familyList){
                // Ids are compared as strings: a bean id of 12 matches homeId "12".
                if(homeId.equals(bean.getHomeId()+"")){
                    bean.setIsSelected(1);
                }else {
                    bean.setIsSelected(0);
                }
            }
        }
        homeListDialog.setDate(familyList);
    }

    @Override
    public void getAdminHomeFail(String errorStr) {
        ToastUtils.show(errorStr);
    }

    @Override
    public void getInviteCodeSuccess(InviteCodeInfo inviteCodeInfo) {
        // The waiting dialog opened in initData or clickItem is closed here and in
        // getInviteCodeFail.
        dismissWaittingDialog();
        // A response without a code is stored as null, so the invite button will show the
        // outdated-code toast instead of using the old code.
        this.inviteCodeInfo = inviteCodeInfo == null || inviteCodeInfo.getCode() == null ? null : inviteCodeInfo;
        if (inviteCodeInfo == null || inviteCodeInfo.getCode() == null) return;
        // The QR content is the Base64 of the JSON from getQRCodeString, drawn at 400 by 400
        // pixels in black on white.
        Bitmap bitmap = createQRCodeBitmap(Base64Utils.encode(getQRCodeString(inviteCodeInfo.getCode()).getBytes()), 400, 400, Color.BLACK, Color.WHITE);
        iv_qr_code.setImageBitmap(bitmap);
        tv_invite_num.setText(inviteCodeInfo.getCode());
    }

    @Override
    public void getInviteCodeFail(String errorStr) {
        dismissWaittingDialog();
        ToastUtils.show(errorStr);
    }


    private String getQRCodeString(String codeStr) {
        // Only the placeholder is replaced: a code of "AB12" yields
        // {"appId":0,"payload":{"inviteCode":"AB12"},"expireTime":-1,"businessId":2}.
        String str = "{\"appId\":0,\"payload\":{\"inviteCode\":\"codeStr\"},\"expireTime\":-1,\"businessId\":2}";
        return str.replace("codeStr", codeStr);
    }

    /**
     * Returns null for empty content, a negative size, or any exception from encoding or bitmap
     * creation, so callers may get a null bitmap.
     */
    private Bitmap createQRCodeBitmap(String content, int width, int height, int QR_BLACK_COLOR, int QR_WHITE_COLOR) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        /** 1.设置二维码相关配置 */
        // 字符转码格式设置
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        Bitmap bitmap = null;
        try {
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix =
                new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        // Pixels are laid out row by row: with a width of 400, the module at x=5,
                        // y=2 lands at index 2*400+5 = 805.
                        pixels[y * width + x] = QR_BLACK_COLOR;// 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = QR_WHITE_COLOR;// 白色色块像素设置
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            // The stride equals the width because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }
}
