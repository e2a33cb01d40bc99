/*
 * Holds the account name, the phone number with its separate area code, and the email for display.
 * All four fields are read-only, with no setters.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * Account data shown on the account security screen.
 */
public class UserInfoBean {

    private String account;
    private String phoneNumber;
    private String areaCode;
    private String email;

    public String getAccount() {
        return account;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }
}
