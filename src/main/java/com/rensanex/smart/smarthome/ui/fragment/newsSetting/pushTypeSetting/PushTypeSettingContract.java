/*
 * Declares both halves of the push-type settings screen: the presenter loads and saves a list of
 * PushTypeSettingBean for an MVPBaseActivity, and answers through the View's load-success,
 * load-failure and save-result callbacks.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting;

import com.rensanex.smart.smarthome.bean.PushTypeSettingBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class PushTypeSettingContract {

    public interface View extends BaseView{

        void getPushTypeSettingSuccess(List<PushTypeSettingBean> homePageBeans);
        void getPushTypeSettingFailed(String errorMsg);

        void pushTypeSettingResult(boolean success,String msg);

    }

    public interface Presenter extends BasePresenter<View>{

        void getPushTypeSetting(MVPBaseActivity activity);
        void pushTypeSetting(MVPBaseActivity activity ,List<PushTypeSettingBean> pushTypeSettingBeans);

    }

}
