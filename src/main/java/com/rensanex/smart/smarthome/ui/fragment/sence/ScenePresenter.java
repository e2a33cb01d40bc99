/*
 * Fetches the user's role in the current home for SceneContract.View. It builds a query from the
 * app id, the tenant id and the current time in milliseconds, processed by
 * StringUtil.toEncryption. It then hands the locally cached role and the network request to
 * request(). Cached data comes back through showCache and fresh data through success, and both
 * reach the view's getHomeRoleResult. A non-null fresh role is written into the cache.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence;

import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;

public class ScenePresenter extends BasePresenterImpl<SceneContract.View> implements SceneContract.Presenter {

    @Override
    public void getHomeRole(MVPBaseActivity mvpBaseActivity) {

        String[] mkey = {"appUuid", "tenantUuid", "ts"};
        Observable<JsonResult<HomeRoleInfoBean>> key;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", "" + System.currentTimeMillis());
        // Sorting passes the key names to toEncryption in alphabetical order. Here they are
        // already appUuid, tenantUuid, ts.
        Arrays.sort(mkey);
        HashMap<String, String> queryHashMap = StringUtil.toEncryption(mkey, hashMap);
        key = SmartHomeCacheBusiness.getInstance().getHomeRoleCache();
        request(key, deviceApi.getHomeRole(queryHashMap))
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                        if (homeRoleInfoBean!=null){
                            SmartHomeCacheBusiness.getInstance().insertHomeRoleCache(homeRoleInfoBean);
                        }
                        // The view may detach before the response arrives, so each callback checks
                        // mView first.
                        if (mView != null) {
                            mView.getHomeRoleResult(homeRoleInfoBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getHomeRoleFail(errStr);
                        }
                    }

                    @Override
                    public void showCache(HomeRoleInfoBean obj) {
                        if (mView != null) {
                            mView.getHomeRoleResult(obj);
                        }
                    }
                });
    }
}
