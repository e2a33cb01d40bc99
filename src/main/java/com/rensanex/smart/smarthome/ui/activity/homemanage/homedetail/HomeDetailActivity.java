/*
 * Shows and edits one home's settings. On resume it reads the home id from HomeIdManager and asks
 * the presenter for the user's role and for the home details, and the two callbacks fill the
 * screen. The role callback sets enableEdit, which gates the edit rows and decides whether the
 * bottom button deletes or quits the home. Row taps open child screens with the home id and name
 * as extras, while name and weather changes go straight to the presenter through updateHome.
 * Results come back through the HomeDetailContract.View callbacks, which hide the waiting dialog
 * and report by toast.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.device.HomeDeviceClassListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground.HomeBackgroundActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.location.HomeLocationActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist.MemberListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist.RoomListActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.summertime.SummerTimeActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.timezone.TimeZoneActivity;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.SPUtils;
import com.rensanex.smart.smarthome.view.dialog.HomeEditInputDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.HashMap;

public class HomeDetailActivity extends MVPBaseActivity<HomeDetailContract.View, HomeDetailPresenter> implements HomeDetailContract.View {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.tv_home_room_manage)
    TextView tv_home_room_manage;
    @BindView(R.id.tv_home_device_manage)
    TextView tv_home_device_manage;
    @BindView(R.id.tv_home_member_manage)
    TextView tv_home_member_manage;
    @BindView(R.id.tv_home_position)
    TextView tv_home_position;
    @BindView(R.id.tv_home_time_zone)
    TextView tv_home_time_zone;
    @BindView(R.id.tv_home_summer_time)
    TextView tv_home_summer_time;
    @BindView(R.id.cb_home_show_weather)
    CheckBox cb_home_show_weather;
    @BindView(R.id.bt_delete_home)
    Button bt_delete_home;
    //当前家庭ID
    private String homeId = "";
    //当前家庭名称
    private String homeName = "";
    //当前时区id
    private int timeZoneId = 0;
    //夏令时开始时间
    private String dstStartTime;
    //夏令时结束时间
    private String dstEndTime;
    //是否有权限编辑家庭
    private boolean enableEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.user_home_manage);

        // isPressed is true only for a real tap, so the setChecked call in getHomeDetailSuccess
        // does not send an update while details are being loaded.
        cb_home_show_weather.setOnCheckedChangeListener((button, isChecked) -> {
            if (button.isPressed()) {
                updateHome();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The id is read again on every resume rather than kept from creation, so returning from a
        // child screen reloads whatever home HomeIdManager now holds.
        homeId = HomeIdManager.getInstance().getHomeManagerId();
        if (homeId != null && mPresenter != null) {
            // Editing stays blocked from here until getHomeRoleResult grants it, so a tap made
            // before the role answer arrives does nothing.
            enableEdit = false;
            // Both requests share this one dialog, and both success callbacks and getHomeRoleFail
            // dismiss it.
            showWaitingDialog(this);
            mPresenter.getHomeRole(this);
            mPresenter.getHomeDetail(this, homeId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The home id belongs to this screen's visit, so it is cleared when the screen is
        // closed; a screen recreated after a rotation reads it again.
        if (isFinishing()) {
            HomeIdManager.getInstance().setHomeManagerId(null);
        }
    }

    @OnClick({R.id.bt_delete_home, R.id.iv_back, R.id.ll_home_name, R.id.ll_home_room_manage, R.id.ll_home_device_manage,
            R.id.ll_home_member_manage, R.id.ll_home_position, R.id.tv_home_time_zone, R.id.ll_background,
            R.id.ll_home_summer_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //时区
            case R.id.tv_home_time_zone:
                // The edit rows return silently for a user without edit rights; the room, device
                // and member rows below open for everyone.
                if (!enableEdit) {
                    return;
                }
                Intent intent = new Intent(this, TimeZoneActivity.class);
                // timeZoneId comes from the last details load and stays 0 if no zone id has been
                // received.
                intent.putExtra("INTENT_DATA_INT", timeZoneId);
                intent.putExtra("HomeId", homeId);
                intent.putExtra("HomeName", homeName);
                startActivity(intent);
                break;
            //背景图
            case R.id.ll_background:
                if (!enableEdit) {
                    return;
                }
                startActivity(new Intent(this, HomeBackgroundActivity.class)
                        .putExtra("HomeId", homeId));
                break;
            //夏令时
            case R.id.ll_home_summer_time:
                if (!enableEdit) {
                    return;
                }
                intent = new Intent(this, SummerTimeActivity.class);
                // The start and end times are attached only as a pair; if either is empty, neither
                // is sent.
                if (!TextUtils.isEmpty(dstStartTime) && !TextUtils.isEmpty(dstEndTime)) {
                    intent.putExtra("SummerTimeStart", dstStartTime);
                    intent.putExtra("SummerTimeEnd", dstEndTime);
                }
                intent.putExtra("HomeId", homeId);
                intent.putExtra("HomeName", homeName);
                // The guard above means this extra is always true here.
                intent.putExtra("Home_Enable_Edite", enableEdit);
                startActivity(intent);
                break;
            //家庭名称
            case R.id.ll_home_name:
                if (!enableEdit) {
                    return;
                }
                // Empty input is ignored. The text view is updated before updateHome because
                // updateHome reads the name from tv_home_name, not from homeName.
                HomeEditInputDialog dialog = new HomeEditInputDialog(this, s -> {
                    if (!TextUtils.isEmpty(s)) {
                        tv_home_name.setText(s);
                        homeName = s;
                        updateHome();
                    }
                });
                dialog.setTitleText(getString(R.string.create_home_name));
                dialog.setHint(getString(R.string.create_home_name));
                // The dialog opens prefilled with the name currently shown.
                dialog.setInputText(tv_home_name.getText().toString());
                dialog.show();
                break;
            //房间管理
            case R.id.ll_home_room_manage:
                startActivity(new Intent(this, RoomListActivity.class)
                        .putExtra("HomeId", homeId)
                        .putExtra("Home_Enable_Edite", enableEdit)
                );
                break;
            //家庭设备管理
            case R.id.ll_home_device_manage:
                // Unlike the other screens, this one receives the home id as an int parsed from
                // the string id.
                startActivity(new Intent(this, HomeDeviceClassListActivity.class)
                        .putExtra("HomeId", Integer.parseInt(homeId))
                );
                break;
            //家庭成员
            case R.id.ll_home_member_manage:
                startActivity(new Intent(this, MemberListActivity.class)
                        .putExtra("HomeId", homeId)
                        .putExtra("HomeName", homeName)
                );
                break;
            //家庭地址
            case R.id.ll_home_position:
                if (!enableEdit) {
                    return;
                }
                // Without fine location permission, the location screen is not opened. A tip is
                // shown instead, and confirming it opens this app's page in system settings; the
                // permission is never requested from here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    TipDialog dialog1 = new TipDialog(this, () -> {
                        // ACTION_APPLICATION_DETAILS_SETTINGS expects a URI of the form
                        // package:<name> to pick the app whose details page to show.
                        Uri packageURI = Uri.parse("package:".concat(getPackageName()));
                        Intent intent2 = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent2);
                    });
                    dialog1.setText(getString(R.string.location_permission));
                    dialog1.setTitleText(getString(R.string.dialog_tip));
                    dialog1.show();
                    return;
                }
                intent = new Intent(this, HomeLocationActivity.class);
                intent.putExtra("Home_Enable_Edite", enableEdit);
                intent.putExtra("HomeId", homeId);
                intent.putExtra("HomeName", homeName);
                startActivity(intent);
                break;
            //退出/刪除家庭
            case R.id.bt_delete_home:
                if (homeId != null && mPresenter != null) {
                    //房主，刪除家庭
                    if (bt_delete_home.getText().toString().equals(getString(R.string.home_delete))) {
                        // The delete request is sent only after the user confirms in the tip
                        // dialog.
                        TipDialog dialog1 = new TipDialog(this, () -> mPresenter.deleteHome(this, homeId));
                        dialog1.setText(getString(R.string.tips_home_delete));
                        dialog1.setTitleText(getString(R.string.home_delete));
                        dialog1.show();
                    }
                    // 非房主，退出家庭
                    else {
                        TipDialog dialog1 = new TipDialog(this, () -> {
                            // quitHome takes no home id, unlike deleteHome.
                            mPresenter.quitHome(this);
                        });
                        dialog1.setText(getString(R.string.tips_quit_home_content));
                        dialog1.setTitleText(getString(R.string.tips_quit_home_title));
                        dialog1.show();
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 是否已有定位权限
     */
    private boolean requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        if (!rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 更新家庭
     */
    private void updateHome() {
        // An empty name blocks the whole update, including a weather toggle.
        if (tv_home_name.getText() == null || tv_home_name.getText().toString().equals("")) {
            ToastUtils.show(getString(R.string.create_home_name_not_null));
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("homeName", tv_home_name.getText().toString());
        hashMap.put("homeId", homeId);
        // The weather flag is sent as 1 or 0, the same encoding getIsShowWeather is compared
        // against when loading.
        hashMap.put("isShowWeather", cb_home_show_weather.isChecked() ? 1 : 0);
        if (mPresenter != null) {
            // The dialog is shown only when a request is actually sent, so a missing presenter
            // does not leave it stuck on screen.
            showWaitingDialog(this);
            mPresenter.updateHome(this, hashMap);
        }
    }

    @Override
    public void getHomeDetailSuccess(HomeInfoBean homeInfoBean) {
        dismissWaittingDialog();
        // A null result only hides the dialog and leaves the screen as it was.
        if (homeInfoBean == null) {
            return;
        }
        // The home's city is stored through SPUtils under KEY_CITY each time details load.
        SPUtils.put(getContext(), "KEY_CITY", homeInfoBean.getCity());

        // These are copied even when null, and a null or empty value makes the summer time click
        // leave out both extras.
        dstStartTime = homeInfoBean.getDstStartTime();
        dstEndTime = homeInfoBean.getDstEndTime();
        if (homeInfoBean.getHomeName() != null) {
            homeName = homeInfoBean.getHomeName();
            tv_home_name.setText(homeInfoBean.getHomeName());
        }
        // Each count is joined with a suffix string; for example, a room count of 3 gives "3"
        // followed by the home_manage_room_count text.
        tv_home_room_manage.setText(homeInfoBean.getRoomNum() + getString(R.string.home_manage_room_count));
        tv_home_device_manage.setText(homeInfoBean.getDeviceNum() + getString(R.string.home_manage_device_count));
        tv_home_member_manage.setText(homeInfoBean.getMemberNum() + getString(R.string.home_manage_member_count));
        if (homeInfoBean.getAddress() != null) {
            tv_home_position.setText(homeInfoBean.getAddress());
        }
        //时区
        if (homeInfoBean.getZoneId() != null) {
            //保存当前选中时区
            this.timeZoneId = homeInfoBean.getZoneId();
            // Zone id 0 shows the device's own zone from DateUtils instead of an array entry.
            if (homeInfoBean.getZoneId() == 0) {
                String currentTimeZone = DateUtils.getCurrentTimeZone();
                tv_home_time_zone.setText(currentTimeZone);
            } else {
                // A zone id N reads entry N-1 of the time_zone array and shows it from its last
                // "GMT" onward. For example, with id 3 and a third entry "City GMT+08:00", the
                // screen shows "GMT+08:00".
                String[] stringArray = getResources().getStringArray(R.array.time_zone);
                String timeZone = stringArray[timeZoneId - 1].substring(stringArray[timeZoneId - 1].lastIndexOf("GMT")).trim();
                tv_home_time_zone.setText(timeZone);
            }
        }

        // Any value other than 1 is shown as closed.
        tv_home_summer_time.setText(homeInfoBean.getIsDst() == 1 ? R.string.home_summer_status_open : R.string.home_summer_status_closed);
        // This programmatic change does reach the checkbox listener, but isPressed is false, so no
        // update is sent.
        cb_home_show_weather.setChecked(homeInfoBean.getIsShowWeather() == 1);
    }

    @Override
    public void getHomeDetailFail(String errorMsg, String errorCode) {
        // Only this exact error code leads to the error page; every other code hides the dialog
        // and toasts the message.
        if (errorCode.equals("1004001004")) {
            //判断当前家庭被删除
            Intent intent = new Intent(MyApplication.getContext(), GeneralErrorPageWindow.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", getString(R.string.home_does_not_exist));
            intent.putExtra("title", getString(R.string.user_home_manage));
            intent.putExtra("errorCode", errorCode);
            MyApplication.getContext().startActivity(intent);
            finish();
        } else {
            dismissWaittingDialog();
            ToastUtils.show(errorMsg);
        }

    }

    @Override
    public void updateHomeSuccess(Boolean isSuccess) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.save_success));
    }

    @Override
    public void updateHomeFail(String error) {
        dismissWaittingDialog();
        ToastUtils.show(error);
    }

    @Override
    public void deleteHomeSuccess(Boolean isSuccess) {
        dismissWaittingDialog();
        // A completed call that returns false is reported as a failed delete and keeps the screen
        // open.
        if (isSuccess) {
            ToastUtils.show(getString(R.string.home_delete_success));
            finish();
        } else {
            ToastUtils.show(getString(R.string.home_delete_fail));
        }
    }

    @Override
    public void deleteHomeFail(String error) {
        dismissWaittingDialog();
        ToastUtils.show(error);
    }

    @Override
    public void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean) {
        dismissWaittingDialog();
        if (homeRoleInfoBean == null) {
            return;
        }
        // Roles 1 and 2 may edit, but only role 1 gets the delete label; every other role, role 2
        // included, gets the quit label.
        enableEdit = (homeRoleInfoBean.getRoleId() == 1 || homeRoleInfoBean.getRoleId() == 2);
        // The checkbox is disabled for users without edit rights, which stops weather updates from
        // anyone but roles 1 and 2.
        cb_home_show_weather.setEnabled(enableEdit);
        if (homeRoleInfoBean.getRoleId() == 1) {
            bt_delete_home.setText(R.string.home_delete);
        } else {
            bt_delete_home.setText(R.string.member_quit_home);
        }
    }

    @Override
    public void getHomeRoleFail(String msg) {
        // On failure enableEdit stays false, so every edit row remains blocked until a later
        // resume succeeds.
        dismissWaittingDialog();
    }

    @Override
    public void quitHomeSuccess(String result) {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.quit_home_success));
        // The screen closes after quitting, because the user is no longer a member of the home it
        // shows.
        finish();
    }

    @Override
    public void quitHomeFail(String errorStr) {
        dismissWaittingDialog();
        ToastUtils.show(errorStr);
    }
}
