/*
 * Shows a policy page from the server in a WebView and keeps the accept control disabled until the
 * user has scrolled to the end of it. initView reads the policy base URL and installs a scroll
 * listener that recolours and enables the accept control near the bottom. It then loads one of two
 * pages chosen by type and sets a WebViewClient that pins navigation to that page. Accepting opens
 * the registration screen and closes this one, while the back icon only closes it.
 */
package com.rensanex.smart.smarthome.ui.activity.register.agreement;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.ui.activity.register.RegisterActivity;

public class AgreementActivity extends BaseActivity{
    private static final String TAG = "AgreementActivity";

    /**
     * Policy base URL from IpConstant; page file names are appended directly, so any path
     * separator must already be at its end.
     */
    private String webBaseUrlDebug;
    @BindView(R.id.rl_acceptance_clause)
    RelativeLayout rl_acceptance_clause;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Selects the page: 1 loads userPolicy.html and any other value loads privacyPolicy.html, so
     * with the initial 2 the privacy page is shown.
     */
    private int type = 2;

    @Override
    protected void initView() {
        super.initView();
        webBaseUrlDebug = IpConstant.getInstance().getPolicyUrl();
        // Starts disabled; only the scroll listener below enables it, and nothing in this class
        // disables it again.
        rl_acceptance_clause.setEnabled(false);
        webView.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // Pixels left below the viewport: content height is in CSS pixels, so it is multiplied
            // by the scale first. Example: 1000 × 2.0 − (800 + 1195) = 5, which is under the
            // 10-pixel threshold.
            float distance = webView.getContentHeight() * webView.getScale() - (webView.getHeight() + webView.getScrollY());
            Log.d(TAG, "setOnScrollChangeListener: abs: " + Math.abs(distance));
            // The accept button is enabled only once the page is scrolled to the bottom
            if (Math.abs(distance) < 10){
                rl_acceptance_clause.setBackground(getDrawable(R.drawable.shape_bg_green));
                rl_acceptance_clause.setEnabled(true);
            }
        });


        if (Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (type == 1) {
            webView.loadUrl(webBaseUrlDebug+"userPolicy.html");
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(webBaseUrlDebug + "userPolicy.html");
                    return true;
                }
            });
        } else {
            webView.loadUrl(webBaseUrlDebug + "privacyPolicy.html");
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(webBaseUrlDebug + "privacyPolicy.html");
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.rl_acceptance_clause, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_acceptance_clause:
                // Finishing after the jump keeps this screen out of the back stack once the terms
                // are accepted.
                jumpActivity(RegisterActivity.class);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_F8A408;
    }
}
