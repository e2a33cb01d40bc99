package com.rensanex.smart.smarthome.bean;

/**
 * One community service tile of the community page. feature is the service key, e.g.
 * "ANNOUNCEMENT".
 */
public class HomeCommunityBean {

    private String feature;
    private String name;
    private String icon;
    /**
     * Unread announcements; only set for the announcement tile.
     */
    private int unreadCount;

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
