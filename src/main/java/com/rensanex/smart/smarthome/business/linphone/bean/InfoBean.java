package com.rensanex.smart.smarthome.business.linphone.bean;

/**
 * JSON body of the SIP INFO messages exchanged with the door station, e.g.
 * {"id":0,"type":0,"cmd":"returnUnlockResult","msg":{"result":1}}.
 */
public class InfoBean {

    private int id;
    private int type;
    private String cmd;
    private Msg msg;

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Msg getMsg() {
        return msg;
    }

    /**
     * Payload of a reply; result 1 means the command succeeded.
     */
    public static class Msg {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
