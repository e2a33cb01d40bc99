/*
 * Mutable data holder for one call record. It holds identifiers, the monitoring and calling
 * devices' numbers and names, flags for talk support, answer and lock status, an int duration, a
 * start time string, and a list of RecordContent entries that each pair a path with an int type.
 * The accessors store and return values directly, with no copying or validation.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

public class CallRecordDetailBean {
    private String rid;
    private long deviceId;
    private String monitoringDeviceNumber;
    private String monitoringDeviceName;
    private boolean supportTalk;
    private String callDeviceNumber;
    private String callDeviceName;
    private boolean answerStatus;
    private boolean lockStatus;
    private int duration;
    /**
     * The start time is kept as a raw string, so any parsing or formatting happens in callers.
     */
    private String startTime;
    private List<RecordContent> contents;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getMonitoringDeviceNumber() {
        return monitoringDeviceNumber;
    }

    public void setMonitoringDeviceNumber(String monitoringDeviceNumber) {
        this.monitoringDeviceNumber = monitoringDeviceNumber;
    }

    public String getMonitoringDeviceName() {
        return monitoringDeviceName;
    }

    public void setMonitoringDeviceName(String monitoringDeviceName) {
        this.monitoringDeviceName = monitoringDeviceName;
    }

    public boolean isSupportTalk() {
        return supportTalk;
    }

    public void setSupportTalk(boolean supportTalk) {
        this.supportTalk = supportTalk;
    }

    public String getCallDeviceNumber() {
        return callDeviceNumber;
    }

    public void setCallDeviceNumber(String callDeviceNumber) {
        this.callDeviceNumber = callDeviceNumber;
    }

    public String getCallDeviceName() {
        return callDeviceName;
    }

    public void setCallDeviceName(String callDeviceName) {
        this.callDeviceName = callDeviceName;
    }

    public boolean isAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(boolean answerStatus) {
        this.answerStatus = answerStatus;
    }

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<RecordContent> getContents() {
        return contents;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getContents.
     */
    public void setContents(List<RecordContent> contents) {
        this.contents = contents;
    }

    /**
     * Static nested class, so it can be created without an outer CallRecordDetailBean, unlike the
     * inner classes of GeocoderBean.
     */
    public static class RecordContent {
        private String path;
        private int type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * The type is an int code whose values are not defined in this class.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
