/*
 * Declares how the web view screen asks its presenter for a web request and receives either the
 * response text or an error code and message, each carrying a net tag.
 */
package com.rensanex.smart.smarthome.ui.activity.web;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import org.json.JSONObject;

public class WebViewContract {

    interface View extends BaseView {
        void webRequestSuccess(String netTag, String response);

        void webRequestFail(String netTag, String errCode, String errStr);
    }

    interface Presenter extends BasePresenter<WebViewContract.View> {
        void webRequest(MVPBaseActivity activity, JSONObject params, long requestTag);
    }
}
