/*
 * Holds one home's details as plain fields, each with its own getter and setter, so a caller or
 * JSON mapper can fill it and read it back. No method checks one field against another or works
 * out a value from others. The counts, flags and ids are primitive ints and read as 0 until set,
 * while zoneId is an Integer and stays null when absent. Only getCity puts a value in place of
 * null. isAuth has a getter but no setter, so only code that writes the field directly can give it
 * a value.
 */
package com.rensanex.smart.smarthome.bean;

public class HomeInfoBean {
    /**
     * address：地址
     * backgroundImageUrl：首页背景url
     * backgroundName：获取首页背景名称
     * city：所属城市
     * createUserName：家庭创建者名称
     * deviceNum：绑定设备数量
     * dstEndTime：夏令时结束时间
     * dstStartTime：夏令时开始时间
     * homeId：平台分配家庭Id
     * homeName：家庭名称
     * isDefault：是否默认家庭
     * isDst:是否夏令时
     * longitude:经度
     * latitude:纬度
     * timeZone:时区
     * roomNum：房间数量
     * sceneNum：场景数量
     * isSelected:是否选中家庭
     */
    private String address;
    private String backgroundImageUrl;
    private String backgroundName;
    private int deviceNum;
    private int roomNum;
    private String createUserName;
    private String dstEndTime;
    private String dstStartTime;
    private int homeId;
    private String homeName;
    /**
     * isDefault and isDst are ints rather than booleans, and their getters return the stored
     * number unchanged, so callers must compare against the numeric values the data source uses.
     */
    private int isDefault;
    private int isDst;
    private String longitude;
    private String latitude;
    private String timeZone;
    private int sceneNum;
    private String city;
    /**
     * zoneId is the only boxed number in this class, so a caller must check for null before
     * unboxing it into an int. Assigning a null getZoneId() result to an int throws
     * NullPointerException.
     */
    private Integer zoneId;
    /**
     * isShowWeather, memberNum and isSelected hold whatever int they are given. Nothing limits the
     * flags to 0 or 1, and nothing limits the count to zero or more.
     */
    private int isShowWeather;
    private int memberNum;
    private int isSelected;
    /**
     * The community the home is bound to; null when it is bound to none.
     */
    private CommunityInfoDetailsBean communityInfo;

    /**
     * Returns an empty string instead of null, so callers can show or compare the city without
     * checking for null. Every other String getter here returns the stored value as it is, null
     * included.
     */
    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public int getHomeId() {
        return homeId;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public int getIsShowWeather() {
        return isShowWeather;
    }

    public void setIsShowWeather(int isShowWeather) {
        this.isShowWeather = isShowWeather;
    }

    public int getIsDst() {
        return isDst;
    }

    public void setIsDst(int isDst) {
        this.isDst = isDst;
    }

    public String getDstEndTime() {
        return dstEndTime;
    }

    public void setDstEndTime(String dstEndTime) {
        this.dstEndTime = dstEndTime;
    }

    public String getDstStartTime() {
        return dstStartTime;
    }

    public void setDstStartTime(String dstStartTime) {
        this.dstStartTime = dstStartTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public CommunityInfoDetailsBean getCommunityInfo() {
        return communityInfo;
    }

    public void setCommunityInfo(CommunityInfoDetailsBean communityInfo) {
        this.communityInfo = communityInfo;
    }

    /**
     * In the third-party authorization home list: whether the client is authorized for this home.
     */
    private boolean isAuth;

    /**
     * Returns false until the field is written, since a boolean field defaults to false.
     */
    public boolean isAuth() {
        return isAuth;
    }
}
