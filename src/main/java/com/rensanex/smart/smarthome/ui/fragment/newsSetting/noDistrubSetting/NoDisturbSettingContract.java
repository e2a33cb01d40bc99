/*
 * Defines the presenter and view pair for the do-not-disturb settings screen. The presenter loads
 * and updates the message-center settings and deletes a quiet period, and the view receives each
 * outcome. deleteDistrubs carries the list position so deleteDistrubSuccess can remove that same
 * row.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubSetting;

import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class NoDisturbSettingContract {
    public interface Presenter extends BasePresenter<View> {
        /**
         * 获取当前消息中心设置
         *
         * @param activity
         */
        void getNewsCenterSetting(MVPBaseActivity activity);

        /**
         * 更改消息中心设置
         */
        void updateNewsCenterSettings(MVPBaseActivity activity, NewsCenterSettingBean newsCenterSettingBean);

        /**
         * 删除勿扰时间段
         *
         * @param activity
         * @param noDisturbId
         * @param position
         */
        void deleteDistrubs(MVPBaseActivity activity, int noDisturbId, int position);
    }

    public interface View extends BaseView {

        void getNewsCenterSettingResult(GetNewsCenterSettingResult newsCenterSettingResult);

        /**
         * The only failure callback here; update and delete report success alone.
         */
        void getNewsCenterSettingFailed(String errMsg);

        void updateNewsCenterSettingSuccess();

        void deleteDistrubSuccess(int position);
    }
}
