/*
 * Models the settings of the home page fast display: each group carries a sort order, a type, a
 * name and its list of data points, and FastDisplayConfigSection wraps either a group's header
 * title or one data point as a row of a sectioned list adapter. Every group field has a setter, so
 * groups can be built or reordered in code as well as filled from JSON.
 */
package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * A group of data points that can be shown in the home page fast display. Type 0 is the weather
 * group.
 */
public class FastDisplayConfigBean {

    private int sort;
    /**
     * A type of 0 marks the weather group, whose data point is the entry with a null deviceId and
     * a null fastDisplayDataPointId.
     */
    private int type;
    private String name;
    private List<ConfigDataBean> dataList;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConfigDataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ConfigDataBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One data point. deviceId and fastDisplayDataPointId are null for the weather entry. myType,
     * top, bottom and deviceCount are set by the settings screen for grouping and row backgrounds.
     */
    public static class ConfigDataBean {

        /**
         * Boxed Long and Integer so the weather entry can hold null; check for null before reading
         * these as numbers, since auto-unboxing a null throws NullPointerException.
         */
        private Long deviceId;
        private Integer fastDisplayDataPointId;
        private String name;
        private String icon;
        private String deviceRoomName;
        private boolean selected;
        private boolean hasWeather;
        private int sort;
        private int type;
        /**
         * Primitive int and boolean fields default to 0 and false, so a data point fresh from JSON
         * has myType 0, deviceCount 0 and neither top nor bottom set until the screen fills them
         * in.
         */
        private int myType;
        private int deviceCount;
        private boolean top;
        private boolean bottom;

        public Long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(Long deviceId) {
            this.deviceId = deviceId;
        }

        public Integer getFastDisplayDataPointId() {
            return fastDisplayDataPointId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public String getDeviceRoomName() {
            return deviceRoomName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isHasWeather() {
            return hasWeather;
        }

        public void setHasWeather(boolean hasWeather) {
            this.hasWeather = hasWeather;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMyType() {
            return myType;
        }

        public void setMyType(int myType) {
            this.myType = myType;
        }

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public boolean isBottom() {
            return bottom;
        }

        public void setBottom(boolean bottom) {
            this.bottom = bottom;
        }
    }

    /**
     * Row of the settings list: a group header or one data point.
     */
    public static class FastDisplayConfigSection extends SectionEntity<ConfigDataBean> {

        /**
         * Header row: the library stores isHeader and the header text and leaves the wrapped data
         * point null, so a header row must not be read as a ConfigDataBean.
         */
        public FastDisplayConfigSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        /**
         * Item row: isHeader is false and the data point is kept as the row's t value for the
         * adapter to bind.
         */
        public FastDisplayConfigSection(ConfigDataBean configDataBean) {
            super(configDataBean);
        }
    }
}
