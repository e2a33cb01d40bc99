/*
 * Defines the contract between the create-home screen and its presenter: one request method, and
 * two callbacks for success and error.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.createhome;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.HashMap;

public class CreateHomeContract {

    interface View extends BaseView {

        /**
         * 创建家庭
         */
        void createHomeSuccess(boolean success);

        /**
         * 创建家庭失败
         */
        void createHomeFail(String msg);


    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 创建家庭
         */
        void createHome(MVPBaseActivity activity, HashMap<String, Object> map);

    }
}
