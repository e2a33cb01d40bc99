/*
 * Declares the two sides of the device-list screen. View holds the callbacks the presenter fires
 * when a device list, device details, a sort, a device token, a camera list or a scene run
 * succeeds or fails. Presenter holds the requests the screen makes, and most of them take the
 * activity whose schedulers the request runs on.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.list;

import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class DeviceListContract {
    interface View extends BaseView {
        /**
         * pageIndex is the page the result belongs to; the presenter passes 1 for a refresh and
         * for cached data.
         */
        void getDeviceListSuccess(DeviceListResultBean deviceListResultBean, int pageIndex);

        void getDeviceListFail(String errStr);

        /**
         * Fired only by the cache-only load, so the view can tell cached rows from a network
         * result.
         */
        void getDeviceListSuccessCache(DeviceListResultBean deviceListResultBean);

        void getDeviceInfoSuccess(String s, String id, String productId);

        void getDeviceInfoFail(String errStr);

        void deviceSortSuccess(boolean success);

        void deviceSortFail(String errStr);

        void getDeviceTokenFail(String errStr);

        void deviceTokenResult(String result);

        void cameraListResult(List<EZDeviceInfo> deviceList);

        void getDeviceError(String msg);

        void showOffLine();

        void getDeviceInfoResult(EZDeviceInfoBean ezDeviceInfoBean);

        void exeSceneSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * An empty or "0" deviceClassId or roomId sends no filter of that kind; isRefresh restarts
         * paging at 1.
         */
        void getDeviceList(MVPBaseActivity activity, boolean isRefresh, int type, String deviceClassId, String roomId);

        void getDeviceInfo(MVPBaseActivity activity, String id, String productId);

        void deviceSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean);

        void getDeviceToken(MVPBaseActivity activity, long deviceId);

        /**
         * This overload uses the camera player instead of the cloud API and answers through
         * cameraListResult or getDeviceError.
         */
        void getDeviceList(String accessToken, String deviceSerial);

        void getDeviceInfo(MVPBaseActivity activity, long deviceId);

        void exeScene(MVPBaseActivity activity, MVPBaseFragment fragment, int sceneId, String sceneName, List<CommandBean> scenes);

    }
}
