package com.rensanex.smart.smarthome.bean;

import java.util.List;

/**
 * One page of the scene log with the executed scenes grouped by day.
 */
public class SceneLogResultBean {

    private List<RecordsBean> records;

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
    }
}
