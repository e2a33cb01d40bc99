/*
 * Pairs the home detail screen's view callbacks with the presenter requests it issues. Each
 * presenter method is given the calling activity, and the matching results arrive through the
 * View's success and failure methods. Only getHomeDetail and deleteHome take a home id.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.HashMap;

public class HomeDetailContract {
   interface View extends BaseView {

       void getHomeDetailSuccess(HomeInfoBean homeInfoBean);

       /**
        * The error code is passed along with the message so that the view can react to specific
        * codes.
        */
       void getHomeDetailFail(String errorMsg, String errorCode);

       void updateHomeSuccess(Boolean isSuccess);

       void updateHomeFail(String error);

       void deleteHomeSuccess(Boolean isSuccess);

       void deleteHomeFail(String error);

       void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean);

       void getHomeRoleFail(String msg);

       void quitHomeSuccess(String result);

       void quitHomeFail(String errorStr);
   }

    /**
     * getHomeRole and quitHome take only the activity and no home id.
     */
    interface Presenter extends BasePresenter<View> {

        void getHomeDetail(MVPBaseActivity activity, String homeId);

        void updateHome(MVPBaseActivity activity, HashMap<String, Object> hashMap);

        void deleteHome(MVPBaseActivity activity, String homeId);

        void getHomeRole(MVPBaseActivity activity);

        void quitHome(MVPBaseActivity activity);
    }
}
