package com.rensanex.smart.smarthome.bean;

/**
 * A resident's record in the community. joinTime and auditTime are epoch milliseconds;
 * communityAuthStatus is -1 not applied, 0 checking, 1 bound, 2 rejected.
 */
public class CommunityResidentInfo {

    private String personId;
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

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFacePicture() {
        return facePicture;
    }

    public void setFacePicture(String facePicture) {
        this.facePicture = facePicture;
    }

    public int getInhabitantTypeId() {
        return inhabitantTypeId;
    }

    public void setInhabitantTypeId(int inhabitantTypeId) {
        this.inhabitantTypeId = inhabitantTypeId;
    }

    public int getCommunityAuthStatus() {
        return communityAuthStatus;
    }

    public void setCommunityAuthStatus(int communityAuthStatus) {
        this.communityAuthStatus = communityAuthStatus;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaNamePath() {
        return areaNamePath;
    }

    public void setAreaNamePath(String areaNamePath) {
        this.areaNamePath = areaNamePath;
    }
}
