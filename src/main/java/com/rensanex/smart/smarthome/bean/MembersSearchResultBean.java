/*
 * Holds one search hit read-only: all six fields have getters and none has a setter.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * One community resident found by the member search.
 */
public class MembersSearchResultBean {

    /**
     * The id is a String, so callers compare it with equals rather than == and pass it on as text.
     */
    private String personId;
    private String name;
    private String phone;
    private String email;
    private String avatar;
    private String communityName;

    public String getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommunityName() {
        return communityName;
    }
}
