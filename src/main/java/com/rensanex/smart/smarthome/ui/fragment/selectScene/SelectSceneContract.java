/*
 * Defines the MVP pair for the scene-picker screen: the presenter asks for scenes of a type, and
 * the view gets a page of results with its page number, or an error text.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SelectSceneContract {
    public interface Presenter extends BasePresenter<View> {
        void getSceneList(MVPBaseActivity activity,int sceneType);
    }

    public interface View extends BaseView {
        /**
         * pageIndex is the page the presenter requested; 1 tells the view to drop earlier rows.
         */
        void customSceneListResult(SceneCustomBean list, int pageIndex);

        void onCustomSceneListFail(String errStr);
    }
}
