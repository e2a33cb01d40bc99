package com.rensanex.smart.smarthome.bean;

/**
 * Remembered login input, kept in Hawk under "login_save_bean" when "remember the password" is on:
 * the account login and the phone login each keep their own password.
 */
public class LoginInfoSaveBean {

    private String account;
    private String accountPassWord;
    private String phone;
    private String areaCode;
    private String phonePassWord;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountPassWord() {
        return accountPassWord;
    }

    public void setAccountPassWord(String accountPassWord) {
        this.accountPassWord = accountPassWord;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPhonePassWord() {
        return phonePassWord;
    }

    public void setPhonePassWord(String phonePassWord) {
        this.phonePassWord = phonePassWord;
    }
}
