package com.rensanex.smart.smarthome.event;

import java.io.Serializable;

/**
 * EventBus message: an event code plus up to six payload slots. EventManage fills arg1 (int),
 * arg2 (String), arg3 (boolean) or arg4 (any object); arg5 is a second string and arg6 a second
 * int. Serializable because scene screens pass it in a Bundle, so arg4 must hold serializable data
 * there.
 */
public class EventBean implements Serializable {

    public int event;
    public int arg1;
    public String arg2;
    public boolean arg3;
    public Object arg4;
    public String arg5;
    public int arg6;

    public EventBean(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public Object getArg4() {
        return arg4;
    }

    public void setArg4(Object arg4) {
        this.arg4 = arg4;
    }

    public String getArg5() {
        return arg5;
    }

    public void setArg5(String arg5) {
        this.arg5 = arg5;
    }

    public void setArg6(int arg6) {
        this.arg6 = arg6;
    }
}
