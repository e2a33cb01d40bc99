package com.rensanex.smart.smarthome.bean;

/**
 * Resident data entered on the add/bind member screens and sent as multipart parts. facePicFile is
 * a local file path; sex is 0 female, 1 male, -1 not set.
 */
public class MemberInfoBeanDTO {

    private String name;
    private String email;
    private String phone;
    private String idCard;
    private String facePicFile;
    private int sex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getFacePicFile() {
        return facePicFile;
    }

    public void setFacePicFile(String facePicFile) {
        this.facePicFile = facePicFile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
