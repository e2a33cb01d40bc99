package com.rensanex.smart.smarthome.bean;

/**
 * Community member handed to CommunityMemberDetailsActivity as Gson JSON in "Bean_Json_Data";
 * communityPersonId selects the details to load.
 */
public class MembersBean {

    private String communityPersonId;

    public String getCommunityPersonId() {
        return communityPersonId;
    }
}
