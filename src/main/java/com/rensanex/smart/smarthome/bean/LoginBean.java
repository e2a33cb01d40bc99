package com.rensanex.smart.smarthome.bean;

/**
 * Result of a login, kept in Hawk under "loginbean" and read all over the app for the user id,
 * tenant id and the user's profile (userModel).
 */
public class LoginBean {

    private int userId;
    private int tenantId;
    /**
     * Starts as an empty profile, so a LoginBean created as a Hawk default (nothing stored yet) can
     * be read without a null check. A stored login replaces it.
     */
    private UserModel userModel = new UserModel();

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Profile of the logged-in user. gender is "UNKNOWN", "MALE" or "FEMALE"; gmtDestroyRequest is
     * the time (ms) the account deletion was requested.
     */
    public static class UserModel {

        private int id;
        private String account;
        private String nickname;
        private String avatar;
        private String gender;
        private String email;
        private String phoneNumber;
        private String areaCode;
        private boolean isUsernameFroze;
        private boolean isNeedDestroy;
        private long gmtDestroyRequest;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public boolean getIsUsernameFroze() {
            return isUsernameFroze;
        }

        public void setIsUsernameFroze(boolean isUsernameFroze) {
            this.isUsernameFroze = isUsernameFroze;
        }

        public boolean getIsNeedDestroy() {
            return isNeedDestroy;
        }

        public long getGmtDestroyRequest() {
            return gmtDestroyRequest;
        }
    }
}
