package com.rensanex.smart.smarthome.bean;

/**
 * One entry of a multi-sensor's "function_definition" value: the value range of the data point
 * named by code. max and min are decimal strings.
 */
public class MultiSensorSettingBean {

    private String code;
    private DefinitionBean definition;

    public String getCode() {
        return code;
    }

    public DefinitionBean getDefinition() {
        return definition;
    }

    /**
     * Range of the data point.
     */
    public static class DefinitionBean {

        private String max;
        private String min;

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }
    }
}
