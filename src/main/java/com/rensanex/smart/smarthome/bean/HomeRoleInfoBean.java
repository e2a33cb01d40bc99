package com.rensanex.smart.smarthome.bean;

/**
 * The user's role in the current home: roleId 1 owner, 2 administrator, 3 member (0 when unknown).
 */
public class HomeRoleInfoBean {

    private int roleId;
    private int userId;

    public int getRoleId() {
        return roleId;
    }

    public int getUserId() {
        return userId;
    }
}
