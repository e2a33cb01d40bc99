/*
 * Sends the member-detail screen's six home-management requests and reports each reply to the
 * attached view. Every method builds the same map of app id, tenant id and current time. It passes
 * that map with a sorted key list to StringUtil.toEncryption, then hands the result to deviceApi
 * along with the call's own parameters. Each request goes through the activity's applySchedulers
 * transformer and a RequestCallBack. Its success and fail methods call the matching view method
 * only while mView is non-null. appId, tenantId, deviceApi and mView come from BasePresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberDetailPresenter extends BasePresenterImpl<MemberDetailContract.View> implements MemberDetailContract.Presenter {
    @Override
    public void getHomeRole(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // ts is the current epoch time in milliseconds as a decimal string; for example, a
        // currentTimeMillis of 1234 becomes "1234". A new value is taken on each call.
        map.put("ts", "" + System.currentTimeMillis());

        // Arrays.sort orders the keys by String.compareTo. This list is already ascending
        // (appUuid, tenantUuid, ts), so the sort leaves it unchanged, but it keeps the order right
        // if a key is added out of place.
        String[] sort = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sort);

        // toEncryption gets the sorted keys and the values map. The map it returns is the first
        // argument of every deviceApi call in this class.
        HashMap<String, String> encryption = StringUtil.toEncryption(sort, map);
        // The role query sends only that map, with no home id, user id or body.
        deviceApi.getHomeRole(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                        // mView can be null by the time the reply arrives, and the callback is
                        // then skipped instead of failing on a null view.
                        if (null != mView) {
                            mView.getHomeRoleResult(homeRoleInfoBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            mView.getHomeRoleFail(msg, code);
                        }
                    }
                });
    }

    @Override
    public void quitHome(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());

        String[] sort = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sort);

        HashMap<String, String> encryption = StringUtil.toEncryption(sort, map);
        // quitHome sends an empty parameter map, so no home or user id goes with the request.
        HashMap<String, String> param = new HashMap<>();
        deviceApi.quitHome(encryption, param)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (null != mView) {
                            mView.quitHomeSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            // Only the message reaches the view; the code is not passed on.
                            mView.quitHomeFail(msg);
                        }
                    }
                });
    }

    @Override
    public void deleteHome(MVPBaseActivity activity, String homeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());

        String[] sort = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sort);

        HashMap<String, String> encryption = StringUtil.toEncryption(sort, map);
        HashMap<String, String> param = new HashMap<>();
        // deleteHome sends homeId in a map, not in a JSON body as the next three requests do.
        param.put("homeId", homeId);
        deviceApi.deleteHome(encryption, param)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (null != mView) {
                            // The response string is not used; the view is always given true on
                            // success.
                            mView.deleteHomeSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            mView.deleteHomeFail(msg);
                        }
                    }
                });
    }

    @Override
    public void saveHomeRole(MVPBaseActivity activity, String homeId, String roleId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());

        String[] sort = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sort);

        HashMap<String, String> encryption = StringUtil.toEncryption(sort, map);
        // Unlike the map-based calls above, saveHomeRole sends these three ids as a JSON request
        // body.
        HashMap<String, String> param = new HashMap<>();
        param.put("homeId", homeId);
        param.put("roleId", roleId);
        param.put("userId", userId);

        // Gson turns the map into one JSON object, for example
        // {"homeId":"h1","roleId":"r2","userId":"u3"}. HashMap order is not fixed, so the fields
        // may appear in any order in the text.
        String json = new Gson().toJson(param);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // RequestBody.create(MediaType, String) encodes the text with the charset named in the
        // media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(mediaType, json);

        deviceApi.saveHomeRole(encryption, requestBody)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (null != mView) {
                            mView.saveHomeRoleSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            mView.saveHomeRoleFail(msg);
                        }
                    }
                });
    }

    @Override
    public void removeMember(MVPBaseActivity activity, String homeId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());

        String[] sort = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sort);

        HashMap<String, String> encryption = StringUtil.toEncryption(sort, map);
        // Only homeId and userId are sent; there is no role here, unlike saveHomeRole.
        HashMap<String, String> param = new HashMap<>();
        param.put("homeId", homeId);
        param.put("userId", userId);

        String json = new Gson().toJson(param);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);

        deviceApi.removeMember(encryption, requestBody)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (null != mView) {
                            // The server's response string goes to the view unchanged.
                            mView.removeMemberSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            mView.removeMemberFail(msg);
                        }
                    }
                });
    }

    @Override
    public void transferHome(MVPBaseActivity activity, String homeId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());

        String[] sort = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sort);

        HashMap<String, String> encryption = StringUtil.toEncryption(sort, map);
        // Builds the same homeId and userId JSON as removeMember; only the deviceApi method and
        // the view callbacks differ.
        HashMap<String, String> param = new HashMap<>();
        param.put("homeId", homeId);
        param.put("userId", userId);

        String json = new Gson().toJson(param);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);

        deviceApi.transferHome(encryption, requestBody)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (null != mView) {
                            mView.transferHomeSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            // As in the other failures, only msg reaches the view and the code is
                            // dropped.
                            mView.transferHomeFail(msg);
                        }
                    }
                });
    }
}
