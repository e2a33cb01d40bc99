/*
 * Pairs a presenter whose webRequest takes an activity, a JSON object and a number with a view
 * that receives either webRequestSuccess, with a key and JSON text, or webRequestFail, with a key,
 * request type and error.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import org.json.JSONObject;

public class GatewayControlContract {

    interface View extends BaseView {
        void webRequestSuccess(String key, String json);

        void webRequestFail(String key, String requestType, String error);
    }

    interface Presenter extends BasePresenter<View> {
        void webRequest(MVPBaseActivity activity, JSONObject object, long nubmber);
    }
}
