package com.rensanex.smart.smarthome.ui.activity.main;

import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

/**
 * Contract of the main screen: what it asks the cloud for on start and on every resume (language,
 * time zone, SIP account, unread count) and the push alias handling.
 */
public class MainContract {
    interface View extends BaseView {
        void getSipAccountSuccess(SipNumberBean sipModel);

        void getSipAccountFail(String error);

        void setUserLanguageSuccess(String result);

        void setUserLanguageFail(String error);

        /**
         * Number of unread messages; may be null.
         */
        void checkUnReadMessageSuccess(Integer result);

        void checkUnReadMessageFail(String error);

        /**
         * Called once the old push alias is gone (or could not be removed), so the view can bind
         * it again.
         */
        void deleteAliasResult();

        void bindAliasSuccess();

        void bindAliasFail(String error);
    }

    interface Presenter extends BasePresenter<View> {
        void setUserLanguage(MVPBaseActivity activity);

        void setTimeZone(MVPBaseActivity activity, String timeZone);

        void getSipAccount(MVPBaseActivity activity);

        void checkUnReadMessage(MVPBaseActivity activity);

        void deleteAlias(MVPBaseActivity activity, String alias);

        void bindAlias(MVPBaseActivity activity, String alias);
    }
}
