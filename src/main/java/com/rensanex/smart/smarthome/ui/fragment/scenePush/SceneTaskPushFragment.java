/*
 * Lets the user pick one or both push channels, SMS and notification center, for a scene task, and
 * returns the choice as SceneCommonItemBean events. initView restores an existing selection from
 * the arguments bean. The two row clicks toggle smsValue and noticeValue along with their check
 * icons. The confirm button turns the selection into one or two beans, handed back through
 * backToDestination or EventBus. SMS can only be selected once the logged-in account has a phone
 * number.
 */
package com.rensanex.smart.smarthome.ui.fragment.scenePush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.databinding.FragmentSceneStateBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.http.IpConstant;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.ui.activity.verifycode.VerifyCodeActivity;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

public class SceneTaskPushFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSceneStateBinding> {

    @BindView(R.id.iv_auto_sms)
    ImageView iv_auto_sms;
    @BindView(R.id.iv_auto_center)
    ImageView iv_auto_center;

    /**
     * Holds either the bean passed in under ADD_SCENE_COMMON_BEAN or a new one. It is reused as
     * the first push item rather than copied.
     */
    private SceneCommonItemBean sceneCommonItemBean;
    // "0" selects SMS push, "1" selects notification center push; null means unselected
    private String smsValue,noticeValue;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_push;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if(bundle != null){
            sceneCommonItemBean = (SceneCommonItemBean) bundle.getSerializable("ADD_SCENE_COMMON_BEAN");
        }
        String value;
        if(sceneCommonItemBean == null){
            sceneCommonItemBean = new SceneCommonItemBean();
            value = "";
        }else{
            value = sceneCommonItemBean.getValue();
        }
        // These fixed datatype and type values are set on every path, including for a passed-in
        // bean, and the extra items built on confirm repeat them.
        sceneCommonItemBean.setDatatype(8);
        sceneCommonItemBean.setType(4);
        // When isIS_EU is true the SMS row is hidden. A stored "0" value still preselects SMS,
        // because the check below does not depend on visibility.
        if(IpConstant.getInstance().isIS_EU()){
            view.findViewById(R.id.rl_auto_sms).setVisibility(View.GONE);
        }
        if("0".equals(value)){
            iv_auto_sms.setImageResource(R.mipmap.icon_choose_show);
            smsValue="0";
        }
        if("1".equals(value)){
            iv_auto_center.setImageResource(R.mipmap.icon_choose_show);
            noticeValue="1";

        }
    }

    @OnClick({R.id.id_scene_push_iv_back, R.id.id_scene_push_tv_sure, R.id.rl_auto_sms, R.id.rl_auto_center})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.id_scene_push_iv_back:{
                back();
                break;
            }
            case R.id.id_scene_push_tv_sure:{
                // Confirming with nothing selected only shows a tip and keeps the screen open.
                if((smsValue == null) && noticeValue ==null){
                    ToastUtils.show(R.string.scene_task_push_tip);
                    return;
                }
                if(smsValue!=null && noticeValue !=null){

                    // A non-null value means the bean came in already holding one channel, and
                    // that bean is left as it is.
                    if(sceneCommonItemBean.getValue()!=null){
                        // Editing an existing task: only the newly selected push type is added
                        SceneCommonItemBean item1=new SceneCommonItemBean();
                        // Picks whichever channel differs from the stored one. With a stored "0",
                        // smsValue equals it, so the new item gets "1". With a stored "1", the new
                        // item gets "0".
                        item1.setValue(smsValue.equals(sceneCommonItemBean.getValue())?noticeValue:smsValue);
                        // The added item gets the largest int as its order value, while the reused
                        // bean's order is left untouched.
                        item1.setExecOrder(Integer.MAX_VALUE);
                        item1.setType(4);
                        item1.setDatatype(8);
                        EventBean eventBean1 = new EventBean(2048);
                        eventBean1.setArg1(8);
                        eventBean1.setArg4(item1);
                        backToDestination(eventBean1, getArguments());
                    }else{
                        // For a bean with no value and both channels selected, the bean takes the
                        // SMS value and is posted straight to EventBus. A second bean carries the
                        // notification value back through backToDestination.
                        sceneCommonItemBean.setValue(smsValue);
                        EventBean eventBean = new EventBean(2048);
                        eventBean.setArg1(8);
                        eventBean.setArg4(sceneCommonItemBean);
                        EventBus.getDefault().post(eventBean);

                        SceneCommonItemBean item2=new SceneCommonItemBean();
                        item2.setValue(noticeValue);
                        item2.setExecOrder(Integer.MAX_VALUE);
                        item2.setType(4);
                        item2.setDatatype(8);

                        EventBean eventBean2 = new EventBean(2048);
                        eventBean2.setArg1(8);
                        eventBean2.setArg4(item2);

                        backToDestination(eventBean2, getArguments());
                    }


                }else{

                        // Exactly one channel is selected here, so the bean takes that channel's
                        // value, "0" or "1".
                        sceneCommonItemBean.setValue(smsValue==null?noticeValue:smsValue);
                        EventBean eventBean = new EventBean(2048);
                        eventBean.setArg1(8);
                        eventBean.setArg4(sceneCommonItemBean);
                        backToDestination(eventBean, getArguments());

                }

                break;
            }
            case R.id.rl_auto_sms:{
                LoginBean loginBean = Hawk.get("loginbean", new LoginBean());
                if(TextUtils.isEmpty(loginBean.getUserModel().getPhoneNumber())){
                    // SMS push needs a bound phone number; offer to bind one via e-mail verification
                    TipDialog tipDialog = new TipDialog(mContext, () -> {
                        // Verification starts only when the account has an email. Otherwise
                        // confirming the dialog does nothing.
                        if (loginBean.getUserModel().getEmail() != null){
                            Intent intent = new Intent(mContext, VerifyCodeActivity.class);
                            intent.putExtra("code_type", 2);
                            intent.putExtra("email", loginBean.getUserModel().getEmail());
                            intent.putExtra("function", 2);
                            startActivity(intent);
                        }
                    });
                    tipDialog.setText(getString(R.string.scene_task_push_phone_tip));
                    tipDialog.setTitleText(getString(R.string.dialog_tip));
                    tipDialog.show();
                    // Returning here leaves smsValue unchanged. Without a phone number SMS cannot
                    // be selected, and a preselected SMS cannot be cleared either.
                    return;
                }
                // Each row click toggles its value between the channel code and null, and swaps
                // the icon to match.
                if("0".equals(smsValue)){
                    smsValue=null;
                    iv_auto_sms.setImageResource(R.mipmap.icon_checkbox_unslect);
                }else{
                    iv_auto_sms.setImageResource(R.mipmap.icon_choose_show);
                    smsValue="0";
                }

                break;
            }
            case R.id.rl_auto_center:{
                if("1".equals(noticeValue)){
                    noticeValue=null;
                    iv_auto_center.setImageResource(R.mipmap.icon_checkbox_unslect);
                }else{
                    iv_auto_center.setImageResource(R.mipmap.icon_choose_show);
                    noticeValue="1";
                }

                break;
            }
        }

    }
}
