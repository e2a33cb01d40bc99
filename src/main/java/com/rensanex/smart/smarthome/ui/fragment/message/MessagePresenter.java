/*
 * Presenter for the message screen that issues four network calls through the inherited deviceApi:
 * fetching the home role, loading message pages, deleting messages and switching home. Each call
 * builds a query map of appUuid, tenantUuid and a millisecond timestamp. It passes that map, with
 * a sorted list of names, through StringUtil.toEncryption and applies the calling activity's
 * schedulers. Results go back to mView, and the report is skipped when mView is null. Only
 * queryMessage keeps state between calls: a pageIndex cursor that advances after each non-empty
 * page, and an isRequesting flag that blocks overlapping loads until one of its callbacks clears
 * it.
 */
package com.rensanex.smart.smarthome.ui.fragment.message;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MessageResponseBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessagePresenter extends BasePresenterImpl<MessageContract.View> implements MessageContract.Presenter {
    /**
     * Set before a message load starts and cleared in each of its four callbacks; while it is
     * true, further queryMessage calls return at once and are dropped, not queued.
     */
    private boolean isRequesting = false;
    /**
     * One-based page to fetch next; reset to 1 on refresh or when cached data is shown, and
     * advanced only after a non-empty page arrives.
     */
    private int pageIndex = 1;
    /**
     * Fetches the home role info and hands it to the view with the trigger type and trigger id
     * bean, which are passed through unchanged so the result stays tied to the message that
     * started it.
     */
    @Override
    public void getHomeRole(MVPBaseActivity mvpBaseActivity, int messageTriggerType, MessageResponseBean.MessageTriggerIdBean messageTriggerIdBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", ""+System.currentTimeMillis());
        String[] paramName = {"appUuid", "tenantUuid", "ts"};
        // Sorting hands the names to StringUtil.toEncryption in alphabetical order; this list is
        // already sorted, but switchHome's is not.
        Arrays.sort(paramName);
        HashMap<String, String> parm = StringUtil.toEncryption(paramName, map);
        deviceApi.getHomeRole(parm)
                .compose(mvpBaseActivity.<HomeRoleInfoBean>applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                        if(mView!=null){
                            mView.getHomeRoleResult(homeRoleInfoBean,messageTriggerType,messageTriggerIdBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if(mView!=null){
                            mView.getHomeRoleFail(msg);
                        }
                    }
                });
    }

    @Override
    public void queryMessage(MVPBaseActivity mvpBaseActivity,boolean isRefresh,int messageTypeId) {
        // Guards against overlapping loads, e.g. a refresh while a load-more is in flight; the
        // dropped call gets no callback at all.
        if(isRequesting){
            return;
        }
        isRequesting = true;

        // A refresh restarts from page 1; otherwise pageIndex is the page after the last non-empty
        // one.
        if(isRefresh){
            pageIndex = 1;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", ""+System.currentTimeMillis());
        map.put("pageIndex", ""+pageIndex);
        // Pages are requested 20 messages at a time.
        map.put("pageSize", "20");
        map.put("messageType", ""+messageTypeId);
        String[] paramName = {"appUuid", "tenantUuid", "ts","scenesId"};
        Arrays.sort(paramName);
        HashMap<String, String> parm = StringUtil.toEncryption(paramName, map);
        // request is given the cached messages for this message type alongside the network call,
        // so the callback below can receive showCache or showOffline as well as success or fail.
        request(SmartHomeCacheBusiness.getInstance().getMessageCache(messageTypeId),deviceApi.queryMessage(parm))
                .compose(mvpBaseActivity.<MessageResponseBean>applySchedulers())
                .subscribe(new RequestCallBack<MessageResponseBean>() {
                    @Override
                    public void success(MessageResponseBean resultBean) {
                        isRequesting = false;
                        if(mView!=null) {
                            // The view receives pageIndex before it is advanced, i.e. the number
                            // of the page just loaded.
                            mView.queryMessageSuccess(resultBean,pageIndex);
                        }

                        // Only a non-empty page is cached and moves the cursor. For example, when
                        // page 2 returns 20 items it is stored under page 2 and pageIndex becomes
                        // 3. An empty or null page leaves pageIndex unchanged, so the next load
                        // asks for the same page again.
                        if(resultBean!=null&&resultBean.getMessageCenters()!=null&&resultBean.getMessageCenters().size()>0){
                            SmartHomeCacheBusiness.getInstance().insertMessageCache(resultBean,messageTypeId,pageIndex);
                            pageIndex++;
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        isRequesting = false;
                        if(mView!=null) {
                            mView.queryMessageFail(msg);
                        }
                    }

                    @Override
                    public void showCache(MessageResponseBean messageResponseBean) {
                        isRequesting = false;
                        // Cached data is reported as page 1, and the cursor is reset so the next
                        // non-refresh load fetches page 1 from the network.
                        pageIndex = 1;
                        if(mView!=null) {
                            mView.queryMessageSuccess(messageResponseBean,pageIndex);
                        }
                    }

                    @Override
                    public void showOffline() {
                        // Going offline ends the load without notifying the view.
                        isRequesting = false;
                    }
                });
    }

    /**
     * Deletes the given message ids of one message type. The signed parameters go in the query
     * map, and the ids travel in a JSON body of the form {messageType: 2, messageIds: [5, 9]}.
     */
    @Override
    public void deleteMessage(MVPBaseActivity mvpBaseActivity, List<Integer> messageIds, int messageType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", ""+System.currentTimeMillis());
        String[] paramName = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(paramName);
        HashMap<String, String> parm = StringUtil.toEncryption(paramName, map);
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("messageType", messageType);
        bodyMap.put("messageIds", messageIds);
        String bodyJson = new Gson().toJson(bodyMap);
        // The body is sent as UTF-8 JSON rather than as form fields.
        RequestBody params = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        deviceApi.deleteMessage(parm,params)
                .compose(mvpBaseActivity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if(mView!=null){
                            mView.deleteMessageSuccess();
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if(mView!=null){
                            mView.deleteMessageFail(msg);
                        }
                    }
                });
    }

    /**
     * Switches to the home referenced by the message trigger. messageTriggerIdBean must be
     * non-null because its home id is read before the request; on success it is handed back to the
     * view with the trigger type.
     */
    @Override
    public void switchHome(MVPBaseActivity mvpBaseActivity, int messageTriggerType, MessageResponseBean.MessageTriggerIdBean messageTriggerIdBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("homeId", ""+messageTriggerIdBean.getHomeId());
        map.put("ts", ""+System.currentTimeMillis());
        String[] paramName = {"appUuid", "tenantUuid", "homeId", "ts"};
        // Sorted, the names become appUuid, homeId, tenantUuid, ts, which is the order
        // toEncryption receives.
        Arrays.sort(paramName);
        HashMap<String, String> parm = StringUtil.toEncryption(paramName, map);
        deviceApi.switchHome(parm)
                .compose(mvpBaseActivity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if(mView!=null) {
                            mView.switchHomeSuccess(s,messageTriggerType, messageTriggerIdBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if(mView!=null){
                            mView.switchHomeFail(msg);
                        }
                    }
                });
    }
}
