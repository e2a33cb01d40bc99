/*
 * Holds one named category of addable device classes. It also wraps each class for a sectioned
 * list, where header rows carry only a title string and item rows carry one ClassListBean.
 */
package com.rensanex.smart.smarthome.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class AddDeviceListBean {

    private String addOneClassName;
    private List<ClassListBean> classList;

    public String getAddOneClassName() {
        return addOneClassName;
    }

    public void setAddOneClassName(String addOneClassName) {
        this.addOneClassName = addOneClassName;
    }

    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    /**
     * One device class entry. productClassId is numeric while productId is kept as a string, and
     * addMode is an int that reads 0 when never set.
     */
    public static class ClassListBean {

        private String className;
        private int addMode;
        private int productClassId;
        private String icon;
        private String productId;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getAddMode() {
            return addMode;
        }

        public void setAddMode(int addMode) {
            this.addMode = addMode;
        }

        public int getProductClassId() {
            return productClassId;
        }

        public void setProductClassId(int productClassId) {
            this.productClassId = productClassId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Row type for a SectionEntity-based list. The constructor taking a flag and a string builds a
     * header row, and the one taking a ClassListBean builds an item row.
     */
    public static class ClassListBeanSection extends SectionEntity<ClassListBean> {

        /**
         * Extra int carried with the row. Neither constructor sets it, so it reads 0 until
         * setAddOneClassPosition is called.
         */
        private int addOneClassPosition;

        public ClassListBeanSection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public ClassListBeanSection(ClassListBean classListBean) {
            super(classListBean);
        }

        public int getAddOneClassPosition() {
            return addOneClassPosition;
        }

        public void setAddOneClassPosition(int addOneClassPosition) {
            this.addOneClassPosition = addOneClassPosition;
        }
    }
}
