/*
 * Turns a millisecond count into a clock string: m:ss padded to two minute digits below one hour,
 * and h:mm:ss from one hour up.
 */
package com.rensanex.smart.smarthome.view.video;

public class MTimeUtils {
    public static String formatTime(int i){
        StringBuffer sb = new StringBuffer();
        // Integer division drops leftover milliseconds. For example, 3725000 ms gives 3725 s,
        // which is hour 1, minute 2 and second 5, printed as 1:02:05. 65000 ms gives 01:05.
        int allSecond = i / 1000;
        int hour = allSecond / 60/ 60;
        allSecond = allSecond - (hour*60*60);
        int minute = allSecond / 60;
        int secondBase = allSecond - minute * 60;
        if (hour >= 1) {
            if(minute>=10) {
                sb.append(hour + ":" + minute + ":" + (secondBase < 10 ? "0" : "") + secondBase);
            }else{
                sb.append(hour + ":0" + minute + ":" + (secondBase < 10 ? "0" : "") + secondBase);
            }
        } else {
            if(minute>=10) {
                sb.append(minute+":");
                if(secondBase<10) {
                    sb.append("0");
                }
                sb.append(secondBase);
            }else{
                sb.append("0" + minute + ":");
                if(secondBase<10) {
                    sb.append("0");
                }
                sb.append(secondBase);
            }
        }
        return sb.toString();
    }
}
