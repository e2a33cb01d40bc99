/*
 * Lets the user mark a scene item as enabled ("1") or disabled ("0") and hands the choice back to
 * the caller. initView takes the bean passed under "ADD_SCENE_COMMON_BEAN", or creates a new one,
 * and shows any existing value on the two check images. Each row click swaps the images and
 * records the matching value. Confirm refuses to continue until a value is chosen. It then writes
 * the value into the bean, posts it on the default EventBus as event 2048 with arg1 6, and returns
 * through backToDestination with the same event and the original arguments.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectScene;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.databinding.FragmentSceneStateBinding;
import com.rensanex.smart.smarthome.event.EventBean;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用选择使能与禁止的Fragment
 */
public class SelectSceneStateFragment extends BaseSceneFragment<BaseView, BasePresenterImpl<BaseView>, FragmentSceneStateBinding> {

    @BindView(R.id.iv_auto_enable)
    ImageView iv_auto_enable;
    @BindView(R.id.iv_auto_disable)
    ImageView iv_auto_disable;

    /**
     * Holds "1" or "0" once a choice is made, and stays null for a new bean until a row is
     * clicked; confirm checks it for null.
     */
    private String value;

    /**
     * Never null after initView, because a missing argument is replaced by a fresh instance.
     */
    private SceneCommonItemBean sceneCommonItemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_state;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            sceneCommonItemBean = (SceneCommonItemBean) arguments.getSerializable("ADD_SCENE_COMMON_BEAN");
        }

        if (sceneCommonItemBean == null) {
            sceneCommonItemBean = new SceneCommonItemBean();
        } else {
            // Only a passed-in bean contributes its value, so editing an existing item opens with
            // its previous choice already set.
            value = sceneCommonItemBean.getValue();
        }
        // Datatype 6 and type 2 are written even onto a passed-in bean, so any earlier values
        // there are always replaced.
        sceneCommonItemBean.setDatatype(6);
        sceneCommonItemBean.setType(2);
        // Any value other than "1" or "0", null included, leaves both images as the layout defines
        // them.
        if ("1".equals(value)) {
            iv_auto_enable.setImageResource(R.mipmap.icon_choose_show);
            iv_auto_disable.setImageResource(R.mipmap.icon_checkbox_unslect);
        }
        if ("0".equals(value)) {
            iv_auto_enable.setImageResource(R.mipmap.icon_checkbox_unslect);
            iv_auto_disable.setImageResource(R.mipmap.icon_choose_show);
        }
    }

    @OnClick({R.id.id_scene_state_iv_back, R.id.id_scene_state_tv_sure, R.id.rl_auto_enable, R.id.rl_auto_disable})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.id_scene_state_iv_back:
                back();
                break;
            case R.id.id_scene_state_tv_sure:
                // Without this check a null value would be written into the bean and posted.
                if (value == null) {
                    ToastUtils.show(R.string.scene_task_auto_tip);
                    return;
                }

                sceneCommonItemBean.setValue(value);
                // Arg1 carries the same 6 that initView wrote as the bean's datatype.
                EventBean eventBean = new EventBean(2048);
                eventBean.setArg1(6);
                eventBean.setArg4(sceneCommonItemBean);
                EventBus.getDefault().post(eventBean);

                // The event is both broadcast and handed to backToDestination, so a receiver may
                // be reached either way.
                backToDestination(eventBean, getArguments());
                break;
            case R.id.rl_auto_enable:
                iv_auto_enable.setImageResource(R.mipmap.icon_choose_show);
                iv_auto_disable.setImageResource(R.mipmap.icon_checkbox_unslect);
                value = "1";
                break;
            case R.id.rl_auto_disable:
                iv_auto_enable.setImageResource(R.mipmap.icon_checkbox_unslect);
                iv_auto_disable.setImageResource(R.mipmap.icon_choose_show);
                value = "0";
                break;
        }
    }
}
