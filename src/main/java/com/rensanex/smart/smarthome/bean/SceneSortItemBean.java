/*
 * Holds one scene's placement (home, page number, position number, common flag and owner) as a
 * Serializable bean of Integer fields that stay null until set. The accessors only store and
 * return values.
 */
package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

public class SceneSortItemBean implements Serializable {

    /**
     * homeId : 0
     * homePageNo : 0
     * id : 0
     * isCommon : 0
     * scenesId : 0
     * scenesNo : 0
     * userId : 0
     */

    private Integer homeId;
    private Integer homePageNo;
    private Integer id;
    /**
     * isCommon is an Integer, not a Boolean, so callers compare it against numeric values and must
     * check for null first.
     */
    private Integer isCommon;
    private Integer scenesId;
    /**
     * scenesNo and homePageNo are stored as given. Nothing here checks their range or that they
     * are unique, so ordering and any duplicate positions are left to whoever sorts the entries.
     */
    private Integer scenesNo;
    private Integer userId;

    public Integer getHomeId() {
        return homeId;
    }

    public void setHomeId(Integer homeId) {
        this.homeId = homeId;
    }

    public Integer getHomePageNo() {
        return homePageNo;
    }

    public void setHomePageNo(Integer homePageNo) {
        this.homePageNo = homePageNo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsCommon() {
        return isCommon;
    }

    public void setIsCommon(Integer isCommon) {
        this.isCommon = isCommon;
    }

    public Integer getScenesId() {
        return scenesId;
    }

    public void setScenesId(Integer scenesId) {
        this.scenesId = scenesId;
    }

    public Integer getScenesNo() {
        return scenesNo;
    }

    public void setScenesNo(Integer scenesNo) {
        this.scenesNo = scenesNo;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
