/*
 * Pairs a presenter that adds a temporary member from a MemberInfoBeanDTO and loads a home's
 * details by id with a view that gets success and failure callbacks; getHomeDetailFail takes the
 * message before the error code.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class MemberAddContract {
    interface Presenter extends BasePresenter<MemberAddContract.View> {

        void addTemporary(MVPBaseActivity activity, MemberInfoBeanDTO info);
        void getHomeDetail(MVPBaseActivity activity, String homeId);
    }

    interface View extends BaseView {

        void addTemporarySuccess();

        void addTemporaryFail(String errStr);
        void getHomeDetailSuccess(HomeInfoBean homeListBean);

        void getHomeDetailFail(String errStr, String errCode);
    }
}
