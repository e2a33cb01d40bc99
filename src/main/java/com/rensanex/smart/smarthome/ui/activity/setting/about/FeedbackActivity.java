/*
 * Collects free-text feedback. Tapping the next button with a non-empty field shows a progress
 * dialog and starts a one-shot Timer. After 2000 ms the Timer's thread posts back to the UI
 * thread, which closes the dialog, shows a success toast and clears the field. The waitingDialog
 * field is the state shared by showWaitDialog and dismissWaitDialog, and showing always dismisses
 * any earlier dialog first.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.about;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.BaseActivity;
import com.rensanex.smart.smarthome.view.dialog.ProgressDialog;
import com.hjq.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    private ProgressDialog waitingDialog;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(getString(R.string.complaint_feedback));
    }


    @OnClick({R.id.iv_back, R.id.bt_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.bt_next) {
            // Only an empty string is rejected. Text made only of spaces still passes, because
            // TextUtils.isEmpty checks length, not content.
            if (TextUtils.isEmpty(etContent.getText().toString())) {
                ToastUtils.show(getString(R.string.complaint_feedback_content));
            } else {
                //提交反馈信息
                showWaitDialog(this);
                // The Timer runs its task on its own background thread, so every UI change inside
                // it has to go through runOnUiThread.
                final Timer timer = new Timer();//实例化Timer类
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task is scheduled once, with no period. Cancelling here lets the
                        // Timer's thread end after this single run.
                        timer.cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                //等待框消失
                                dismissWaitDialog();
                                //显示提交成功
                                ToastUtils.show(getString(R.string.commit_success));
                                etContent.setText("");
                            }
                        });
                    }
                }, 2000);

            }
        }
    }

    /**
     * 显示等待对话框
     *
     * @param context
     */
    public void showWaitDialog(Context context) {
        dismissWaitDialog();
        try {
            // The dialog is built from the given context with the please-wait text. Any exception
            // while creating or showing it is printed and swallowed, so the screen stays usable.
            waitingDialog = new ProgressDialog(context, context.getResources().getString(R.string.please_wait));
            // The isFinishing check keeps a window from being shown on an activity that is
            // closing.
            if (!waitingDialog.isShowing() && !isFinishing()) {
                waitingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏等待对话框
     */
    public void dismissWaitDialog() {
        try {
            // Dismisses only when a dialog exists, is showing and the activity is not finishing.
            // In every other case the field keeps its reference.
            if (waitingDialog != null && waitingDialog.isShowing() && !isFinishing()) {
                waitingDialog.dismiss();
                waitingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }
}
