package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One page of the scene log with the executed scenes grouped by day.
 */
public class SceneLogResultBean {

    private int current;
    private int size;
    private int total;
    private int pages;
    private List<Object> orders;
    private boolean searchCount;
    private boolean hitCount;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<Object> getOrders() {
        return orders;
    }

    public void setOrders(List<Object> orders) {
        this.orders = orders;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * The scenes executed on one day (date yyyy-MM-dd).
     */
    public static class RecordsBean {

        private String date;
        private List<SceneLogBean> scenes;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<SceneLogBean> getScenes() {
            return scenes;
        }

        public void setScenes(List<SceneLogBean> scenes) {
            this.scenes = scenes;
        }
    }
}
