/*
 * Mutable data holder for a community home page. It holds area and community ids and the community
 * name, an int audit status, owner-user presence, id and name, a list of SupportedFeatureBean
 * entries, a TopAnnouncementBean and an unread announcement count. The accessors pass values
 * through unchanged, and toString renders every field for logging.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class CommunityHomePageBean {
    private String areaId;
    /**
     * auditStatus is a plain int whose code values are not defined in this class.
     */
    private int auditStatus;
    private String communityId;
    private String communityName;
    /**
     * hasOwnerUser is stored apart from ownerUserId and ownerUserName, and this class does not
     * keep the three consistent.
     */
    private boolean hasOwnerUser;
    private long ownerUserId;
    private String ownerUserName;
    private List<SupportedFeatureBean> supportedFeatures;
    private TopAnnouncementBean topAnnouncement;
    private int unreadAnnouncementNum;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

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

    /**
     * The name isHasOwnerUser follows the JavaBeans is-prefix for a boolean, so bean introspection
     * sees a property named hasOwnerUser.
     */
    public boolean isHasOwnerUser() {
        return hasOwnerUser;
    }

    public void setHasOwnerUser(boolean hasOwnerUser) {
        this.hasOwnerUser = hasOwnerUser;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public List<SupportedFeatureBean> getSupportedFeatures() {
        return supportedFeatures;
    }

    public void setSupportedFeatures(List<SupportedFeatureBean> supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }

    public TopAnnouncementBean getTopAnnouncement() {
        return topAnnouncement;
    }

    public void setTopAnnouncement(TopAnnouncementBean topAnnouncement) {
        this.topAnnouncement = topAnnouncement;
    }

    public int getUnreadAnnouncementNum() {
        return unreadAnnouncementNum;
    }

    public void setUnreadAnnouncementNum(int unreadAnnouncementNum) {
        this.unreadAnnouncementNum = unreadAnnouncementNum;
    }

    /**
     * String fields are wrapped in single quotes, while nested beans and the list print through
     * their own toString. For example, communityName "A" appears as communityName='A', and a null
     * string prints as 'null'.
     */
    @Override
    public String toString() {
        return "CommunityHomePageBean{" +
                "areaId='" + areaId + '\'' +
                ", auditStatus=" + auditStatus +
                ", communityId='" + communityId + '\'' +
                ", communityName='" + communityName + '\'' +
                ", hasOwnerUser=" + hasOwnerUser +
                ", ownerUserId=" + ownerUserId +
                ", ownerUserName='" + ownerUserName + '\'' +
                ", supportedFeatures=" + supportedFeatures +
                ", topAnnouncement=" + topAnnouncement +
                ", unreadAnnouncementNum=" + unreadAnnouncementNum +
                '}';
    }
}
