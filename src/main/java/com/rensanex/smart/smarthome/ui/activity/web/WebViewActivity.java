/*
 * Creates a DWebView in code, places it in ll_webView and loads the page named by the intent.
 * Messages from the page come in as EventBus events, and onEvent turns them into native actions.
 * Those actions are closing or going back, rebuilding the title bar, opening another web screen,
 * reloading, answering local-resource queries, and handing requests to the presenter. The
 * presenter's answers and the title-bar taps go back into the page through callHandler. Back, from
 * either the key or the bar, runs through goBack so the page can intercept it, and onDestroy tears
 * down the web view before unregistering from the bus.
 */
package com.rensanex.smart.smarthome.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.bean.LocalSourceBean;
import com.rensanex.smart.smarthome.bean.TittleTextBean;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.web.control.GatewayControlJsApi;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.QueryImageUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * General in-app web page: loads the "general_url" extra (a device detail page, the key sharing
 * page, a third-party authorization page) in a DWebView. The page talks to the app through
 * GatewayControlJsApi: it sets the title bar, navigates, and has its cloud requests sent by
 * WebViewPresenter, whose answers go back to the named JS callbacks. With an "authorize" extra the
 * page (a third party's, so without the bridge) closes itself once the authorization flow reaches
 * the client's redirect address.
 */
public class WebViewActivity extends MVPBaseActivity<WebViewContract.View, WebViewPresenter> implements WebViewContract.View {

    private static final String TAG = "WebViewActivity";
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Each title-bar slot has both an image and a text view; setItem shows one of the pair and
     * hides the other.
     */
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
    /**
     * Holds the DWebView added in initView. network_error_page replaces it when the main frame
     * fails to load.
     */
    @BindView(R.id.ll_webView)
    LinearLayout ll_webView;
    @BindView(R.id.network_error_page)
    LinearLayout network_error_page;

    /**
     * Built in code rather than in the layout. It stays null until initView runs, which is why
     * onDestroy checks for null.
     */
    private DWebView dwebView;
    private String url;
    /**
     * A non-null value switches on authorization mode: the title comes from the client name, there
     * is no JS bridge, and the screen closes at the redirect address.
     */
    private AuthorizeBean authorizeBean;
    /**
     * Page events are broadcast on the EventBus; only the web screen in front handles them.
     */
    private boolean isPause;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js_native;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    /**
     * The bus is registered here and unregistered in onDestroy. The isRegistered check avoids
     * EventBus throwing on a double registration.
     */
    @Override
    protected void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WeakReference<Context> context = new WeakReference<Context>(this.mContext);
        dwebView = new DWebView(context.get(), null);
        dwebView.setLayoutParams(params);
        // Added with MATCH_PARENT on both axes, so the web view fills the container.
        ll_webView.addView(dwebView);
    }

    /**
     * Relies on dwebView already existing, because initView creates it.
     */
    @Override
    protected void initData() {
        super.initData();
        url = getIntent().getStringExtra("general_url");
        authorizeBean = getIntent().getParcelableExtra("authorize");
        // Without a client name the title stays as the layout set it, until the page sends event
        // 2.
        if (authorizeBean != null && !TextUtils.isEmpty(authorizeBean.getClientName())) {
            tvTittle.setText(authorizeBean.getClientName());
        }
        // This is a static switch, so remote debugging is turned off for every WebView in the
        // process.
        DWebView.setWebContentsDebuggingEnabled(false);
        // A third party's authorization page gets no bridge to the app's session.
        if (authorizeBean == null) {
            // A null namespace exposes the API's methods to the page without a prefix.
            dwebView.addJavascriptObject(new GatewayControlJsApi(), null);
        }
        dwebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The authorization page ends on the client's redirect address: the grant is done.
                String target = request.getUrl().toString();
                // Only a prefix is compared, so a target that adds a query string after the
                // redirect address also matches. Returning true keeps the WebView from loading it.
                if (authorizeBean != null && !TextUtils.isEmpty(authorizeBean.getRedirectUri())
                        && target.startsWith(authorizeBean.getRedirectUri())) {
                    finish();
                    return true;
                }
                // Every other address loads in this WebView as usual.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page start hides the error page, so a reload after a failure brings the
                // web view back.
                view.setVisibility(View.VISIBLE);
                network_error_page.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Failed images, scripts or subframes leave the page showing; only a main-frame
                // failure switches to the error page.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                webView.setVisibility(View.GONE);
                network_error_page.setVisibility(View.VISIBLE);
            }
        });
        dwebView.getSettings().setDefaultTextEncodingName("utf-8");
        dwebView.getSettings().setDomStorageEnabled(true);
        Log.d(TAG, "loadUrl: " + url);
        dwebView.loadUrl(url);
    }

    /**
     * Setting isPause stops onEvent from acting while another screen is in front, and
     * dwebView.onPause pauses the page's processing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        dwebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        dwebView.onResume();
    }

    /**
     * Runs on the main thread. Unknown event numbers are ignored. Any exception, such as bad JSON
     * from the page or a bad colour in setItem, is printed and dropped so that page messages
     * cannot crash the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (isPause) {
            return;
        }
        try {
            switch (eventBean.getEvent()) {
                case 1: //页面导航: 0/1 close, 2 page back, 3 back to the main screen
                    // For example, arg1 2 steps back in the web history, 3 closes everything down
                    // to the main screen and posts event 12, and 0, 1 or any other value closes
                    // just this screen.
                    int arg1 = eventBean.getArg1();
                    if (arg1 == 2) {
                        dwebView.goBack();
                    } else if (arg1 == 3) {
                        AppManager.getAppManager().finishAllToMain();
                        EventManage.postEvent(12);
                    } else {
                        finish();
                    }
                    break;
                case 2: //设置标题栏
                    // arg4 holds an object whose toString gives the JSON of a TittleTextBean.
                    TittleTextBean tittleTextBean = new Gson().fromJson(eventBean.getArg4().toString(), TittleTextBean.class);
                    setTitleBar(tittleTextBean);
                    break;
                case 18: //在新页面打开网址
                    // The new screen gets no authorize extra, so it loads with the bridge.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("general_url", eventBean.getArg2());
                    startActivity(intent);
                    break;
                case 19:
                    dwebView.reload();
                    break;
                case 21: //把本地资源回传给页面
                    // arg2 is a JSON list of LocalSourceBean. The checked result goes back to the
                    // page as one JSON string argument.
                    List<LocalSourceBean> beans = JsonUtil.fromJson(eventBean.getArg2(), new TypeToken<List<LocalSourceBean>>() {
                    }.getType());
                    List<? extends LocalSourceBean> result = QueryImageUtil.getInstance().checkLocalSources(beans);
                    dwebView.callHandler("async.sendLocalSources", new Object[]{JsonUtil.toJson(result)}, retValue -> {
                        LogUtil.e(TAG, "sendLocalSources " + retValue);
                    });
                    break;
                case 29: //由presenter代发页面请求
                    // arg4's text is parsed as a JSONObject and passed to the presenter with 0L.
                    // The answer arrives later at webRequestSuccess or webRequestFail.
                    JSONObject jsonObject = new JSONObject(eventBean.getArg4().toString());
                    mPresenter.webRequest(this, jsonObject, 0L);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first left pair is native back. The other slots are forwarded under zero-based handler
     * names, one lower than the view numbers: left_2 goes to left_1_click, right1 to right_0_click
     * and right_2 to right_1_click.
     */
    @OnClick({R.id.iv_left1, R.id.tv_left1, R.id.iv_left_2, R.id.tv_left2, R.id.iv_right1, R.id.tv_right1, R.id.iv_right_2, R.id.tv_right2})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_left1 || id == R.id.tv_left1) {
            goBack();
        } else if (id == R.id.iv_left_2 || id == R.id.tv_left2) {
            dwebView.callHandler("async.left_1_click", value -> LogUtil.d(TAG, "left_1_click " + value));
        } else if (id == R.id.iv_right1 || id == R.id.tv_right1) {
            dwebView.callHandler("async.right_0_click", value -> LogUtil.d(TAG, "right_0_click " + value));
        } else if (id == R.id.iv_right_2 || id == R.id.tv_right2) {
            dwebView.callHandler("async.right_1_click", value -> LogUtil.d(TAG, "right_1_click " + value));
        }
    }

    /**
     * The back key takes the same path as the bar's first left item, so the page can intercept it.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The page decides what "back" means when it registered async.left_0_click; otherwise, and
     * on the error page, the screen closes.
     */
    private void goBack() {
        if (network_error_page.getVisibility() == View.VISIBLE) {
            finish();
            return;
        }
        // The answer comes back asynchronously, so closing or forwarding happens in the callback.
        // A false or null answer closes the screen.
        dwebView.hasJavascriptMethod("async.left_0_click", value -> {
            if (!Boolean.TRUE.equals(value)) {
                finish();
            } else {
                dwebView.callHandler("async.left_0_click", value1 -> LogUtil.d(TAG, "left_0_click " + value1));
            }
        });
    }

    /**
     * Passes the result as the only argument to the JS function the page named in its request.
     */
    @Override
    public void webRequestSuccess(String jsMethodName, String result) {
        dwebView.callHandler(jsMethodName, new Object[]{result}, value -> LogUtil.d(TAG, jsMethodName + " " + value));
    }

    /**
     * Sends the error text to the same function name, so the page handles success and failure in
     * one place.
     */
    @Override
    public void webRequestFail(String jsMethodName, String error, String code) {
        dwebView.callHandler(jsMethodName, new Object[]{error}, value -> LogUtil.d(TAG, jsMethodName + " " + value));
    }

    /**
     * The web view is detached from its parent before destroy and JavaScript is switched off so
     * nothing more calls back. Only then does super.onDestroy run, followed by unregistering from
     * the bus.
     */
    @Override
    protected void onDestroy() {
        if (dwebView != null) {
            ViewParent parent = dwebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(dwebView);
            }
            dwebView.stopLoading();
            dwebView.getSettings().setJavaScriptEnabled(false);
            dwebView.clearHistory();
            dwebView.removeAllViews();
            dwebView.destroy();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*设置标题栏: up to two items on each side, each shown as text or as an image*/
    private void setTitleBar(TittleTextBean bean) {
        // All four views on a side are hidden first, so items missing from the new bean disappear.
        // Items past the second are ignored; with a one-item left list, for example, the second
        // left pair stays hidden.
        tvTittle.setText(bean.getTitle());
        tvLeft1.setVisibility(View.GONE);
        ivLeft1.setVisibility(View.GONE);
        tvLeft2.setVisibility(View.GONE);
        ivLeft2.setVisibility(View.GONE);
        // A null or empty list leaves that side of the bar empty.
        if (bean.getLeft() != null && bean.getLeft().size() > 0) {
            TittleTextBean.Left left0 = bean.getLeft().get(0);
            setItem(ivLeft1, tvLeft1, left0.getType(), left0.getText(), left0.getFontSize(), left0.getFontColor(), left0.getLocalImageIndex(), left0.getRemoteImageUrl());
            if (bean.getLeft().size() > 1) {
                TittleTextBean.Left left1 = bean.getLeft().get(1);
                setItem(ivLeft2, tvLeft2, left1.getType(), left1.getText(), left1.getFontSize(), left1.getFontColor(), left1.getLocalImageIndex(), left1.getRemoteImageUrl());
            }
        }
        tvRight1.setVisibility(View.GONE);
        ivRight1.setVisibility(View.GONE);
        tvRight2.setVisibility(View.GONE);
        ivRight2.setVisibility(View.GONE);
        if (bean.getRight() != null && bean.getRight().size() > 0) {
            TittleTextBean.Right right0 = bean.getRight().get(0);
            setItem(ivRight1, tvRight1, right0.getType(), right0.getText(), right0.getFontSize(), right0.getFontColor(), right0.getLocalImageIndex(), right0.getRemoteImageUrl());
            if (bean.getRight().size() > 1) {
                TittleTextBean.Right right1 = bean.getRight().get(1);
                setItem(ivRight2, tvRight2, right1.getType(), right1.getText(), right1.getFontSize(), right1.getFontColor(), right1.getLocalImageIndex(), right1.getRemoteImageUrl());
            }
        }
    }

    /**
     * Type 1 shows text; any other type an image, built in (localImageIndex >= 0) or remote.
     */
    private void setItem(ImageView imageView, TextView textView, int type, String text, int fontSize,
                         String fontColor, int localImageIndex, String remoteImageUrl) {
        // A fontSize of 0 keeps the layout's size; otherwise the value is taken in sp. An empty
        // fontColor keeps the current colour.
        if (type == 1) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            textView.setText(text);
            if (fontSize != 0) {
                textView.setTextSize(fontSize);
            }
            if (!TextUtils.isEmpty(fontColor)) {
                textView.setTextColor(Color.parseColor(fontColor));
            }
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // An index outside 0 to 9 matches no case in setImg, so the view keeps whatever image
            // it already held.
            if (localImageIndex >= 0) {
                setImg(imageView, localImageIndex);
            } else {
                // The remote path is appended to Http.img_url to form the address that Glide
                // loads.
                Glide.with(this).load(Http.img_url + remoteImageUrl).into(imageView);
            }
        }
    }

    //根据客户端内置图标，设置图片资源
    private void setImg(ImageView imageView, int index) {
        // Maps the page's built-in icon index to a drawable.
        switch (index) {
            case 0:
                imageView.setImageResource(R.mipmap.icon_web_1);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.icon_web_6);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.icon_web_delete);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.icon_web_9);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.icon_web_2);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.icon_web_5);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.icon_web_3);
                break;
            case 7:
                imageView.setImageResource(R.mipmap.icon_login_back);
                break;
            case 8:
                imageView.setImageResource(R.mipmap.icon_web_7);
                break;
            case 9:
                imageView.setImageResource(R.mipmap.icon_more_normal);
                break;
        }
    }
}
