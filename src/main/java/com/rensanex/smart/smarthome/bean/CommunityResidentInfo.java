/*
 * Read-only record of a resident: every field has only a getter, and there is no constructor or
 * setter, so the fields can be filled only by reflection, as a JSON deserializer does. Any field
 * the answer leaves out stays at its Java default, null or 0. Its sex and inhabitant codes match
 * the ones CommitResidentDTO sends back.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * A resident's record in the community. joinTime and auditTime are epoch milliseconds;
 * communityAuthStatus is -1 not applied, 0 checking, 1 bound, 2 rejected.
 */
public class CommunityResidentInfo {

    private String personId;
    /**
     * These ids are plain ints, so a missing id reads as 0, unlike CommitResidentDTO, where -1
     * means not set.
     */
    private int memberId;
    private int userId;
    private int roleId;
    private String name;
    private String avatar;
    /**
     * 0 female, 1 male.
     */
    private int sex;
    private String phone;
    private String email;
    private String idCard;
    private String facePicture;
    /**
     * 1 owner, 2 family, 3 tenant.
     */
    private int inhabitantTypeId;
    /**
     * A missing status stays 0 and so reads as checking, not as -1 not applied.
     */
    private int communityAuthStatus;
    private String rejectionReason;
    private long joinTime;
    private long auditTime;
    private String communityId;
    private String areaId;
    private String areaNamePath;

    public String getPersonId() {
        return personId;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getUserId() {
        return userId;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getFacePicture() {
        return facePicture;
    }

    public int getInhabitantTypeId() {
        return inhabitantTypeId;
    }

    public int getCommunityAuthStatus() {
        return communityAuthStatus;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaNamePath() {
        return areaNamePath;
    }
}
