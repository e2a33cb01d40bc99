/*
 * Empty-bodied listener for scene actions; edit and switch come in HomeSceneBean and
 * SceneCustomBean variants, so a subclass overrides the one matching the record type it receives.
 */
package com.rensanex.smart.smarthome.listener;

import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;

public class OnSceneSettingClickListener {

    public void editScene(HomeSceneBean.RecordsBean scene){

    }
    public void editScene(SceneCustomBean.RecordsBean scene){

    }
    public void forbidenScene(SceneCustomBean.RecordsBean scene){

    }
    public void deleteScene(SceneCustomBean.RecordsBean scene){

    }
    public void switchScene(HomeSceneBean.RecordsBean scene){

    }
    public void switchScene(SceneCustomBean.RecordsBean scene){

    }
}
