/*
 * Mutable data holder for a community member's audit and join details: an audit error code, an
 * audit id, audit and join times as longs, a memberInfoCopyId and a person id. The accessors are
 * pass-throughs, and toString is used for logging.
 */
package com.rensanex.smart.smarthome.bean;

public class CommunityMemberInfoBean {
    private int auditErrorCode;
    private String auditId;
    /**
     * Both times are raw longs; this class sets neither their unit nor their epoch, so callers
     * must convert them.
     */
    private long auditTime;
    private long joinTime;
    private int memberInfoCopyId;
    private String personId;

    public int getAuditErrorCode() {
        return auditErrorCode;
    }

    public void setAuditErrorCode(int auditErrorCode) {
        this.auditErrorCode = auditErrorCode;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public int getMemberInfoCopyId() {
        return memberInfoCopyId;
    }

    public void setMemberInfoCopyId(int memberInfoCopyId) {
        this.memberInfoCopyId = memberInfoCopyId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * Only the String fields auditId and personId are quoted; numeric fields print bare, so an
     * unset code shows as auditErrorCode=0.
     */
    @Override
    public String toString() {
        return "CommunityMemberInfoBean{" +
                "auditErrorCode=" + auditErrorCode +
                ", auditId='" + auditId + '\'' +
                ", auditTime=" + auditTime +
                ", joinTime=" + joinTime +
                ", memberInfoCopyId=" + memberInfoCopyId +
                ", personId='" + personId + '\'' +
                '}';
    }
}
