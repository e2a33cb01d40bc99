package com.rensanex.smart.smarthome.bean;

/**
 * House owner in the community details. source: 0 home member, 1 community record;
 * communityAuthStatus is the owner's audit state.
 */
public class OwnerUserBean {

    private long userId;
    private String name;
    private String account;
    private String avatar;
    private int source;
    private int communityAuthStatus;

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSource() {
        return source;
    }

    public int getCommunityAuthStatus() {
        return communityAuthStatus;
    }
}
