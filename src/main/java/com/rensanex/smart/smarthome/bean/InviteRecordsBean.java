/*
 * Carries one invitation record as plain fields, read and written through paired getters and
 * setters, with no logic between them. Every date is kept as a string exactly as supplied. Nothing
 * here parses or checks the dates, so a caller that wants to sort or compare them must parse them
 * first.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * 邀请(分享)记录
 */
public class InviteRecordsBean {
    /**
     * createTime :
     * homeId : 0
     * id : 0
     * inviteDate :
     * inviteDateStr :
     * inviteEndDate :
     * inviteMessage :
     * inviteStatus : 0
     * inviteType : 0
     * userId : 0
     */

    private String createTime;
    /**
     * homeId, id and userId are primitive ints. A record built without them reports 0 rather than
     * null, and a caller cannot tell that apart from an explicit 0.
     */
    private int homeId;
    private int id;
    private String inviteDate;
    private String inviteDateStr;
    private String inviteEndDate;
    private String inviteMessage;
    /**
     * inviteStatus and inviteType are plain ints with no range check. Whoever fills the record
     * decides what each number means.
     */
    private int inviteStatus;
    private int inviteType;
    private int userId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(String inviteDate) {
        this.inviteDate = inviteDate;
    }

    public String getInviteDateStr() {
        return inviteDateStr;
    }

    public void setInviteDateStr(String inviteDateStr) {
        this.inviteDateStr = inviteDateStr;
    }

    public String getInviteEndDate() {
        return inviteEndDate;
    }

    public void setInviteEndDate(String inviteEndDate) {
        this.inviteEndDate = inviteEndDate;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteMessage(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
