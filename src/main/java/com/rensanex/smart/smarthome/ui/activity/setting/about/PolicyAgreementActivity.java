/*
 * Shows either the user agreement or the privacy policy in a WebView. The "web_type" intent extra
 * picks the document, and the system language picks the language variant. initData chooses a pair
 * of page addresses, sets the title, loads the chosen page and installs a WebViewClient that keeps
 * the view on that page.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.about;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.util.MultiLanguageUtils;

public class PolicyAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy_agreement;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra reads as 0, which falls to the else branch below and shows the privacy
        // policy; only 1 selects the user agreement.
        int type = getIntent().getIntExtra("web_type", 0);

        String userUrl;
        String privacyUrl;
        // Any system language whose code contains "zh" gets the Chinese pages, and every other
        // language gets the English ones.
        if (MultiLanguageUtils.getSystemLanguage().getLanguage().contains("zh")) {
            userUrl = "https://smarthome.portal.example/user_Agreement_zh.html";
            privacyUrl = "https://smarthome.portal.example/privacy_Protection_zh.html";
        } else {
            userUrl = "https://smarthome.portal.example/user_Agreement_en.html";
            privacyUrl = "https://smarthome.portal.example/privacy_Protection_en.html";
        }

        if (type == 1) {
            tvTittle.setText(getString(R.string.user_agreement));
            webView.loadUrl(userUrl);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(userUrl);
                    return true;
                }
            });
        } else {
            tvTittle.setText(getString(R.string.privacy_policy));
            webView.loadUrl(privacyUrl);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    webView.loadUrl(privacyUrl);
                    return true;
                }
            });
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
