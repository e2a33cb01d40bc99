/*
 * Models one home member: the role and invite state sit on the outer object and the account data
 * sits in the nested UserInfo. roleId is the only field with a setter, so every other value is
 * read-only once the object is built.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * One member of a home in the member list. roleId: 1 owner, 2 admin, 3 member; inviteStatus 0 means
 * the invite is waiting for confirmation.
 */
public class MemberInfoBean {

    private int userId;
    private int roleId;
    private int inviteStatus;
    /**
     * This is a separate field from userInfo.nickname (lower-case n), so the two can hold
     * different values or one can be null.
     */
    private String nickName;
    private String account;
    private UserInfo userInfo;

    public int getUserId() {
        return userId;
    }

    public int getRoleId() {
        return roleId;
    }

    /**
     * Changes the role on this same object, so anything still holding the entry sees the new role.
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAccount() {
        return account;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Account data of the member.
     */
    public static class UserInfo {

        private String nickname;
        private String account;
        private String avatar;
        private String email;
        private String phoneNumber;

        public String getNickname() {
            return nickname;
        }

        public String getAccount() {
            return account;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
