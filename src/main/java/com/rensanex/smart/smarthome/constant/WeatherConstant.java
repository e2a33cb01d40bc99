/*
 * Item codes 1 to 7 name the weather condition being set, and WEATHER_SET_ITEM is the key that
 * carries one of them. The remaining fields give value limits for temperature, wind speed, AQI and
 * PM2.5, along with their banding tables.
 */
package com.rensanex.smart.smarthome.constant;

public class WeatherConstant {
    //天气设置的项 温度
    public static final int WEATHER_SET_TMEP = 1;
    //湿度
    public static final int WEATHER_SET_HUMIDITY = 2;
    //天气类型
    public static final int WEATHER_SET_MAINDES = 3;
    //Pm2.5
    public static final int WEATHER_SET_PM25 = 4;
    //空气质量
    public static final int WEATHER_SET_AQI = 5;
    //日出时间
    public static final int WEATHER_SET_SUN = 6;

    //天气风速
    public static final int WEATHER_SET_WINDSPEED = 7;

    //选择天气时传的键值 判断要选那种天气
    public static final String WEATHER_SET_ITEM = "WEATHER_SET_ITEM";


    //温度的最大最小值
    public final static int TEMP_MAXVALUE = 99;
    public final static int TEMP_MINVALUE = -40;


    public final static int WINDSPEED_MAXVALUE = 50;
    public final static int WINDSPEED_MINVALUE = 0;

    //aqi
    public static final int[][] AQI_VALUEARRAY = {{0, 50}, {51, 100}, {101, 150}, {151, 200}, {201, 300}, {301, 1000}};

    /**
     * The last band in AQI_VALUEARRAY is {301, 1000}, which is above this maximum of 350. A
     * reading of 320 falls in that top band and is still within range.
     */
    public static final int AQI_MAXVALUE = 350;

    public static final int AQI_MINVALUE = 0;

    //PM2.5
    public static final int[][] PM25_VALUEARRAY = {{0, 34}, {35, 74}, {75, 114}, {115, 149}, {150, 249}, {250, 300}};

    /**
     * This maximum equals the top of the last band {250, 300}. The PM2.5 bands cover 0 to 300 with
     * no gaps, for example 74 ends one band and 75 starts the next.
     */
    public static final int PM25_MAXVALUE = 300;

    public static final int PM25_MINVALUE = 0;
}
