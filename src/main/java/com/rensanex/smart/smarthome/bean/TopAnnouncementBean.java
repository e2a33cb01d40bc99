package com.rensanex.smart.smarthome.bean;

/**
 * The latest community announcement shown on the community page.
 */
public class TopAnnouncementBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
