/*
 * Keeps the current home id and home manager id in one shared object, backed by Hawk storage so
 * they survive restarts. Each getter loads its value from Hawk on first use and then serves the
 * cached copy, while each setter updates both the cache and Hawk.
 */
package com.rensanex.smart.smarthome.util;

import com.orhanobut.hawk.Hawk;

public class HomeIdManager {
    private static HomeIdManager instance;

    private HomeIdManager() {

    }


    public static HomeIdManager getInstance() {
        if (instance == null) {
            instance = new HomeIdManager();
        }
        return instance;
    }

    private String homeId;
    private String homeManagerId;

    /**
     * A null cache triggers a Hawk read on every call until a value exists, so an id that was
     * never set costs a storage lookup each time.
     */
    public String getHomeId() {
        if (homeId == null) {
            homeId = Hawk.get("HomeIdManager_HomeId", null);
        }
        return homeId;
    }

    /**
     * Writes to Hawk as well as the field, so a fresh process reads this id back on its first
     * getHomeId call.
     */
    public void setHomeId(String homeId) {
        this.homeId = homeId;
        Hawk.put("HomeIdManager_HomeId", homeId);
    }

    public String getHomeManagerId() {
        if (homeManagerId == null) {
            homeManagerId = Hawk.get("HomeIdManager_ManagerId", null);
        }
        return homeManagerId;
    }

    public void setHomeManagerId(String homeManagerId) {
        this.homeManagerId = homeManagerId;
        Hawk.put("HomeIdManager_ManagerId", homeManagerId);
    }
}
