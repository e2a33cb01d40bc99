/*
 * Pairs a presenter that fetches or updates news center settings, using the hosting activity for
 * its request pipeline, with a view that receives the fetched result or a success signal.
 */
package com.rensanex.smart.smarthome.ui.activity.newsCenterSetting;

import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class NewsCenterSettingContract {
    public interface View extends BaseView {
        void getNewsCenterSettingResult(GetNewsCenterSettingResult updateNewsResult);
        /**
         * Carries no data, so the view learns only that the update request succeeded.
         */
        void updateNewsCenterSettingSuccess();
    }
    public interface  Presenter extends BasePresenter<NewsCenterSettingContract.View>{
        void getNewsCenterSetting(MVPBaseActivity mvpBaseActivity);
        void updateNewsCenterSettings(MVPBaseActivity mvpBaseActivity, NewsCenterSettingBean newsCenterSettingBean);
    }
}
