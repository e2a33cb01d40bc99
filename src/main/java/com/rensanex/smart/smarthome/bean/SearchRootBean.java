/*
 * Holds one search response: a result count, result type, list of point entries, a status block
 * and the keyword searched, each a plain field with a getter and setter. The count is kept as a
 * String while resultType is an int.
 */
package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * 高德地图搜索实体
 */
public class SearchRootBean {

    private String count;
    private int resultType;
    private List<SearchPoisBean> pois;
    private Status status;
    private String keyWord;

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public int getResultType() {
        return resultType;
    }

    public void setPois(List<SearchPoisBean> pois) {
        this.pois = pois;
    }

    public List<SearchPoisBean> getPois() {
        return pois;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void setKeyWord(String keyWord){this.keyWord=keyWord;}
    public String getKeyWord(){return keyWord;}

    /**
     * Status is a non-static inner class, so creating one needs an enclosing SearchRootBean
     * instance and it keeps a reference to that instance.
     */
    public class Status {

        private String cndesc;
        /**
         * infocode is an int, so a code that is unset reads 0.
         */
        private int infocode;

        public void setCndesc(String cndesc) {
            this.cndesc = cndesc;
        }

        public String getCndesc() {
            return cndesc;
        }

        public void setInfocode(int infocode) {
            this.infocode = infocode;
        }

        public int getInfocode() {
            return infocode;
        }
    }
}
