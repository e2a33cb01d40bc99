/*
 * Loads the home screen's device list for a view in pages, from a local cache and from the device
 * API, and sends a new device order. Each request builds a map of app and tenant ids, a timestamp
 * and, for list loads, paging values. It passes the sorted key names and the map to
 * StringUtil.toEncryption and sends the map that comes back. The isRequesting flag is shared by
 * the three request methods: while it is set, further calls return at once. pageIndex is the next
 * page to fetch; paged loads move it forward, and cached results reset it to 1.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.device;

import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.HomeDeviceListBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeDevicePresenter extends LanOperationPresenterImpl<HomeDeviceContract.View> implements HomeDeviceContract.Presenter {
    /**
     * Set when a request is sent and cleared when its result, error, cached data or offline notice
     * arrives; while it is true, getHomeDeviceList, deviceSort and refreshWhenClick do nothing.
     */
    private boolean isRequesting = false;
    /**
     * Next page for getHomeDeviceList, starting at 1; refreshWhenClick also uses it, treating
     * pageIndex - 1 pages as already loaded.
     */
    private int pageIndex = 1;

    /**
     * Shows the stored device list without sending a request: the data comes in through showCache,
     * and success and fail do nothing. It neither checks nor sets isRequesting, so it does not
     * block the other loads.
     */
    public void getHomeDeviceListCache(MVPBaseActivity activity) {
        SmartHomeCacheBusiness.getInstance().getCommonDeviceCache()
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeDeviceListBean>() {
                    @Override
                    public void showCache(HomeDeviceListBean homeDeviceListBean) {
                        {
                            List<DeviceListInfoBean> rows = homeDeviceListBean.getRecords();
                            // Records are filtered only when there are some, but the view gets the
                            // bean even when the list is empty.
                            if (rows != null && rows.size() > 0) {
                                filterData(homeDeviceListBean.getRecords());
                            }
                            if (mView != null) {
                                mView.homeListResultCache(homeDeviceListBean);
                            }
                        }
                    }

                    @Override
                    public void success(HomeDeviceListBean data) {
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                    }

                    @Override
                    public void showOffline() {
                        //接口服务器断网
                        isRequesting = false;
                    }
                });

    }

    /**
     * Fetches one page of ten devices. With isRefresh, paging restarts at page 1; otherwise it
     * asks for pageIndex, the page after the last non-empty one.
     */
    @Override
    public void getHomeDeviceList(MVPBaseActivity activity, final boolean isRefresh) {
        if (isRequesting)
            return;

        isRequesting = true;

        if (isRefresh) pageIndex = 1;

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", 10 + "");

        String[] ss = new String[]{"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize"};
        // The key names are sorted alphabetically before they go with the map to
        // StringUtil.toEncryption, and the map it returns is the one sent.
        Arrays.sort(ss);

        map = StringUtil.toEncryption(ss, map);

        request(SmartHomeCacheBusiness.getInstance().getCommonDeviceCache(), deviceApi.getList(map))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeDeviceListBean>() {
                    @Override
                    public void success(HomeDeviceListBean data) {
                        {
                            isRequesting = false;
                            List<DeviceListInfoBean> deviceInfoBeanList = data.getRecords();
                            // The page is cached under the index it was requested with, before
                            // pageIndex moves on.
                            SmartHomeCacheBusiness.getInstance().insertCommonDeviceCache(data, pageIndex);

                            if(deviceInfoBeanList != null)
                            {
                                filterData(deviceInfoBeanList);
                            }

                            if (mView != null) {
                                // The view gets the number of the page just loaded; after a
                                // refresh it reports 1, and only then does pageIndex become 2.
                                mView.homeListResult(data, pageIndex);
                            }

                            // pageIndex moves on only when the page had records, so after an empty
                            // page the next load asks for the same page again.
                            if (deviceInfoBeanList != null && deviceInfoBeanList.size() > 0) {
                                pageIndex++;
                            }
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        //接口错误
                        isRequesting = false;
                        if (mView != null) {
                            mView.getHomeDeviceListFail(errMsg);
                        }
                    }

                    @Override
                    public void showCache(HomeDeviceListBean homeDeviceListBean) {
                        {
                            isRequesting = false;
                            // Cached data resets paging: the list counts as starting over at page
                            // 1, and the view is told page 1.
                            pageIndex = 1;
                            List<DeviceListInfoBean> rows = homeDeviceListBean.getRecords();
                            if(rows != null && rows.size() > 0) {
                                filterData(homeDeviceListBean.getRecords());
                            }

                            if (mView != null) {
                                mView.homeListResult(homeDeviceListBean, pageIndex);
                            }
                        }

                    }

                    @Override
                    public void showOffline() {
                        //接口服务器断网
                        isRequesting = false;
                    }
                });
    }

    /**
     * Sends the new device order in list with only the app, tenant and timestamp parameters, and
     * tells the view whether it worked. Only success and fail clear isRequesting here.
     */
    @Override
    public void deviceSort(MVPBaseActivity activity, SceneSortBean list) {

        if (isRequesting)
            return;

        isRequesting = true;

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");

        String[] ss = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(ss);

        map = StringUtil.toEncryption(ss, map);

        deviceApi.sortDevice(map, list)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object result) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.sortDeviceSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.sortDeviceFailed();
                        }
                    }
                });
    }

    /**
     * Reloads every device loaded so far in one request and reports through
     * refreshWhenClickResult. On success, pageIndex is left as it was, so later paged loads go on
     * from where they were.
     */
    @Override
    public void refreshWhenClick(MVPBaseActivity activity){
        if(isRequesting)
            return;

        isRequesting = true;

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // With nothing loaded yet (pageIndex 1), Math.max keeps pageSize at 10 instead of 0.
        map.put("pageIndex", String.valueOf(1));
        // Reloads everything paged so far as one page from the start. With pageIndex 3 this asks
        // for page 1 with pageSize 20.
        map.put("pageSize", String.valueOf(Math.max(pageIndex - 1, 1) * 10));

        String[] ss = new String[]{"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize"};
        Arrays.sort(ss);

        map = StringUtil.toEncryption(ss, map);

        request(SmartHomeCacheBusiness.getInstance().getCommonDeviceCache(), deviceApi.getList(map))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeDeviceListBean>() {
                    @Override
                    public void success(HomeDeviceListBean data) {
                        {
                            isRequesting = false;
                            List<DeviceListInfoBean> deviceInfoBeanList = data.getRecords();
                            // The whole reload is cached as page 1, the same page the request
                            // asked for.
                            SmartHomeCacheBusiness.getInstance().insertCommonDeviceCache(data, 1);

                            if(deviceInfoBeanList != null)
                            {
                                filterData(deviceInfoBeanList);
                            }

                            if (mView != null) {
                                mView.refreshWhenClickResult(data);
                            }
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        //接口错误
                        isRequesting = false;
                        if (mView != null) {
                            mView.getHomeDeviceListFail(errMsg);
                        }
                    }

                    @Override
                    public void showCache(HomeDeviceListBean homeDeviceListBean) {
                        {
                            isRequesting = false;
                            // As in getHomeDeviceList, cached data resets paging to 1, so the next
                            // click refresh asks for only ten devices.
                            pageIndex = 1;
                            List<DeviceListInfoBean> rows = homeDeviceListBean.getRecords();
                            if(rows != null && rows.size() > 0) {
                                filterData(homeDeviceListBean.getRecords());
                            }

                            if (mView != null) {
                                mView.refreshWhenClickResult(homeDeviceListBean);
                            }
                        }

                    }

                    @Override
                    public void showOffline() {
                        //接口服务器断网
                        isRequesting = false;
                    }
                });
    }

}
