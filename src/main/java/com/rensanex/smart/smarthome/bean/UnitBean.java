package com.rensanex.smart.smarthome.bean;

/**
 * One entry of a device's unit list: the unit used by the data point named by code.
 */
public class UnitBean {

    private String code;
    private DefinitionBean definition;

    public String getCode() {
        return code;
    }

    public DefinitionBean getDefinition() {
        return definition;
    }

    /**
     * Unit of the data point, e.g. "%".
     */
    public static class DefinitionBean {

        private String unit;

        public String getUnit() {
            return unit;
        }
    }
}
