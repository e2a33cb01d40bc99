/*
 * Issues the home-detail screen's network calls: loading a home, updating it, deleting it,
 * fetching the user's role and quitting a home. Each method first builds a map of the inherited
 * appId and tenantId plus a timestamp. It passes a sorted key list and that map to
 * StringUtil.toEncryption to get the request headers. It then sends the call through deviceApi
 * with the activity's schedulers and reports the outcome to mView. The methods keep no state
 * beyond the inherited fields and need no call order; every result arrives later through a
 * callback.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homedetail;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeDetailPresenter extends BasePresenterImpl<HomeDetailContract.View> implements HomeDetailContract.Presenter {

    @Override
    public void getHomeDetail(MVPBaseActivity mContext, String homeId) {

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);
        dataMap.put("tenantUuid", tenantId);
        // ts is the current epoch time in milliseconds as a decimal string, so the header input
        // differs from call to call.
        dataMap.put("ts", System.currentTimeMillis() + "");
        dataMap.put("homeId", homeId);
        String[] keys = {"appUuid", "tenantUuid", "ts", "homeId"};
        // Sorting fixes the key order whatever the literal's order: here it gives appUuid, homeId,
        // tenantUuid, ts, so homeId moves ahead of the two t-keys.
        Arrays.sort(keys);
        // homeId is in both the map and the key list, so it takes part in building the headers;
        // getHomeDetail receives no other argument.
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);

        deviceApi.getHomeDetail(header)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean homeListBean) {
                        // If mView is null when the response arrives, the result is dropped and no
                        // callback runs.
                        if (mView != null) {
                            mView.getHomeDetailSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            // The message is passed first and the code second; the other failure
                            // callbacks in this class pass only the message.
                            mView.getHomeDetailFail(msg, code);
                        }
                    }
                });
    }


    @Override
    public void updateHome(MVPBaseActivity mContext, HashMap<String, Object> sceneInfo) {


        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);
        dataMap.put("tenantUuid", tenantId);
        dataMap.put("ts", System.currentTimeMillis() + "");

        // Only the three common keys go into the headers; the fields of sceneInfo go into the JSON
        // body instead.
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);
        //创建一个gson对象
        Gson gson = new Gson();
        //将map转化成string
        String sceneJsonStr = gson.toJson(sceneInfo);
        //将要传递的JSON字符串转换成 RequestBody格式
        RequestBody RequestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                sceneJsonStr);

        // The body is the Gson form of sceneInfo sent as JSON in UTF-8, so a map {name=Home} goes
        // out as {"name":"Home"}.
        deviceApi.updateHome(header, RequestBody)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        if (mView != null) {
                            // The server's Boolean is forwarded unchanged, so the view must handle
                            // false as well as true.
                            mView.updateHomeSuccess(isSuccess);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            mView.updateHomeFail(msg);
                        }
                    }
                });
    }


    @Override
    public void deleteHome(MVPBaseActivity mContext, String houseId) {

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);
        dataMap.put("tenantUuid", tenantId);
        dataMap.put("ts", System.currentTimeMillis() + "");

        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);

        // homeId goes in a separate params map rather than in dataMap, so it is not part of the
        // header input.
        HashMap<String, String> params = new HashMap<>();
        params.put("homeId", houseId);

        deviceApi.deleteHome(header, params)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            // The response string is ignored; every success reports true to the
                            // view.
                            mView.deleteHomeSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            mView.deleteHomeFail(msg);
                        }
                    }
                });
    }

    @Override
    public void getHomeRole(MVPBaseActivity mContext) {

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);
        dataMap.put("tenantUuid", tenantId);
        dataMap.put("ts", System.currentTimeMillis() + "");

        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        // This call has no home argument; it sends only the common signed fields.
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);

        deviceApi.getHomeRole(header)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                        if (mView != null) {
                            mView.getHomeRoleResult(homeRoleInfoBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            mView.getHomeRoleFail(msg);
                        }
                    }
                });

    }

    @Override
    public void quitHome(MVPBaseActivity mContext) {


        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);
        dataMap.put("tenantUuid", tenantId);
        dataMap.put("ts", System.currentTimeMillis() + "");

        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);

        // The params map is sent empty, so the request names no home apart from what the headers
        // carry.
        HashMap<String, String> params = new HashMap<>();


        deviceApi.quitHome(header, params)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            // Unlike deleteHome, the raw response string is passed through to the
                            // view.
                            mView.quitHomeSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            mView.quitHomeFail(msg);
                        }
                    }
                });
    }
}
