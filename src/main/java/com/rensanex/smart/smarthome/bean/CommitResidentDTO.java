package com.rensanex.smart.smarthome.bean;

/**
 * Resident data sent when a member's community info is committed. Every int field starts at -1,
 * which the presenter treats as "not set" and leaves out of the request; a null or empty string is
 * left out the same way.
 */
public class CommitResidentDTO {

    private String name;
    private String phone;
    private String email;
    private String idCard;
    private int idCardType = -1;
    /**
     * 1 male, 0 female.
     */
    private int sex = -1;
    /**
     * 1 owner, 2 family, 3 tenant.
     */
    private int inhabitantTypeId = -1;
    private int memberId = -1;
    private int userId = -1;
    /**
     * Local path of a newly taken face picture, or null to keep the one on the server.
     */
    private String facePicFile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getIdCardType() {
        return idCardType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getInhabitantTypeId() {
        return inhabitantTypeId;
    }

    public void setInhabitantTypeId(int inhabitantTypeId) {
        this.inhabitantTypeId = inhabitantTypeId;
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

    public String getFacePicFile() {
        return facePicFile;
    }

    public void setFacePicFile(String facePicFile) {
        this.facePicFile = facePicFile;
    }
}
