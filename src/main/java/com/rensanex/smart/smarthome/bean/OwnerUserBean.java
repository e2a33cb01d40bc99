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

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCommunityAuthStatus() {
        return communityAuthStatus;
    }

    public void setCommunityAuthStatus(int communityAuthStatus) {
        this.communityAuthStatus = communityAuthStatus;
    }
}
