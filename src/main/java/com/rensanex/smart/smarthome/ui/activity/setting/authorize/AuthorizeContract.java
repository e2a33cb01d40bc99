/*
 * Defines the presenter and view pair for the third-party authorization screens. Each Presenter
 * method starts one network call. The View methods receive the outcome: separate success and
 * failure callbacks for the two list queries, and a single boolean for revoking.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.authorize;

import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class AuthorizeContract {
    interface Presenter extends BasePresenter<AuthorizeContract.View> {
        //获取用户已确认授权第三方列表
        void getAuthorizeList(MVPBaseActivity activity);

        //获取第三方下已授权家庭列表
        void getAuthorizeHomeList(MVPBaseActivity activity, String clientId);

        //取消授权
        void cancelAuthorize(MVPBaseActivity activity,String clientId, int homeId);
    }

    /**
     * The presenter calls these only while its view reference is non-null.
     */
    interface View extends BaseView {
        //获取用户已确认授权第三方列表成功
        void getAuthorizeListSuccess(List<AuthorizeBean> authorizeBeans);

        //获取用户已确认授权第三方列表失败
        void getAuthorizeListFail(String errorMsg);

        //获取以授权家庭列表成功
        void getAuthorizeHomeListSuccess(List<HomeInfoBean> homeInfoBeans);

        //获取以授权家庭列表失败
        void getAuthorizeHomeListFail(String errorMsg);

        //取消授权结果
        void cancelAuthorizeResult(boolean result);
    }

}
