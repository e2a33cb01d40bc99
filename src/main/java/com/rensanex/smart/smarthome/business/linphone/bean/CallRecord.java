/*
 * Plain data holder for one intercom call: its addresses, room, call type, flags for answer,
 * snapshot and unlock, picture name, start time and two durations. TalkBackModel reads the type,
 * flags and durations to decide whether a record is uploaded. The two list getters rebuild their
 * result on each call, so changing a returned list does not change the record.
 */
package com.rensanex.smart.smarthome.business.linphone.bean;

import java.util.ArrayList;
import java.util.List;

public class CallRecord {

    private String recordId;
    private String sourceAddr;//源地址
    private String destAddr;//目的地址
    private String roomNumber;//房间号
    private int callType;//通话类型
    /**
     * True once the call was picked up; for call type 6, TalkBackModel drops the record when this
     * is false.
     */
    private boolean pickFlag;
    private boolean snapFlag;
    private String picName;
    private String callTime;
    /**
     * Compared in TalkBackModel with callTimeLong against a 3-second threshold, together with the
     * three flags.
     */
    private int talkTimeLong;
    private int callTimeLong;
    private boolean unLocked;


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getSourceAddr() {
        return sourceAddr;
    }

    public void setSourceAddr(String sourceAddr) {
        this.sourceAddr = sourceAddr;
    }

    public String getDestAddr() {
        return destAddr;
    }

    public void setDestAddr(String destAddr) {
        this.destAddr = destAddr;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public boolean isPickFlag() {
        return pickFlag;
    }

    public void setPickFlag(boolean pickFlag) {
        this.pickFlag = pickFlag;
    }

    public boolean isSnapFlag() {
        return snapFlag;
    }

    public void setSnapFlag(boolean snapFlag) {
        this.snapFlag = snapFlag;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public int getTalkTimeLong() {
        return talkTimeLong;
    }

    public void setTalkTimeLong(int talkTimeLong) {
        this.talkTimeLong = talkTimeLong;
    }

    public int getCallTimeLong() {
        return callTimeLong;
    }

    public void setCallTimeLong(int callTimeLong) {
        this.callTimeLong = callTimeLong;
    }

    public boolean isUnLocked() {
        return unLocked;
    }

    public void setUnLocked(boolean unLocked) {
        this.unLocked = unLocked;
    }
    
    /**
     * Returns a new list holding at most one entry: picName joined to a fixed index 0. For
     * example, picName "a.jpg" gives ["a.jpg,0"], while a null or empty picName gives an empty
     * list.
     */
    public List<String> getSnapPicList(){
        List<String> picList = new ArrayList<>();
        if (picName!=null&&!picName.equals("")){
            picList.add(picName+","+0);
        }
        return picList;
    }
    
    /**
     * Always returns a fresh empty list, since the record keeps no video data.
     */
    public List<String> getSnapVideoList(){
        return new ArrayList<>();
    }
}
