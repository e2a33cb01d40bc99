/*
 * Builds every request the same way. It fills a map with appUuid, tenantUuid, the current
 * millisecond time as ts and, for the language call, the language; it sorts the key names and
 * passes both to StringUtil.toEncryption. The map that call returns becomes the query sent through
 * deviceApi, or through userApi for bindAlias. Each call is composed with the given activity's
 * applySchedulers, and its RequestCallBack forwards success or fail to the matching view method.
 * setTimeZone reports nothing back, and getSipAccount reports nothing when the server returns no
 * account. The methods share no state beyond the inherited appId, tenantId, the two API objects
 * and mView.
 */
package com.rensanex.smart.smarthome.ui.activity.main;

import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the main screen. Every request signs appUuid, tenantUuid and ts (plus its own
 * query values) with StringUtil.toEncryption, like the other presenters. Results that arrive after
 * the view has detached are dropped.
 */
public class MainPresenter extends BasePresenterImpl<MainContract.View> implements MainContract.Presenter {

    /**
     * Sends the app language ("zh_CN", "en_US", ...) stored under "language", so the cloud writes
     * pushes and messages in it.
     */
    @Override
    public void setUserLanguage(MVPBaseActivity activity) {
        // Falls back to "zh_CN" when nothing is stored under "language".
        String language = Hawk.get("language", "zh_CN");
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // ts is the millisecond count turned into decimal text by concatenation, for example a
        // 13-digit string.
        map.put("ts", System.currentTimeMillis() + "");
        map.put("language", language);
        // toEncryption receives exactly these names, so language is covered here alongside the
        // three standard keys.
        String[] keys = {"appUuid", "tenantUuid", "ts", "language"};
        // Sorting gives a fixed order independent of how the array is written: appUuid,
        // tenantUuid, ts, language becomes appUuid, language, tenantUuid, ts.
        Arrays.sort(keys);
        // The map returned by toEncryption replaces the local one and is what goes to the server.
        map = StringUtil.toEncryption(keys, map);
        deviceApi.setUserLanguage(map)
                .compose(activity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.setUserLanguageSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                        if (mView != null) {
                            mView.setUserLanguageFail(errorMsg);
                        }
                    }
                });
    }

    /**
     * Sends the phone's time zone id (e.g. "Europe/Berlin") as the JSON body {"timeZone": id}.
     * The screen does not wait for the answer.
     */
    @Override
    public void setTimeZone(MVPBaseActivity activity, String timeZone) {
        JSONObject body = new JSONObject();
        try {
            body.put("timeZone", timeZone);
        } catch (JSONException e) {
            e.printStackTrace();
            // If put throws, the method returns before building any request, so no time zone is
            // sent.
            return;
        }
        // The time zone travels in the JSON body, not in the query map, so it is not among the
        // sorted keys.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        // With three keys the array is already in order, so this sort leaves appUuid, tenantUuid,
        // ts unchanged.
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        deviceApi.timeZone(map, requestBody)
                .compose(activity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    // Both outcomes are ignored: neither success nor fail reaches the view.
                    @Override
                    public void success(String result) {
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                    }
                });
    }

    @Override
    public void getSipAccount(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        deviceApi.getSipAccount(map)
                .compose(activity.<SipNumberBean>applySchedulers())
                .subscribe(new RequestCallBack<SipNumberBean>() {
                    // A null account on success reaches neither getSipAccountSuccess nor
                    // getSipAccountFail, so in that case the view hears nothing.
                    @Override
                    public void success(SipNumberBean sipNumberBean) {
                        // Without an account there is nothing to register.
                        if (mView != null && sipNumberBean != null) {
                            mView.getSipAccountSuccess(sipNumberBean);
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                        if (mView != null) {
                            mView.getSipAccountFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void checkUnReadMessage(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        deviceApi.checkUnRead(map)
                .compose(activity.<Integer>applySchedulers())
                .subscribe(new RequestCallBack<Integer>() {
                    // The count stays boxed, so a null from the server reaches the view as null
                    // instead of throwing here on unboxing.
                    @Override
                    public void success(Integer count) {
                        if (mView != null) {
                            mView.checkUnReadMessageSuccess(count);
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                        if (mView != null) {
                            mView.checkUnReadMessageFail(errorMsg);
                        }
                    }
                });
    }

    /**
     * Removes the push alias on the server. The view is told in both outcomes, since binding the
     * alias again is what matters.
     */
    @Override
    public void deleteAlias(MVPBaseActivity activity, String alias) {
        // alias goes in a separate field map, not the query map, so it is not among the sorted
        // keys passed to toEncryption.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("alias", alias);
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        // The delete goes through deviceApi, while bindAlias below sends through userApi.
        deviceApi.deleteJPushAlias(map, fields)
                .compose(activity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.deleteAliasResult();
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                        // The failure code and message are discarded, since deleteAliasResult
                        // takes no argument.
                        if (mView != null) {
                            mView.deleteAliasResult();
                        }
                    }
                });
    }

    @Override
    public void bindAlias(MVPBaseActivity activity, String alias) {
        // Built like deleteAlias: alias in its own map, with only the three standard keys passed
        // to toEncryption.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("alias", alias);
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        userApi.bindAlias(map, fields)
                .compose(activity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.bindAliasSuccess();
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                        if (mView != null) {
                            // Only the message is forwarded; the failure code is dropped.
                            mView.bindAliasFail(errorMsg);
                        }
                    }
                });
    }
}
