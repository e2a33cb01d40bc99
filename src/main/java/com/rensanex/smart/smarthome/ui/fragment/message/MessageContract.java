/*
 * Declares the message screen's presenter–view contract: the presenter requests message pages,
 * deletes messages, switches home and looks up a home role, and the view receives each outcome as
 * a success or failure callback.
 */
package com.rensanex.smart.smarthome.ui.fragment.message;

import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MessageResponseBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MessageContract {

    public interface View extends BaseView {

        void queryMessageSuccess(MessageResponseBean responseBean, int pageIndex);

        void queryMessageFail(String msg);

        void deleteMessageSuccess();

        void deleteMessageFail(String msg);

        void switchHomeFail(String msg);

        /**
         * homeId and triggerIdBean are the values given to switchHome, passed back so the view can
         * act on that message after switching.
         */
        void switchHomeSuccess(String msg, int homeId, MessageResponseBean.MessageTriggerIdBean triggerIdBean);

        void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean,int homeId, MessageResponseBean.MessageTriggerIdBean triggerIdBean);

        void getHomeRoleFail(String msg);
    }

    /**
     * Package-private, unlike View, so only this package can name the presenter type.
     */
    interface Presenter extends BasePresenter<View>{
        void queryMessage(MVPBaseActivity activity, boolean isFirst, int pageIndex);

        void deleteMessage(MVPBaseActivity activity, List<Integer> list,int clickPosition);

        void switchHome(MVPBaseActivity activity, int homeId,MessageResponseBean.MessageTriggerIdBean triggerIdBean);

        void getHomeRole(MVPBaseActivity activity,int homeId,MessageResponseBean.MessageTriggerIdBean triggerIdBean);
    }
}
