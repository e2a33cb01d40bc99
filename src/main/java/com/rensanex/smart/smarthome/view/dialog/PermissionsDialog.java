/*
 * Shows a privacy consent dialog. The constructor inflates a layout into the window, loads a
 * locale-chosen policy page into a WebView, and wires up the checkbox, two buttons and two policy
 * links. Agreeing, by ticking the box or pressing agree, sets the shared agreed flag. After a 300
 * ms Timer it calls the listener's ensure and dismisses. Refusing dismisses and then finishes all
 * activities through AppManager after the same delay. The listener is read only when the timer
 * fires, so setListener must be called before that moment.
 */
package com.rensanex.smart.smarthome.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.ui.activity.setting.about.PolicyAgreementActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 隐私权限dialog
 */
public class PermissionsDialog extends AppCompatDialog {
    /**
     * Read inside the timer task; when it is null, agreement only dismisses the dialog.
     */
    OnClickListenr listener;
    private Context context;
    /**
     * Kept as a field so setClickVisiable can show or hide the consent checkbox after
     * construction.
     */
    private CheckBox tvEnsure;
    /**
     * Shared by the checkbox and the agree button so only the first of them schedules the ensure
     * callback; nothing in this class resets it.
     */
    private boolean agreed;

    public PermissionsDialog(@NonNull Context context) {
        super(context);
        initDialog(context);
        this.context=context;
    }

    /**
     * Any exception while finding views or sizing the window is caught and printed, so the
     * constructor does not throw and the dialog is left only partly set up.
     */
    private void initDialog(Context context) {
        try {

            View view = LayoutInflater.from(context).inflate(R.layout.dialog_permissons_layout, null, false);
            tvEnsure = view.findViewById(R.id.device_checkBox);
            Button bt_no_agree=view.findViewById(R.id.bt_no_agree);
            Button bt_agree=view.findViewById(R.id.bt_agree);
            TextView tv_regist_privacy=view.findViewById(R.id.tv_regist_privacy);
            TextView tv_useragreement=view.findViewById(R.id.tv_useragreement);
            WebView webView = view.findViewById(R.id.webView);


            // Any link inside the page reloads the privacy page for the current locale
            if ("CN".equals(context.getResources().getConfiguration().locale.getCountry())) {
                webView.loadUrl("https://smarthome.vendor.example/privacy_Protection_zh.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true tells the WebView the app handled the URL, so the tapped
                        // link itself is never opened and the same policy page is loaded instead.
                        webView. loadUrl("https://smarthome.vendor.example/privacy_Protection_zh.html");
                        return true;
                    }
                });

            }else  if ("TW".equals(context.getResources().getConfiguration().locale.getCountry())){
                webView.loadUrl("https://smarthome.vendor.example/privacy_Protection_zh.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        webView. loadUrl("https://smarthome.vendor.example/privacy_Protection_zh.html");
                        return true;
                    }
                });

            }else  if ("HK".equals(context.getResources().getConfiguration().locale.getCountry())){
                webView.loadUrl("https://smarthome.vendor.example/privacy_Protection_zh.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        webView. loadUrl("https://smarthome.vendor.example/privacy_Protection_zh.html");
                        return true;
                    }
                });

            }else {
                // Every country code other than CN, TW or HK, including an empty one, falls
                // through to the English page.
                webView.loadUrl("https://smarthome.vendor.example/privacy_Protection_en.html");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        webView. loadUrl("https://smarthome.vendor.example/privacy_Protection_en.html");
                        return true;
                    }
                });
            }

            // Ticking the box counts as agreeing, and unticking does nothing. Only the first
            // agreement schedules a task.
            tvEnsure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unticking is ignored. The agreed check means tick, untick, tick again
                    // schedules only one task.
                    if (isChecked && !agreed){
                        agreed = true;
                        // A Timer runs its task on its own background thread; cancelling inside
                        // run ends that thread after the single task has run once.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (listener!=null){
                                    listener.ensure();
                                }
                                dismiss();
                                timer.cancel();
                            }
                        }, 300);
                    }
                }
            });

            bt_no_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusal has no guard, so each tap schedules its own 300 ms task that
                    // dismisses and then finishes every activity held by AppManager.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            dismiss();
                            timer.cancel();
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }, 300);
                }
            });
            bt_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns when the checkbox has already agreed, so ensure fires once whichever
                    // control is used first.
                    if (agreed) {
                        return;
                    }
                    agreed = true;
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (listener!=null){
                                listener.ensure();
                            }
                            dismiss();
                            timer.cancel();
                        }
                    }, 300);
                }
            });

            tv_regist_privacy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both policy links open the same activity and differ only in the web_type
                    // extra: 2 here and 1 for the user-agreement text.
                    Intent intent = new Intent(context, PolicyAgreementActivity.class);
                    intent.putExtra("web_type", 2);
                    context.startActivity(intent);
                }
            });
            tv_useragreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PolicyAgreementActivity.class);
                    intent.putExtra("web_type", 1);
                    context.startActivity(intent);
                }
            });

            // A transparent window background means only the inflated layout is drawn.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setContentView(view);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is the screen width less 20 dp. For example, a 1080 px screen at density 3
            // gives 1080 − 60 = 1020 px.
            params.width = context.getResources().getDisplayMetrics().widthPixels - dip2px(context, 20);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the consent checkbox
     * only.
     */
    public void setClickVisiable( int visiable){
        tvEnsure.setVisibility(visiable);
    }
    public void setListener(OnClickListenr listenr){
        this.listener=listenr;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 20 dp
     * at density 2.625 is 52.5 + 0.5 = 53.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Called at most once per dialog, from the timer's background thread.
     */
    public interface OnClickListenr{
        void ensure();
    }

}
