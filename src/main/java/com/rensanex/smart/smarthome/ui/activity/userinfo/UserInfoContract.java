/*
 * Defines the profile screen's contract: the presenter exposes a profile change and an avatar
 * upload, and the view receives the success or failure of each.
 */
package com.rensanex.smart.smarthome.ui.activity.userinfo;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.io.File;

// 个人信息
public class UserInfoContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * Arguments are nickname, area code, gender, avatar file name and account, in that order.
         */
        void changeUserInfo(MVPBaseActivity activity, String newName, String areaCode, String newGender, String avatarFileName, String newAccount);

        void uploadFile(MVPBaseActivity activity, File file);
    }

    interface View extends BaseView {
        void changeInfoFail(String msg);

        void changeInfoSuccess();

        void uploadFileSuccess(String avatar_filename);

        void uploadFileFail(String msg);
    }
}
