/*
 * Drives the user settings screen: it shows and clears the app cache, opens the message, about and
 * account screens, and logs the user out. Every bound click lands in onViewClicked, which routes
 * by view id. totalCacheSize is read in initData and rewritten by the clearing task, and the value
 * "0.00MB" means there is nothing to clear. Logout is started from a TipDialog callback and
 * finished by the presenter, which calls back logOutSuccess or logOutFail. Both of those end the
 * local session, disconnect MQTT on a background thread and open LoginActivity.
 */
package com.rensanex.smart.smarthome.ui.activity.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.AppManager;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.business.linphone.LinphoneBusiness;
import com.rensanex.smart.smarthome.business.mqtt.MqttServiceConnect;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.login.LoginActivity;
import com.rensanex.smart.smarthome.ui.activity.main.MainActivity;
import com.rensanex.smart.smarthome.ui.activity.message.MessagePushActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.about.AboutActivity;
import com.rensanex.smart.smarthome.ui.activity.setting.account.AccountSafeActivity;
import com.rensanex.smart.smarthome.util.CleanDataUtils;
import com.rensanex.smart.smarthome.util.SPUtils;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置
 */

public class UserSettingActivity extends MVPBaseActivity<UserSettingContract.View, UserSettingPresenter> implements UserSettingContract.View {

    /**
     * Shows either the cache size or the no-cache text, and tapping it starts clearing, the same
     * as iv_clear.
     */
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    /**
     * Last size string returned by CleanDataUtils, compared with "0.00MB" to decide whether
     * clearing is needed; the Timer thread also writes it.
     */
    private String totalCacheSize;
    /**
     * Bound and wired to clearHomeInfo, but initView hides it, so its click path only runs if the
     * visibility is changed elsewhere.
     */
    @BindView(R.id.ll_clear_home)
    LinearLayout ll_clear_home;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.user_set));

        ((Integer) SPUtils.get(MyApplication.getContext(), "ip_config", 0)).intValue();
        ll_clear_home.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        super.initData();

        // requireNonNull throws NullPointerException if getContext returns null.
        totalCacheSize = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(getContext()));
        // Only the exact string "0.00MB" counts as empty; any other text, such as "0.5MB", is
        // shown as it is.
        if ("0.00MB".equals(totalCacheSize)) {
            tvClear.setText(R.string.no_catch);
        } else {
            tvClear.setText(totalCacheSize);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.ll_account, R.id.ll_about, R.id.ll_clean, R.id.ll_logout, R.id.ll_currency, R.id.ll_msg_notice, R.id.iv_clear, R.id.ll_clear_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_clear_home:
                mPresenter.clearHomeInfo(this);
                break;
            case R.id.iv_clear:
            case R.id.tv_clear:
                // With nothing cached, return before showing the waiting dialog.
                if ("0.00MB".equals(totalCacheSize)) {
                    return;
                }
                showWaitingDialog(this);
                // The task runs once after 1500 ms on the Timer's own thread, so clearing stays
                // off the UI thread and the waiting dialog shows for at least that long.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        CleanDataUtils.clearAllCache(Objects.requireNonNull(getContext()));
                        // Reads the size again after clearing so that the label and totalCacheSize
                        // show what is actually left.
                        String size = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(getContext()));
                        totalCacheSize = size;
                        // Views may only be touched on the UI thread, so the label update and
                        // toast are posted back.
                        runOnUiThread(() -> {
                            dismissWaittingDialog();
                            if ("0.00MB".equals(size)) {
                                tvClear.setText(R.string.no_catch);
                            } else {
                                tvClear.setText(size);
                            }
                            ToastUtils.show(getString(R.string.clean_success));
                        });
                        // Cancelling after the single run ends the Timer's background thread.
                        timer.cancel();
                    }
                }, 1500);

                break;
            case R.id.ll_msg_notice:
                jumpActivity(MessagePushActivity.class);
                break;
            case R.id.ll_currency:

                break;
            case R.id.ll_about:
                jumpActivity(AboutActivity.class);
                break;
            case R.id.ll_clean:

                break;
            case R.id.ll_account:
                jumpActivity(AccountSafeActivity.class);
                break;
            case R.id.ll_logout:
                // The lambda holds the logout steps, and the setters below only supply the
                // dialog's texts.
                TipDialog tipDialog = new TipDialog(this, () -> {
                    showWaitingDialog(UserSettingActivity.this);

                    //解绑别名（推送）
                    LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
                    // The alias unbind is sent without waiting for it, and logOut follows at once.
                    mPresenter.unbindAlias(UserSettingActivity.this, loginBean.getUserId() + "");

                    //解绑呼叫
                    LinphoneBusiness.getInstance().removeAccount();
                    LinphoneBusiness.getInstance().clearIRegisterCallBack();

                    // Inside a lambda, this is the activity itself, which logOut needs for its
                    // schedulers.
                    mPresenter.logOut(this);
                });

                tipDialog.setText(getString(R.string.is_logout));
                tipDialog.setTitleText(getString(R.string.logout_tip));
                tipDialog.setCancelText(getString(R.string.think_again));
                tipDialog.setSureText(getString(R.string.exit));
                tipDialog.show();


                break;
        }
    }

    @Override
    public void logOutSuccess(String response) {
        // removeJpush is called only if MainActivity is still on AppManager's stack, since
        // getActivity would otherwise have nothing to return.
        if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
            MainActivity activity = (MainActivity) AppManager.getActivity(MainActivity.class);
            activity.removeJpush();
        }

        LinphoneBusiness.getInstance().removeAccount();
        LinphoneBusiness.getInstance().clearIRegisterCallBack();

        // Only a successful logout wipes the whole "config" preferences file; logOutFail leaves it
        // alone.
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        // commit writes synchronously, so the preferences are empty before the login screen opens.
        edit.commit();
        dismissWaittingDialog();
        Hawk.put("loginbean", null);

        // The MQTT disconnect runs on a new thread so the UI thread never waits on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //主动注销
                MqttServiceConnect.getInstance().disConnect();
            }
        }).start();

        // Starts the login screen first, then asks AppManager to finish the rest of the activity
        // stack.
        jumpActivity(LoginActivity.class);
        AppManager.getAppManager().finishAllToLogin();
    }

    @Override
    public void logOutFail(String errMsg) {
        if (AppManager.getAppManager().isActivityExist(MainActivity.class)) {
            MainActivity activity = (MainActivity) AppManager.getActivity(MainActivity.class);
            activity.removeJpush();
        }

        LinphoneBusiness.getInstance().removeAccount();
        LinphoneBusiness.getInstance().clearIRegisterCallBack();

        dismissWaittingDialog();
        Hawk.put("loginbean", null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                //主动注销
                MqttServiceConnect.getInstance().disConnect();
            }
        }).start();

        jumpActivity(LoginActivity.class);
        AppManager.getAppManager().finishAllToLogin();
    }
}
