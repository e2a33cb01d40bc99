/*
 * Pairs a CallingMenuType action with two Android resource ids, one for the icon and one for the
 * label string. All three are set in the constructor and can be replaced through setters.
 */
package com.rensanex.smart.smarthome.bean;

/**
 *
 *  描述: 来电蒙层数据
 */
public class CallingMenuBean {
    private int IconRes;//对应资源文件
    private int menuNameRes;

    private CallingMenuType menuType;

    /**
     * The argument order is type, icon, name. Both ids are ints, so swapping iconRes and
     * menuNameRes compiles but shows the wrong resources.
     */
    public CallingMenuBean(CallingMenuType menuType,int iconRes, int menuNameRes) {
        this.menuType = menuType;
        IconRes = iconRes;
        this.menuNameRes = menuNameRes;
    }

    public int getIconRes() {
        return IconRes;
    }

    public void setIconRes(int iconRes) {
        IconRes = iconRes;
    }

    public int getMenuNameRes() {
        return menuNameRes;
    }

    public void setMenuNameRes(int menuNameRes) {
        this.menuNameRes = menuNameRes;
    }

    public CallingMenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(CallingMenuType menuType) {
        this.menuType = menuType;
    }

    /**
     * UNLOCK1 and UNLOCK2 are separate constants, so any switch on the type must handle each one.
     */
    public enum CallingMenuType{
        UNLOCK1,//开锁
        UNLOCK2,//开锁
        RECORD,
        PHOTO,
        CALL,
        ANSWER,//接听按钮
        HANGUP,
        MUTE//静音
    }
}
