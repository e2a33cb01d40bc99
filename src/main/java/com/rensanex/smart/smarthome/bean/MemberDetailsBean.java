package com.rensanex.smart.smarthome.bean;

/**
 * Identifies the community member whose details MemberCommunityInfoActivity shows; it travels as
 * Gson JSON in the "MEMBER_DETAILS_BEAN" extra. source 0 is a home member, 1 the house owner.
 */
public class MemberDetailsBean {

    private int id;
    private long userId;
    private int source;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
