package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Sensors of one kind (type 1 temperature, 2 humidity, 3 illuminance, 4 CO2, 5 CO, 6 PM2.5, 7 PM10,
 * 8 AQI, 9 VOC) that can be shown for a room.
 */
public class SensorConfigBean {

    private int type;
    private List<SensorDevice> sensorDevices;

    public int getType() {
        return type;
    }

    public List<SensorDevice> getSensorDevices() {
        return sensorDevices;
    }

    /**
     * One sensor. isSelected 1 means it is the one shown for its kind. type, top, bottom and
     * deviceCount are set by the screen to place the row in its group.
     */
    public static class SensorDevice {

        private long deviceId;
        private String deviceName;
        private String deviceIcon;
        private String roomName;
        private String value;
        private String unit;
        private int isSelected;
        private int type;
        private boolean top;
        private boolean bottom;
        private int deviceCount;

        public long getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceIcon() {
            return deviceIcon;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getIsSelected() {
            return isSelected;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(int deviceCount) {
            this.deviceCount = deviceCount;
        }
    }

    /**
     * Row of the sensor setting list: a kind header or one sensor.
     */
    public static class SensorDeviceSection extends SectionEntity<SensorDevice> {

        public SensorDeviceSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public SensorDeviceSection(SensorDevice sensorDevice) {
            super(sensorDevice);
        }
    }
}
