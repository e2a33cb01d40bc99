package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Product model (thing model) of one product, read from assets/productModel/<file>.json: the
 * product class and its functions. classId 4 marks a sensor.
 */
public class ProdcutModelBean implements Serializable {

    private int classId;
    private List<FunctionsBean> functions;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public List<FunctionsBean> getFunctions() {
        return functions;
    }

    /**
     * One function (data point) of the product, identified by functionId and signCode.
     */
    public static class FunctionsBean implements Serializable {

        private int functionId;
        private String functionName;
        private String signCode;
        private FunctionDefinitionBean functionDefinition;

        public int getFunctionId() {
            return functionId;
        }

        public void setFunctionId(int functionId) {
            this.functionId = functionId;
        }

        public String getFunctionName() {
            return functionName;
        }

        public void setFunctionName(String functionName) {
            this.functionName = functionName;
        }

        public String getSignCode() {
            return signCode;
        }

        public void setSignCode(String signCode) {
            this.signCode = signCode;
        }

        public FunctionDefinitionBean getFunctionDefinition() {
            return functionDefinition;
        }

        /**
         * Definition of the function's value.
         */
        public static class FunctionDefinitionBean implements Serializable {

            private DataTypeDefinitionBean dataTypeDefinition;

            public DataTypeDefinitionBean getDataTypeDefinition() {
                return dataTypeDefinition;
            }

            /**
             * Type of the value: dataType 5 and 8 are enumerations listed in valueDefinitions, 7 is
             * an rgb object; scope is "min,max", tempStep the temperature step, unit the unit shown
             * after the value.
             */
            public static class DataTypeDefinitionBean implements Serializable {

                private int dataType;
                private String scope;
                private String unit;
                private String tempStep;
                private List<ValueDefinitionsBean> valueDefinitions;

                public int getDataType() {
                    return dataType;
                }

                public String getScope() {
                    return scope;
                }

                public void setScope(String scope) {
                    this.scope = scope;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getTempStep() {
                    return tempStep;
                }

                public List<ValueDefinitionsBean> getValueDefinitions() {
                    return valueDefinitions;
                }

                /**
                 * One allowed value of an enumeration and its text.
                 */
                public static class ValueDefinitionsBean implements Serializable {

                    private int value;
                    private String description;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }
                }
            }
        }
    }
}
