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

    public String getCommunityName() {
        return communityName;
    }

    public boolean isHasOwnerUser() {
        return hasOwnerUser;
    }

    public OwnerUserBean getOwnerUser() {
        return ownerUser;
    }

    public List<AreaDetailsInfoBean> getAssociatedAreas() {
        return associatedAreas;
    }

    public List<CommunityConfigs> getCommunityConfigs() {
        return communityConfigs;
    }
}
