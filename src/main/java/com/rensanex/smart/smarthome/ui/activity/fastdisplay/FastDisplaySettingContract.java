/*
 * Declares the two requests the fast-display screen makes on its presenter and the two callbacks
 * it receives. One pair loads the configuration and the other saves the selected rows, each
 * answered on the matching View callback.
 */
package com.rensanex.smart.smarthome.ui.activity.fastdisplay;

import com.rensanex.smart.smarthome.bean.FastDisplayConfigBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;
import java.util.Map;

public class FastDisplaySettingContract {
    interface View extends BaseView {
        /**
         * 获取快显数据结果
         */
        void getFastDisplayConfigResult(List<FastDisplayConfigBean> result);

        /**
         * 设置快显结果
         */
        void setFastDisplayConfigResult(boolean isSuccess, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getFastDisplayConfig(MVPBaseActivity activity);

        void setFastDisplayConfig(MVPBaseActivity activity, List<Map<String, Object>> map);
    }
}
