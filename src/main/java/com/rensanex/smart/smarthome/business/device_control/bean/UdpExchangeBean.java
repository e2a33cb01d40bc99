/*
 * Holds the exchange parameters: an em value, a nested line setting with mode and port, a ping
 * interval and a token. Field names keep the underscore keys from the sample, such as
 * ping_interval and line_port, so they match the message keys by name.
 */
package com.rensanex.smart.smarthome.business.device_control.bean;

import java.io.Serializable;

public class UdpExchangeBean implements Serializable {

    /**
     * em : 16
     * line : {"line_mode":3,"line_port":8888}
     * ping_interval : 15
     * token : <token>
     */

    private String em;
    /**
     * Null until set, so a caller reading getLine().getLine_port() needs a line to have been set
     * first.
     */
    private LineBean line;
    /**
     * Stored as an int, so it reads 0 when never set; the sample uses 15.
     */
    private int ping_interval;
    private String token;

    public String getEm() {
        return em;
    }

    public void setEm(String em) {
        this.em = em;
    }

    public int getPing_interval() {
        return ping_interval;
    }

    public void setPing_interval(int ping_interval) {
        this.ping_interval = ping_interval;
    }

    public LineBean getLine() {
        return line;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class LineBean implements Serializable{
        /**
         * line_mode : 3
         * line_port : 8888
         */

        private String line_mode;
        private int line_port;

        public String getLine_mode() {
            return line_mode;
        }

        public void setLine_mode(String line_mode) {
            this.line_mode = line_mode;
        }

        public int getLine_port() {
            return line_port;
        }

        public void setLine_port(int line_port) {
            this.line_port = line_port;
        }
    }
}
