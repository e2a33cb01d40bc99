package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * The community a home is bound to, with its owner, the areas the home is linked to and the
 * community's settings.
 */
public class CommunityInfoDetailsBean {

    private String communityId;
    private String communityName;
    private boolean hasOwnerUser;
    private OwnerUserBean ownerUser;
    private List<AreaDetailsInfoBean> associatedAreas;
    private List<CommunityConfigs> communityConfigs;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public boolean isHasOwnerUser() {
        return hasOwnerUser;
    }

    public void setHasOwnerUser(boolean hasOwnerUser) {
        this.hasOwnerUser = hasOwnerUser;
    }

    public OwnerUserBean getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(OwnerUserBean ownerUser) {
        this.ownerUser = ownerUser;
    }

    public List<AreaDetailsInfoBean> getAssociatedAreas() {
        return associatedAreas;
    }

    public void setAssociatedAreas(List<AreaDetailsInfoBean> associatedAreas) {
        this.associatedAreas = associatedAreas;
    }

    public List<CommunityConfigs> getCommunityConfigs() {
        return communityConfigs;
    }

    public void setCommunityConfigs(List<CommunityConfigs> communityConfigs) {
        this.communityConfigs = communityConfigs;
    }
}
