package com.rensanex.smart.smarthome.ui.activity.message;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting.PushTypeSettingContract;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting.PushTypeSettingFragment;
import com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting.PushTypeSettingPresenter;

/**
 * 消息推送设置. Shows PushTypeSettingFragment, where the user picks which kinds of messages are
 * pushed, in the activity_message_push_container view. The fragment is the first entry of the back
 * stack, so its own back (which pops the stack) and the back key both close this screen.
 */
public class MessagePushActivity extends MVPBaseActivity<PushTypeSettingContract.View, PushTypeSettingPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_push;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initData() {
        super.initData();
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_message_push_container, new PushTypeSettingFragment())
                .addToBackStack(PushTypeSettingFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
