/*
 * Hosts a gateway device's control web page in a DSBridge DWebView and relays traffic between that
 * page and native screens. Requests arrive as EventBean posts on EventBus, and onEvent dispatches
 * them by event number. Depending on the number, it navigates, rebuilds the title bar, shows
 * dialogs, opens other activities or forwards a web request to the presenter. Replies go back to
 * the page by calling named async.* JavaScript handlers. initData relies on the dwebView that
 * initView builds, and onDestroy tears it down. The isPause flag makes only the resumed instance
 * react to events, because event 18 stacks another instance of this same activity.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AddDeviceBean;
import com.rensanex.smart.smarthome.bean.DeviceDetailInfoBean;
import com.rensanex.smart.smarthome.bean.LocalSourceBean;
import com.rensanex.smart.smarthome.bean.LocationBean;
import com.rensanex.smart.smarthome.bean.TittleTextBean;
import com.rensanex.smart.smarthome.common.Constant;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.listener.OnClickDialogListener;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindsearch.DeviceBindSearchActivity;
import com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync.MultiGatewaySyncActivity;
import com.rensanex.smart.smarthome.ui.activity.editScene.EditSceneActivity;
import com.rensanex.smart.smarthome.ui.activity.familymanagement.FamilyManagementActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.QueryImageUtil;
import com.rensanex.smart.smarthome.view.dialog.WebQuitDialog;
import com.rensanex.smart.smarthome.view.dialog.addScene.SetEffectivePeriodDialog;
import com.rensanex.smart.smarthome.window.GeneralErrorPageWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * 此类为网关设备网页控制页面
 */
public class GatewayControlWebActivity extends MVPBaseActivity<GatewayControlContract.View, GatewayControlPresenter> implements GatewayControlContract.View {

    private static final String TAG = "GatewayControlWebActivity";
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.iv_left_2)
    ImageView ivLeft2;
    @BindView(R.id.tv_left2)
    TextView tvLeft2;
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Container that receives the DWebView built in initView; the web view fills it completely.
     */
    @BindView(R.id.ll_webView)
    LinearLayout ll_webView;
    /**
     * Shown instead of the web view when the main frame fails to load; while it is visible, the
     * back key and the first left title item close the screen directly instead of asking the page.
     */
    @BindView(R.id.network_error_page)
    LinearLayout network_error_page;

    /**
     * Address read from the "general_url" extra and loaded once in initData; it is not updated
     * when the page navigates.
     */
    private String url;
    /**
     * Enable state taken from the "DeviceEnable" extra, passed on to child instances opened by
     * event 18.
     */
    private String deviceEnable;
    private String productId;
    /**
     * True between onPause and onResume; onEvent and webRequestFail check it so a covered instance
     * ignores events meant for the one on top.
     */
    private boolean isPause;

    /**
     * Created in code rather than inflated, so onDestroy can detach it from its parent and destroy
     * it.
     */
    DWebView dwebView;

    @Override
    protected void initView() {
        super.initView();
        // The check avoids a second registration, which EventBus rejects, if initView runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The reference is dereferenced at once, so the web view still receives the activity
        // context directly.
        WeakReference<Context> mContext = new WeakReference<Context>(this.mContext);
        dwebView = new DWebView(mContext.get(), null);
        dwebView.setLayoutParams(params);
        ll_webView.addView(dwebView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Kept in a field so event 18 can hand the same value to a child instance.
        deviceEnable = getIntent().getStringExtra("DeviceEnable");
        DWebView.setWebContentsDebuggingEnabled(false);
        // Exposes GatewayControlJsApi to page scripts under the default namespace, since the
        // namespace argument is null.
        dwebView.addJavascriptObject(new GatewayControlJsApi(), null);
        dwebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                Log.d(TAG, "shouldOverrideUrlLoading: " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load may follow an earlier failure, so the web view is made visible again
                // and the error page hidden.
                view.setVisibility(View.VISIBLE);
                network_error_page.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Failed subresources such as images or scripts are ignored; only a main-frame
                // failure swaps the web view for the error page.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                webView.setVisibility(View.GONE);
                network_error_page.setVisibility(View.VISIBLE);
            }
        });
        dwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.d(TAG, "onProgressChanged: " + newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true marks the alert as handled by the app, so WebView shows no system
                // dialog and the page script continues.
                result.confirm();
                result.cancel();
                return true;
            }
        });
        dwebView.getSettings().setDefaultTextEncodingName("utf-8");
        dwebView.getSettings().setDomStorageEnabled(true);
        // File and content URLs may be opened, but file pages may not reach other origins or other
        // files through scripts (the next two settings).
        dwebView.getSettings().setAllowFileAccess(true);
        dwebView.getSettings().setAllowContentAccess(true);
        dwebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        dwebView.getSettings().setAllowFileAccessFromFileURLs(false);
        url = getIntent().getStringExtra("general_url");
        Log.d(TAG, "loadUrl: " + url);
        // Loads the page given by the caller; a null or missing extra is passed through as is.
        dwebView.loadUrl(url);
        // Product id from the intent, read after the page load has started.
        productId = getIntent().getStringExtra(Constant.PRODUCT_ID);
    }

    /**
     * Returns the address the activity was started with, not the page currently shown.
     */
    public String getUrl() {
        return url;
    }

    @Override
    protected void onPause() {
        super.onPause();

        isPause = true;
        // Pausing the web view as well suspends its layout, parsing and script timers while the
        // activity is hidden.
        dwebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        isPause = false;
        dwebView.onResume();
    }

    /**
     * Runs on the main thread because every branch touches views or the web view. Any exception
     * from JSON parsing, a missing key, a bad number or a bad colour is caught at the end and only
     * printed, so a malformed event leaves the screen as it was up to the failing step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        try {
            // Instances under the top one are paused, so only the visible instance handles each
            // event; without this, every stacked instance would react.
            if (isPause) {
                return;
            }

            if (eventBean.getEvent() == 32){ //设备离线或不存在提示
                // Arg4 must hold a JSON object with an integer "type". A value of 1 chooses the
                // offline wording; any other value chooses the not-exist wording.
                JSONObject jsonObject = new JSONObject(eventBean.getArg4().toString());
                int kindCode = jsonObject.getInt("type");
                // Confirming the dialog closes all screens down to the main one, starts
                // MainActivity and posts event 14.
                WebQuitDialog webQuitDialog = new WebQuitDialog(this, () -> {
                    AppManager.getAppManager().finishAllToMain();
                    jumpActivity(MainActivity.class);
                    EventManage.postEvent(14);
                });
                webQuitDialog.setTitleText(getString(R.string.tips_device_outline));
                if (kindCode ==1){
                    webQuitDialog.setText(getString(R.string.tips_device_outline1));
                }else {
                    webQuitDialog.setText(getString(R.string.tips_device_not_exist));
                }
                webQuitDialog.show();
            } else if (eventBean.getEvent() == 21) { //把本地资源回传给页面
                String arg2 = eventBean.getArg2();
                // Arg2 is a JSON array of LocalSourceBean. It is checked against local images
                // through QueryImageUtil, and the result is sent back to the page as a JSON
                // string.
                List<LocalSourceBean> bean=JsonUtil.fromJson(arg2,new TypeToken< List<LocalSourceBean>>(){}.getType());
                List<? extends LocalSourceBean> localSourceBeanIcon = QueryImageUtil.getInstance().checkLocalSources(bean);
                LogUtil.e(TAG,"JsApi------sendLocalSources-------"+JsonUtil.toJson(localSourceBeanIcon));
                dwebView.callHandler("async.sendLocalSources", new Object[]{JsonUtil.toJson(localSourceBeanIcon)}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        LogUtil.e(TAG,"JsApi------sendLocalSources-------"+retValue);
                    }
                });
            } else if (eventBean.getEvent() == 1) { //页面导航
                // Arg1 selects the navigation: 2 goes back inside the web history, 3 closes
                // everything down to the main screen and posts event 12, 4 closes with RESULT_OK,
                // and 0, 1 or any other value simply closes.
                int arg1 = eventBean.getArg1();
                if (arg1 == 0) {
                    finish();

                } else if (arg1 == 1) {
                    finish();

                } else if (arg1 == 2){
                    dwebView.goBack();

                } else if (arg1 == 3){
                    AppManager.getAppManager().finishAllToMain();
                    EventManage.postEvent(12);

                } else if (arg1 == 4){
                    // A parent instance that opened this one with request code 17 (event 18)
                    // reloads its page when it receives this result.
                    setResult(RESULT_OK);
                    finish();

                } else {
                    finish();
                }

            } else if (eventBean.getEvent() == 2) { //设置标题栏
                Object arg4 = eventBean.getArg4();
                Gson mGson = new Gson();
                // Arg4 holds the title JSON. getLeft and getRight must not be null, otherwise
                // size() throws and the catch below ends the update.
                TittleTextBean tittleTextBean = mGson.fromJson(arg4.toString(), TittleTextBean.class);
                System.out.println("------tittleTextBean-----"+tittleTextBean);
                tvTittle.setText(tittleTextBean.getTitle());

                // All four left views are hidden first, so slots the page no longer lists
                // disappear. Example: a single left item fills slot 1 and leaves slot 2 hidden.
                // Items beyond the second are ignored.
                tvLeft1.setVisibility(View.GONE);
                ivLeft1.setVisibility(View.GONE);
                tvLeft2.setVisibility(View.GONE);
                ivLeft2.setVisibility(View.GONE);
                if (tittleTextBean.getLeft().size() > 0){
                    TittleTextBean.Left left0 = tittleTextBean.getLeft().get(0);
                    setLeftImageText(ivLeft1, tvLeft1, left0);

                    if (tittleTextBean.getLeft().size() > 1){
                        TittleTextBean.Left left1 = tittleTextBean.getLeft().get(1);
                        setLeftImageText(ivLeft2, tvLeft2, left1);
                    }
                }

                // The right side is reset and filled in the same way, so at most two right items
                // are shown.
                tvRight1.setVisibility(View.GONE);
                ivRight1.setVisibility(View.GONE);
                tvRight2.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                if (tittleTextBean.getRight().size() > 0){
                    TittleTextBean.Right right0 = tittleTextBean.getRight().get(0);
                    setRightImageText(ivRight1, tvRight1, right0);
                    if (tittleTextBean.getRight().size() > 1){
                        TittleTextBean.Right right1 = tittleTextBean.getRight().get(1);
                        setRightImageText(ivRight2, tvRight2, right1);
                    }
                }

            } else if (eventBean.getEvent() == 3) {
                Object arg4 = eventBean.getArg4();
                Gson gson1 = new Gson();
                // Events 3 and 7 open FamilyManagementActivity with the page's location; they
                // differ only in the "type" extra (1 or 0) and the request code (100 or 200).
                LocationBean locationBean = gson1.fromJson(arg4.toString(), LocationBean.class);
                Intent familyList = new Intent(this, FamilyManagementActivity.class);
                familyList.putExtra("locationBean", locationBean);
                familyList.putExtra("type", 1);
                startActivityForResult(familyList, 100);

            } else if (eventBean.getEvent() == 7) {
                Object arg4 = eventBean.getArg4();
                Gson gson1 = new Gson();
                LocationBean locationBean = gson1.fromJson(arg4.toString(), LocationBean.class);
                Intent familyList = new Intent(this, FamilyManagementActivity.class);
                familyList.putExtra("locationBean", locationBean);
                familyList.putExtra("type", 0);
                startActivityForResult(familyList, 200);

            } else if (eventBean.getEvent() == 4) { //打开设备详情
                Object arg4 = eventBean.getArg4();
                Gson gson1 = new Gson();

                DeviceDetailInfoBean deviceDetailInfoBean = gson1.fromJson(arg4.toString(), DeviceDetailInfoBean.class);
                // The detail address is built by appending the id, device id, product id and
                // gateway flag to Constant.kDeviceDetailUrl. The current time in milliseconds is
                // appended last, so each opening yields a different address.
                StringBuilder detailUrlSb = new StringBuilder();
                detailUrlSb.append(Constant.kDeviceDetailUrl);
                detailUrlSb.append(Constant.ID + deviceDetailInfoBean.getId());
                detailUrlSb.append(Constant.DEVICE_ID + deviceDetailInfoBean.getDeviceId());
                detailUrlSb.append(Constant.PRODUCT_ID + deviceDetailInfoBean.getProductId());
                detailUrlSb.append(Constant.IS_GATEWAY + deviceDetailInfoBean.getIsGateway());
                detailUrlSb.append(Constant.TIMESTAMP + System.currentTimeMillis());
                LogUtil.e("------------","------详情-------"+detailUrlSb.toString());
                Intent detailIntent = new Intent(this, DetailJavascriptNativeActivity.class);
                detailIntent.putExtra("general_url",detailUrlSb.toString());
                startActivity(detailIntent);

            }else if (eventBean.getEvent() == 5){//小应用点击添加设备
                Object arg4 = eventBean.getArg4();
                Gson gson1 = new Gson();

                // Arg4 must decode to AddDeviceBean; its gateway id becomes the "deviceId" extra
                // for the bind search screen.
                AddDeviceBean addDeviceBean = gson1.fromJson(arg4.toString(), AddDeviceBean.class);
                Intent intentAddDevice = new Intent(this, DeviceBindSearchActivity.class);
                intentAddDevice.putExtra("deviceId", addDeviceBean.getGatewayId());
                startActivity(intentAddDevice);
            } else if (eventBean.getEvent() == 50) {
                // Lets a result computed elsewhere reach the page: arg5 names the JS handler and
                // arg4 is sent as its text.
                webRequestSuccess(eventBean.getArg5(), eventBean.getArg4().toString());

            } else if (eventBean.getEvent() == 18) { //在新页面打开网址
                // Opens the address from arg2 in another instance of this activity with request
                // code 17, so a RESULT_OK from it (navigation value 4) triggers a reload in
                // onActivityResult.
                Intent goNativeDetail = new Intent(this, GatewayControlWebActivity.class);
                goNativeDetail.putExtra("DeviceEnable", deviceEnable);
                goNativeDetail.putExtra("general_url", eventBean.getArg2());
                startActivityForResult(goNativeDetail, 17);
            } else if (eventBean.getEvent() == 19) {
                dwebView.reload();

            } else if (eventBean.getEvent() == 25) {
                ctrlSucCallBack(eventBean.getArg2());

            } else if (eventBean.getEvent() == 26) {
                // The value is read again from the intent rather than from deviceEnable; both come
                // from the same extra.
                getDevEnableCallBack(getIntent().getStringExtra("DeviceEnable"));

            } else if (eventBean.getEvent() == 29) { //由presenter代发页面请求
                Object arg4 = eventBean.getArg4();
                JSONObject jsonObject = new JSONObject(arg4.toString());
                // A missing gateway id extra becomes 0. The presenter's reply comes back through
                // webRequestSuccess or webRequestFail below.
                long gatewayId = getIntent().getLongExtra(Constant.GATEWAYID, 0L);
                mPresenter.webRequest(this, jsonObject, gatewayId);

            } else if (eventBean.getEvent() == 47) { //选择生效时间段
                Object arg4 = eventBean.getArg4();
                JSONObject jsonObject = new JSONObject(arg4.toString());
                String startTimeStr = jsonObject.getString("startTime");
                String endTimeStr = jsonObject.getString("endTime");
                // Holds start hour, start minute, end hour and end minute in that order. Example:
                // startTime "08:30" and endTime "22:05" give {8, 30, 22, 5}. An empty string
                // leaves its two slots at 0, and a value without a colon throws at split[1].
                int[] startTime = new int[4];
                if (!TextUtils.isEmpty(startTimeStr)){
                    String[] split = startTimeStr.split(":");
                    startTime[0] = Integer.parseInt(split[0]);
                    startTime[1] = Integer.parseInt(split[1]);
                }
                if (!TextUtils.isEmpty(endTimeStr)){
                    String[] split = endTimeStr.split(":");
                    startTime[2] = Integer.parseInt(split[0]);
                    startTime[3] = Integer.parseInt(split[1]);
                }
                SetEffectivePeriodDialog setEffectivePeriodDialog = new SetEffectivePeriodDialog(getContext(), startTime, false, new OnClickDialogListener() {
                    @Override
                    public void clickSure(String data1, String data2) {
                        // The chosen period goes back as JSON with type 1 and the two strings
                        // exactly as the dialog supplied them.
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", 1);
                        map.put("startTime", data1);
                        map.put("endTime", data2);
                        dwebView.callHandler("async.dateTimeCallBack",new Object[]{JsonUtil.toJson(map)},value->{
                            System.out.println("---retValue----"+value);
                        });
                    }

                    @Override
                    public void cancle() {

                    }
                });
                setEffectivePeriodDialog.show();
            }else if (eventBean.getEvent() == 45){ //打开场景编辑
                Object arg4 = eventBean.getArg4();
                JSONObject jsonObject = new JSONObject(arg4.toString());
                // Only pageInd 1 opens the scene editor; other values do nothing.
                int pageInd = jsonObject.getInt("pageInd");
                if (pageInd == 1) {
                    JSONObject query = jsonObject.getJSONObject("query");
                    int sceneId = query.getInt("scenesId");
                    int scenesType = query.getInt("scenesType");
                    Intent intent = new Intent();
                    intent.setClass(mContext, EditSceneActivity.class);
                    intent.putExtra("SCENE_ID", sceneId);
                    // The page's scene type maps inversely to the toggle extra: 1 gives 2, 2 gives
                    // 1 and 3 gives 0. Any other type starts no activity.
                    switch (scenesType) {
                        case 1: {
                            intent.putExtra("ACTION_SCENE_TOGGLE", 2);
                            startActivity(intent);
                            break;
                        }
                        case 2: {
                            intent.putExtra("ACTION_SCENE_TOGGLE", 1);
                            startActivity(intent);
                            break;
                        }
                        case 3: {
                            intent.putExtra("ACTION_SCENE_TOGGLE", 0);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }else if (eventBean.getEvent() == 46) {
                Object arg4 = eventBean.getArg4();
                JSONObject jsonObject = new JSONObject(arg4.toString());
                String url=jsonObject.getString("url");
                int reload2=jsonObject.getInt("isrefresh");
                // An "isrefresh" of 1 becomes -1 and any other value becomes 0 before being passed
                // with the address to AppManager.
                int reload = reload2== 1? -1:0;
                AppManager.getAppManager().goBackWebActivity(GatewayControlWebActivity.class,url,reload);
            } else if (eventBean.getEvent() == 39) { //把图片转成base64回传给页面
                String arg2 = eventBean.getArg2();
                // Arg2 is a path relative to Http.img_url, so the full address is the prefix plus
                // arg2.
                String src = Http.img_url+arg2;
                Observable.just(src)
                        .flatMap(new Function<String, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(String s) throws Exception {
                                String imgBase64 = "";
                                try {
                                    // Glide's get() blocks until the image is decoded, and the two
                                    // MIN_VALUE sizes leave it at its own size. The PNG bytes are
                                    // then Base64-encoded without line breaks.
                                    Bitmap bitmap = Glide.with(context)
                                            .asBitmap()
                                            .load(src)
                                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                            .get();
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                    baos.flush();
                                    baos.close();
                                    byte[] bitmapBytes = baos.toByteArray();
                                    imgBase64 = Base64.getEncoder().encodeToString(bitmapBytes);
                                } catch (Exception e) {

                                }
                                return Observable.just(imgBase64);
                            }
                        })
                        .compose(applySchedulers())
                        .subscribe(data -> {
                            dwebView.callHandler("async.imgSrcBase64CallBack", new Object[]{data}, value -> {
                                System.out.println("---retValue----" + value);
                            });
                        });

            } else if (eventBean.getEvent() == 30) {
                Object arg4 = eventBean.getArg4();
                JSONObject jsonObject = new JSONObject(arg4.toString());
                // Arg4 needs "deviceId" as a long and "deviceName" as a string; the sync screen is
                // told it was opened from the web page.
                long deviceId = jsonObject.getLong("deviceId");
                String deviceName = jsonObject.getString("deviceName");
                Intent intent = new Intent(this, MultiGatewaySyncActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("isFromWeb", true);
                startActivity(intent);

            }else if (eventBean.getEvent() == 38) {
                // Arg2 is forwarded to the page as is, and the handler's return value is
                // discarded.
                String jsonStr1 = eventBean.getArg2();
                Log.i(TAG, "getCacheInfoCallBack-------" + jsonStr1);
                dwebView.callHandler("async.getCacheInfoCallBack", new Object[]{jsonStr1}, value -> {
                });
            } else if (eventBean.getEvent() == 42 || eventBean.getEvent() == 44) {
                // Events 42 and 44 reuse the control-success handler, just as event 25 does
                // through ctrlSucCallBack.
                dwebView.callHandler("async.ctrlSucCallBack", new Object[]{eventBean.getArg2()}, value -> {
                    System.out.println("---retValue----" + value);
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each image and text pair shares one case, so tapping either view of a slot has the same
     * effect. Only the first left slot can close the screen; the other three only notify the page.
     */
    @OnClick({R.id.iv_left1, R.id.tv_left1,
            R.id.iv_left_2, R.id.tv_left2,
            R.id.iv_right1, R.id.tv_right1,
            R.id.iv_right_2, R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left1:
            case R.id.tv_left1:
                System.out.println("---left1----");
                // With the error page showing there may be no loaded page to ask, so the screen
                // closes at once.
                if (network_error_page.getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    // The page may register async.left_0_click to take over this button. If the
                    // check does not return true, the screen closes; otherwise the page's handler
                    // runs and the screen stays open.
                    dwebView.hasJavascriptMethod("async.left_0_click",value->{
                        if (!Boolean.TRUE.equals(value)) {
                            finish();
                        }else{
                            dwebView.callHandler("async.left_0_click", value1 -> {
                                System.out.println("---retValue----" + value1);
                            });
                        }
                    });
                }
                break;
            case R.id.iv_left_2:
            case R.id.tv_left2:
                System.out.println("---left2----");
                dwebView.callHandler("async.left_1_click", value -> {
                    System.out.println("---retValue----" + value);
                });
                break;
            case R.id.iv_right1:
            case R.id.tv_right1:
                System.out.println("---right1----");
                dwebView.callHandler("async.right_0_click", value -> {
                    System.out.println("---retValue----" + value);
                });
                break;
            case R.id.iv_right_2:
            case R.id.tv_right2:
                System.out.println("---right2----");
                dwebView.callHandler("async.right_1_click", value -> {
                    System.out.println("---retValue----" + value);
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves exactly like the first left title item, so the system back key also lets the
        // page intercept closing.
        if (network_error_page.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            dwebView.hasJavascriptMethod("async.left_0_click",value->{
                if (!Boolean.TRUE.equals(value)) {
                    finish();
                }else{
                    dwebView.callHandler("async.left_0_click", value1 -> {
                        System.out.println("---retValue----" + value1);
                    });
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child instance opened by event 18 that finished with RESULT_OK causes a reload;
        // other request codes and cancelled results are ignored.
        if (requestCode == 17 && RESULT_OK == resultCode) {
            dwebView.reload();
        }
    }

    /**
     * Passes the device info result to the page.
     */
    public void queryDeviceInfoCallBack(String s) {
        Log.i(TAG, "queryDeviceInfoCallBack-------" + s);
        // Sends the device info text to the page's async.queryDeviceInfoCallBack handler; the
        // return value is only printed.
        dwebView.callHandler("async.queryDeviceInfoCallBack", new Object[]{s}, retValue -> {
            System.out.println("---retValue----" + retValue);
        });
    }

    /**
     * Passes a control success report to the page.
     */
    private void ctrlSucCallBack(String s) {
        // Used by event 25; events 42 and 44 call the same JS handler directly in onEvent.
        Log.i(TAG, "ctrlSucCallBack------收到网关设备功能上报回复");
        dwebView.callHandler("async.ctrlSucCallBack", new Object[]{s}, value -> {
            System.out.println("---retValue----" + value);
        });

    }

    /**
     * Passes the device enable state to the page.
     */
    public void getDevEnableCallBack(String s) {
        Log.i(TAG, "getDevEnableCallBack------");
        // Called for event 26 with the "DeviceEnable" extra, which may be null if the caller did
        // not set it.
        dwebView.callHandler("async.getDevEnableCallBack", new Object[]{s}, value -> {
            System.out.println("---retValue----" + value);
        });

    }

    @Override
    protected void onDestroy() {
        // The view is first removed from its parent, loading stops and scripts are turned off,
        // then history, cache and child views are cleared before destroy. Removing it from the
        // hierarchy before destroy keeps the parent from holding a destroyed view.
        if (dwebView != null) {
            ViewParent parent = dwebView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(dwebView);
            }
            dwebView.stopLoading();

            dwebView.getSettings().setJavaScriptEnabled(false);
            dwebView.clearHistory();
            dwebView.clearCache(true);
            dwebView.clearView();
            dwebView.removeAllViews();
            dwebView.destroy();
        }
        super.onDestroy();
        // Unregistering stops further events from reaching this instance after its web view is
        // gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        LogUtil.e(TAG,"------>onDestroy");
    }

    @Override
    public void webRequestSuccess(String jsMethodName, String result) {
        System.out.println("---webRequestSuccess----" + "   jsMethod    " + jsMethodName + "   result  " + result);
        // jsMethodName comes from the request and names the page handler that receives the result
        // text.
        dwebView.callHandler(jsMethodName, new Object[]{result}, value -> {
            System.out.println("---retValue----" + value);
        });
    }

    @Override
    public void webRequestFail(String jsMethodName, String error, String code) {
        // This one error code, when the screen is visible, replaces the page with a full error
        // window titled with the device name. An empty name falls back to the device detail
        // string. The activity then finishes. Any other code, or any code while paused, is passed
        // to the page's named handler.
        if (code.equals("1004004001") && !isPause) {
            String deviceName = getIntent().getStringExtra("deviceName");
            if (TextUtils.isEmpty(deviceName)){
                deviceName = getString(R.string.device_detail);
            }
            Intent intent = new Intent(this, GeneralErrorPageWindow.class);
            // NEW_TASK is set on the intent before it starts the error window.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("content", getString(R.string.Device_does_not_exist));
            intent.putExtra("title", deviceName);
            intent.putExtra("errorCode", code);
            // A zero transition is requested before the error window starts.
            overridePendingTransition(0, 0);
            startActivity(intent);
            finish();
        } else {
            System.out.println("---webRequestFail----" + "   jsMethod    " + jsMethodName + "   error  " + error);
            dwebView.callHandler(jsMethodName, new Object[]{error}, value -> {
                System.out.println("---retValue----" + value);
            });
        }
    }

    /**
     * Shows a left title item as text or image.
     */
    private void setLeftImageText(ImageView ivLeft,  TextView tvLeft, TittleTextBean.Left left){
        // Type 1 shows text and hides the image, while any other type shows an image. A font size
        // of 0 keeps the view's current size. A colour string that parseColor cannot read throws,
        // and onEvent catches it, leaving the later slots unchanged.
        if (left.getType() == 1){
            tvLeft.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.GONE);
            tvLeft.setText(left.getText());
            if (left.getFontSize() != 0){
                tvLeft.setTextSize(left.getFontSize());
            }
            tvLeft.setTextColor(Color.parseColor(left.getFontColor()));
        }else {
            tvLeft.setVisibility(View.GONE);
            ivLeft.setVisibility(View.VISIBLE);
            // A negative local index means the image is loaded from Http.img_url plus the remote
            // path; 0 or more picks a bundled drawable through setImg.
            if (left.getLocalImageIndex() >= 0){
                setImg(ivLeft, left.getLocalImageIndex());
            }else {
                Glide.with(this).load(Http.img_url+left.getRemoteImageUrl()).into(ivLeft);
            }
        }
    }

    /**
     * Shows a right title item as text or image.
     */
    private void setRightImageText(ImageView ivRight,  TextView tvRight, TittleTextBean.Right right){
        // Mirrors setLeftImageText for a right slot: type 1 is text with optional size and a
        // required parseable colour, and other types show a bundled or remote image.
        if (right.getType() == 1){
            tvRight.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.GONE);
            tvRight.setText(right.getText());
            if (right.getFontSize() != 0){
                tvRight.setTextSize(right.getFontSize());
            }
            tvRight.setTextColor(Color.parseColor(right.getFontColor()));
        }else {
            tvRight.setVisibility(View.GONE);
            ivRight.setVisibility(View.VISIBLE);
            if (right.getLocalImageIndex() >= 0){
                setImg(ivRight, right.getLocalImageIndex());
            }else {
                Glide.with(this).load(Http.img_url+right.getRemoteImageUrl()).into(ivRight);
            }
        }
    }

    /**
     * Maps the page's local image index to a bundled drawable for both left and right slots.
     * Indices 0 to 9 are known; any other value leaves the view's previous image in place.
     */
    private void setImg(ImageView ivLeft, int index){
        switch (index){
            case 0 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_1));
                break;
            }
            case 1 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_6));
                break;
            }
            case 2 :{//删除
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_delete));
                break;
            }
            case 3 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_9));
                break;
            }
            case 4 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_2));
                break;
            }
            case 5 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_5));
                break;
            }
            case 6 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_3));
                break;
            }
            case 7 :{//返回
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_back));
                break;
            }
            case 8 :{
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_7));
                break;
            }
            case 9 :{//更多
                ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_more_normal));
                break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The title bar views and the web view container bound above come from this layout.
        return R.layout.activity_js_native;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

}
