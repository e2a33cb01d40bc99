/*
 * Hosts a web page in a bridge-enabled web view and lets the page and the native screen drive each
 * other. initView builds the web view and places it in ll_webView. initData registers a JsApi
 * object and loads the URL passed in the intent. After that, EventBean events delivered on the
 * main thread reach onEvent, which can close or navigate the screen, reload or replace the page,
 * rebuild the title bar and answer local-resource queries. Taps on the title-bar slots go the
 * other way and call named handlers in the page. onDestroy tears the web view down before
 * unregistering from EventBus.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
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
import com.rensanex.smart.smarthome.bean.LocalSourceBean;
import com.rensanex.smart.smarthome.bean.TittleTextBean;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.call.CallRecordDetailActivity;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.QueryImageUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class DetailJavascriptNativeActivity extends BaseActivity {


    private static final String TAG = "DetailJavascriptNativeActivity";
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_left1)
    ImageView ivLeft1;
    @BindView(R.id.tv_left1)
    TextView tvLeft1;
    @BindView(R.id.iv_left_2)
    ImageView ivLeft2;
    @BindView(R.id.tv_left2)
    TextView tvLeft2;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_right1)
    TextView tvRight1;
    @BindView(R.id.iv_right_2)
    ImageView ivRight2;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.ll_webView)
    LinearLayout ll_webView;

    /**
     * Created in code rather than bound from the layout, so it is null until initView runs;
     * initData, onViewClicked and onEvent use it without a null check.
     */
    DWebView dwebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js_native;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from throwing; registering is what lets onEvent receive EventBean
        // posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WeakReference<Context> mContext = new WeakReference<Context>(this.mContext);
        dwebView = new DWebView(mContext.get(), null);
        dwebView.setLayoutParams(params1);
        ll_webView.addView(dwebView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The page address comes from the launching intent's general_url extra, so the caller must
        // supply it.
        String url = getIntent().getStringExtra("general_url");
        // This is a static setting, so switching off remote inspection here applies to every web
        // view in the process.
        DWebView.setWebContentsDebuggingEnabled(false);
        //用于js调用java
        dwebView.addJavascriptObject(new JsApi(), null);
        //加载页面
        dwebView.loadUrl(url);
        Log.d(TAG, "loadUrl: " + url);
    }

    /**
     * A tap on a slot's icon or on its text has the same effect: it calls the page handler whose
     * name gives the side and the zero-based slot, so iv_left_2 or tv_left2 calls
     * async.left_1_click. Handler results are only printed, and nothing native depends on them.
     */
    @OnClick({R.id.iv_left1, R.id.tv_left2, R.id.iv_left_2, R.id.tv_left1, R.id.iv_right1, R.id.tv_right1, R.id.iv_right_2, R.id.tv_right2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left1:
            case R.id.tv_left1:
                System.out.println("---left1----");
                //点击左边导航栏的事件
                dwebView.callHandler("async.left_0_click", new OnReturnValue() {
                    @Override
                    public void onValue(Object retValue) {
                        System.out.println("---retValue----" + retValue);
                    }

                });
                break;
            case R.id.iv_left_2:
            case R.id.tv_left2:
                System.out.println("---left2----");
                //点击左边导航栏的事件
                dwebView.callHandler("async.left_1_click", new OnReturnValue() {
                    @Override
                    public void onValue(Object retValue) {
                        System.out.println("---retValue----" + retValue);
                    }
                });
                break;
            case R.id.iv_right1:
            case R.id.tv_right1:
                System.out.println("---right1----");
                //点击右边导航栏的事件
                dwebView.callHandler("async.right_0_click", new OnReturnValue() {
                    @Override
                    public void onValue(Object retValue) {
                        System.out.println("---retValue----" + retValue);
                    }

                });
                break;
            case R.id.iv_right_2:
            case R.id.tv_right2:
                System.out.println("---right2----");
                //点击右边导航栏的事件
                dwebView.callHandler("async.right_1_click", new OnReturnValue() {
                    @Override
                    public void onValue(Object retValue) {
                        System.out.println("---retValue----" + retValue);
                    }

                });
                break;
        }

    }

    /**
     * Event codes: 1 leaves the screen or steps back, 18 loads the URL in arg2, 19 reloads, 2
     * rebuilds the title bar from arg4, 21 answers a local-resource query and 22 opens a call
     * record screen; other codes are ignored. ThreadMode.MAIN keeps the view calls on the UI
     * thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        int event = eventBean.getEvent();
        switch (event) {
            case 1:
                // 非物理按键触发回退
                int arg1 = eventBean.getArg1();
                // arg1 0 and 1 both finish this screen, 2 steps back in the page's own history,
                // and 3 unwinds to the main screen and posts event 12; other values do nothing.
                if (arg1 == 0) {
                    finish();
                } else if (arg1 == 1) {
                    finish(); // 关闭当前Activity
                } else if (arg1 == 2) {
                    dwebView.goBack();
                } else if (arg1 == 3) { //  回退到首页
                    AppManager.getAppManager().finishAllToMain();
                    EventManage.postEvent(12);
                }
                break;
            case 18:
                String url7 = eventBean.getArg2();
                // arg2 must hold a full URL, which is loaded as given.
                dwebView.loadUrl(url7);
                break;
            case 19:
                dwebView.reload();
                break;
            case 2:
                // 为原生设置标题栏
                Object object = eventBean.getArg4();
                Gson gson = new Gson();
                // arg4 is turned into text and parsed as JSON into a TittleTextBean; getLeft and
                // getRight are used without null checks, so the JSON must carry both lists, though
                // either may be empty.
                TittleTextBean tittleTextBean = gson.fromJson(object.toString(), TittleTextBean.class);
                System.out.println("------tittleTextBean-----" + tittleTextBean);
                tvTittle.setText(tittleTextBean.getTitle());
                //左侧
                tvLeft1.setVisibility(View.GONE);
                tvLeft2.setVisibility(View.GONE);
                ivLeft1.setVisibility(View.GONE);
                ivLeft2.setVisibility(View.GONE);
                if (tittleTextBean.getLeft().size() > 0) {
                    TittleTextBean.Left left = tittleTextBean.getLeft().get(0);
                    setLeftImageText(ivLeft1, tvLeft1, left);
                    if (tittleTextBean.getLeft().size() > 1) {
                        TittleTextBean.Left left1 = tittleTextBean.getLeft().get(1);
                        setLeftImageText(ivLeft2, tvLeft2, left1);
                    }
                }
                //右侧
                tvRight1.setVisibility(View.GONE);
                tvRight2.setVisibility(View.GONE);
                ivRight1.setVisibility(View.GONE);
                ivRight2.setVisibility(View.GONE);
                if (tittleTextBean.getRight().size() > 0) {
                    TittleTextBean.Right right = tittleTextBean.getRight().get(0);
                    setRightImageText(ivRight1, tvRight1, right);
                    if (tittleTextBean.getRight().size() > 1) {
                        TittleTextBean.Right right1 = tittleTextBean.getRight().get(1);
                        setRightImageText(ivRight2, tvRight2, right1);
                    }
                }
                break;
            case 21:
                // A failure while parsing or checking the list is caught and printed, so a
                // malformed arg2 sends no answer to the page instead of crashing the screen.
                try {
                    // arg2 must hold a JSON array of LocalSourceBean objects.
                    String arg21 = eventBean.getArg2();
                    //获取本地资源
                    List<LocalSourceBean> localSourceBeans = JsonUtil.fromJson(arg21, new TypeToken<List<LocalSourceBean>>() {
                    }.getType());
                    //判断本地资源是否可用
                    List<? extends LocalSourceBean> result = QueryImageUtil.getInstance().checkLocalSources(localSourceBeans);
                    LogUtil.e(TAG, "JsApi------sendLocalSources-------" + JsonUtil.toJson(result));
                    // The checked list goes back to the page's async.sendLocalSources handler as a
                    // single JSON string argument; the page's reply is only logged.
                    dwebView.callHandler("async.sendLocalSources", new Object[]{JsonUtil.toJson(result)}, new OnReturnValue<String>() {
                        @Override
                        public void onValue(String retValue) {
                            LogUtil.e(TAG, "JsApi------sendLocalSources-------" + retValue);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                String arg = eventBean.getArg2();
                // arg2 is passed on unchanged as the Path extra, and this screen stays open
                // beneath the new one.
                Intent intent = new Intent(this, CallRecordDetailActivity.class);
                intent.putExtra("Path", arg);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (null != dwebView) {
            // The web view is taken out of ll_webView before it is stopped, cleared and destroyed,
            // because the platform expects a WebView to be out of the view tree before destroy.
            // Turning JavaScript off first keeps the page from running further scripts during
            // teardown.
            ViewParent viewParent = dwebView.getParent();
            if (null != viewParent) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(dwebView);
            }
            dwebView.stopLoading();
            dwebView.getSettings().setJavaScriptEnabled(false);
            dwebView.clearCache(true);
            dwebView.clearHistory();
            dwebView.clearView();
            dwebView.removeAllViews();
            dwebView.destroy();
        }
        super.onDestroy();
        // Unregistering stops further EventBean deliveries to onEvent; the guard skips the call
        // when this activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        LogUtil.e(TAG, "------>onDestroy");


    }

    // 设置标题拦栏
    private void setLeftImageText(ImageView imageView, TextView textView, TittleTextBean.Left left) {
        // Type 1 shows the text with its font size and colour, and any other type shows the icon.
        // A fontSize of 0 keeps the layout's size. fontColor must be a form that Color.parseColor
        // accepts, such as #RRGGBB. For an icon, a local index above 0 or an empty remote URL
        // picks a built-in drawable; otherwise Glide loads Http.img_url followed by the remote
        // path. Example: index 0 with remoteImageUrl a.png loads img_url plus a.png, while index 0
        // with no URL shows icon_web_1.
        if (left.getType() == 1) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(left.getText());
            if (left.getFontSize() != 0) {
                textView.setTextSize(left.getFontSize());
            }
            textView.setTextColor(Color.parseColor(left.getFontColor()));
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (left.getLocalImageIndex() > 0 || TextUtils.isEmpty(left.getRemoteImageUrl())) {
                setImg(imageView, left.getLocalImageIndex());
            } else {
                Glide.with(this).load(Http.img_url + left.getRemoteImageUrl()).into(imageView);
            }
        }
    }

    private void setRightImageText(ImageView imageView, TextView textView, TittleTextBean.Right right) {
        // Applies the same rules as setLeftImageText to a right-hand slot.
        if (right.getType() == 1) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(right.getText());
            if (right.getFontSize() != 0) {
                textView.setTextSize(right.getFontSize());
            }
            textView.setTextColor(Color.parseColor(right.getFontColor()));
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (right.getLocalImageIndex() > 0 || TextUtils.isEmpty(right.getRemoteImageUrl())) {
                setImg(imageView, right.getLocalImageIndex());
            } else {
                Glide.with(this).load(Http.img_url + right.getRemoteImageUrl()).into(imageView);
            }
        }
    }

    //根据客户端内置图标，设置图片资源
    private void setImg(ImageView imageView, int localImageIndex) {
        // Maps built-in icon indexes 0 to 8 onto drawables. Any other index leaves the image view
        // holding whatever drawable it already had.
        switch (localImageIndex) {
            case 0:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_1));
                break;
            case 1:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_6));
                break;
            case 2:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_4));
                break;
            case 3:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_9));
                break;
            case 4:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_2));
                break;
            case 5:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_5));
                break;
            case 6:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_3));
                break;
            case 7:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_login_back));
                break;
            case 8:
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_web_7));
                break;
        }
    }

    //webview的一些基本设置
    private void setWebView() {
        // Returning true after loading the URL here keeps every link the page follows inside this
        // same web view.
        dwebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings ws = dwebView.getSettings();
        ws.setJavaScriptEnabled(true);//开启JS支持
        // A cached copy is used whenever one exists, even a stale one, and the network is used
        // only when nothing is cached.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setDomStorageEnabled(true);//设置使用dom storage
        ws.setDatabaseEnabled(true);
        //取得缓存路径
        String cachePath = mContext.getFilesDir().getAbsolutePath() + "/webcache";
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            boolean success = cacheDir.mkdirs();
            if (success) {
                Log.i("DeviceFragment", "setWebView file.mkdirs success");
            }
        }
        Log.i("cachePath", cachePath);
        ws.setAppCachePath(cachePath);//设置缓存路径
        ws.setAppCacheEnabled(true);
    }

}
