/*
 * Opens a QR scanner from initView and turns the scanned text into a next step. Codes starting
 * with "gvs:" are sent to a server whose answer carries the real code, and other codes are
 * decrypted with Base64Util directly. Either way the decrypted JSON becomes an IndoorStationBean,
 * which is rejected when expired, and its businessId picks the gateway-adding screen (1) or the
 * join-home screen (2). Those screens are started for a result: success closes this screen and
 * anything else reopens the scanner, so the user can scan again without leaving.
 */
package com.rensanex.smart.smarthome.ui.activity.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.IndoorStationBean;
import com.rensanex.smart.smarthome.bean.ThreeInchCodeInfo;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan.MultiGatewayQRScanActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome.JoinHomeScanActivity;
import com.rensanex.smart.smarthome.util.Base64Util;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ScanActivity extends BaseActivity {


    private static final String TAG = "ScanActivity";

    /**
     * Request codes for the two follow-up screens, which onActivityResult tells apart from the
     * scanner's own code 11002.
     */
    private static final int JOINHOMECODE = 274;
    private static final int ADDDEVICE = 275;

    /**
     * Launches the scanner before checking the camera permission. When the permission is missing,
     * it shows a toast and asks the system for it with request code 1001.
     */
    @Override
    protected void initView() {
        super.initView();
        goCapture();
        if (!requestPermission()) {
            ToastUtils.show(R.string.place_give_camera_permission);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    1001);
        }
    }

    /**
     * Only checks through RxPermissions whether the camera permission is already granted,
     * returning true exactly when it is; it asks for nothing.
     */
    private boolean requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        boolean camera_result = rxPermissions.isGranted(Manifest.permission.CAMERA);
        if (!camera_result) {
            return false;
        }
        return true;
    }

    /**
     * Starts the scanner with title and tip extras under request code 11002, and the scanned text
     * comes back in onActivityResult under the "qr_scan_result" extra.
     */
    private void goCapture() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("title", getString(R.string.scan_qr_code));
        intent.putExtra("tip", getString(R.string.zxing_tips));
        startActivityForResult(intent, 11002);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * Routes three kinds of result: the two follow-up screens, the scanner, and anything else.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A follow-up screen returning RESULT_OK means the flow is done; any other result, such as
        // RESULT_CANCELED after pressing back, reopens the scanner.
        if (requestCode == JOINHOMECODE || requestCode == ADDDEVICE) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            } else {
                goCapture();

            }
        } else {
            // Only a successful scan is parsed, while a cancelled scan or an unknown request code
            // closes the screen.
            if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String orcCode = null;
                if (bundle != null) {
                    orcCode = bundle.getString("qr_scan_result");
                }
                Log.i(TAG, "onActivityResult: " + orcCode);
                // The prefix is checked on the raw text before decryption, and that code is
                // handled asynchronously, so this path returns at once.
                if (orcCode != null && orcCode.startsWith("gvs:")) {
                    //三寸屏
                    dealThreeInchCode(orcCode);
                    return;
                }
                // Every other code is expected to be encrypted JSON, and a null from
                // Base64Util.decrypt is treated as an unreadable code that ends the screen.
                orcCode = Base64Util.decrypt(orcCode);
                Log.i(TAG, "onActivityResult 解码: " + orcCode);
                if (orcCode == null) {
                    ToastUtils.show(getString(R.string.qr_code_error));
                    finish();
                    return;
                }
                // Any exception while parsing or reading the bean, including a missing payload or
                // a device id that is not a number, lands in the catch below and ends with the
                // same error toast.
                try {
                    Gson gson = new Gson();
                    IndoorStationBean bean = gson.fromJson(orcCode, IndoorStationBean.class);
                    long expireTime = bean.getExpireTime();
                    long nowTime = System.currentTimeMillis();
                    // An expireTime of -1 means the code never expires. Any other value is
                    // compared with System.currentTimeMillis(), so expireTime 1000 counts as
                    // expired once the clock is past 1000 ms.
                    if (expireTime != -1) {
                        //判断时间
                        if (expireTime < nowTime) {
                            ToastUtils.show(getString(R.string.qr_code_expire));
                            finish();
                            return;
                        }
                    }
                    // businessId 1 leads to adding devices through a gateway and 2 to joining a
                    // home, while every other id is rejected.
                    int businessId = bean.getBusinessId();
                    if (businessId == 1) {
                        //网关
                        List<IndoorStationBean.PayloadBean.DevicesBean> devices = bean.getPayload().getDevices();
                        if (devices != null && devices.size() > 0) {
                            StringBuilder devicesStr = new StringBuilder();
                            long deviceId = 0;
                            // Builds a comma-terminated id list and keeps the last id as a number:
                            // ids "101" and "102" give deviceIds "101,102," and deviceId 102.
                            for (int i = 0; i < devices.size(); i++) {
                                devicesStr.append(devices.get(i).getDeviceId()).append(",");
                                deviceId = Long.parseLong(devices.get(i).getDeviceId());
                            }
                            // Reuses the intent that started this screen, so its existing extras
                            // travel to MultiGatewayQRScanActivity together with the two new ones.
                            Intent intent = getIntent();
                            intent.setClass(ScanActivity.this, MultiGatewayQRScanActivity.class);
                            intent.putExtra("deviceIds", devicesStr.toString());
                            intent.putExtra("deviceId", deviceId);
                            startActivityForResult(intent, ADDDEVICE);
                        } else {
                            ToastUtils.show(getString(R.string.qr_code_device_no_exist));
                            finish();
                        }
                    } else if (businessId == 2) {
                        // The invite code is passed on unchanged under "Code", and the join-home
                        // screen's result comes back under JOINHOMECODE.
                        String code = bean.getPayload().getInviteCode();
                        Intent intent = new Intent(ScanActivity.this, JoinHomeScanActivity.class);
                        intent.putExtra("Code", code);
                        startActivityForResult(intent, JOINHOMECODE);
                    } else {
                        //其它
                        ToastUtils.show(getString(R.string.qr_code_error));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(getString(R.string.qr_code_error));
                    finish();
                }
            } else {
                finish();
            }
        }

    }

    /**
     * Fetches the code info behind a three-inch screen code and handles it like a scanned code.
     *
     * @param codeContent
     */
    private void dealThreeInchCode(String codeContent) {
        // Picks the endpoint in three steps: the production host, then the test host when
        // IpConstant's debug flag is set, then IpConstant.SERVER whenever it is non-null, which
        // overrides both. The scanned text, prefix included, is appended as the codeToken value.
        String url = "https://pms.example/produce-management/api/codeinfo/getInfo?codeToken=" + codeContent;
        if (IpConstant.getInstance().isIS_DEBUG()) {
            url = "http://pms-test.example/produce-management/api/codeinfo/getInfo?codeToken=" + codeContent;
        }
        // the server given at start takes the place of the production system, as of the cloud
        if (IpConstant.SERVER != null) url = IpConstant.SERVER + "produce-management/api/codeinfo/getInfo?codeToken=" + codeContent;
        // enqueue runs the request on OkHttp's own threads, so this method returns before any
        // result and the callbacks below run off the main thread.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // A network failure shows the generic code error and closes the screen.
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getString(R.string.qr_code_error));
                finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only HTTP 200 is parsed; other status codes just close the response and show no
                // message.
                if (response.code() == 200) {
                    try {
                        // The TypeToken keeps the generic argument so JsonUtil can build
                        // JsonResult<ThreeInchCodeInfo>, and its codeInfo field holds the same
                        // kind of encrypted text that a direct scan carries.
                        String json = response.body().string();
                        Type type = new TypeToken<JsonResult<ThreeInchCodeInfo>>() {
                        }.getType();
                        JsonResult<ThreeInchCodeInfo> result = JsonUtil.fromJson(json, type);
                        ThreeInchCodeInfo threeInchCodeInfo = result.result;
                        String codeInfo = threeInchCodeInfo.getCodeInfo();
                        String orcCode = Base64Util.decrypt(codeInfo);
                        Log.i(TAG, "onActivityResult 解码: " + orcCode);
                        if (orcCode == null) {
                            ToastUtils.show(getString(R.string.qr_code_error));
                            finish();
                            return;
                        }

                        // From here the handling matches the direct-scan path in onActivityResult,
                        // with the expiry check followed by the businessId switch, so a change to
                        // one path needs the same change in the other.
                        Gson gson = new Gson();
                        IndoorStationBean bean = gson.fromJson(orcCode, IndoorStationBean.class);
                        long expireTime = bean.getExpireTime();
                        long nowTime = System.currentTimeMillis();
                        if (expireTime != -1) {
                            //判断时间
                            if (expireTime < nowTime) {
                                ToastUtils.show(getString(R.string.qr_code_expire));
                                finish();
                                return;
                            }
                        }
                        int businessId = bean.getBusinessId();
                        if (businessId == 1) {
                            //网关
                            List<IndoorStationBean.PayloadBean.DevicesBean> devices = bean.getPayload().getDevices();
                            if (devices != null && devices.size() > 0) {
                                StringBuilder devicesStr = new StringBuilder();
                                long deviceId = 0;
                                for (int i = 0; i < devices.size(); i++) {
                                    devicesStr.append(devices.get(i).getDeviceId()).append(",");
                                    deviceId = Long.parseLong(devices.get(i).getDeviceId());
                                }
                                Intent intent = getIntent();
                                intent.setClass(ScanActivity.this, MultiGatewayQRScanActivity.class);
                                intent.putExtra("deviceIds", devicesStr.toString());
                                intent.putExtra("deviceId", deviceId);
                                startActivityForResult(intent, ADDDEVICE);
                            } else {
                                ToastUtils.show(getString(R.string.qr_code_device_no_exist));
                                finish();
                            }
                        } else if (businessId == 2) {
                            String code = bean.getPayload().getInviteCode();
                            Intent intent = new Intent(ScanActivity.this, JoinHomeScanActivity.class);
                            intent.putExtra("Code", code);
                            startActivityForResult(intent, JOINHOMECODE);
                        } else {
                            //其它
                            ToastUtils.show(getString(R.string.qr_code_error));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(getString(R.string.qr_code_error));
                        finish();
                    }


                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }
}
