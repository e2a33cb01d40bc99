/*
 * Adapter-style listener for dialog results: every method has an empty body, so a caller
 * subclasses it and overrides only the events its dialog reports, such as confirm, cancel, colour,
 * value, repeat or item selections, leaving the rest as no-ops.
 */
package com.rensanex.smart.smarthome.listener;

import com.rensanex.smart.smarthome.bean.ProdcutModelBean;

import java.util.ArrayList;

public class OnClickDialogListener {

    public void clickSure(){}
    public void sceneLog(){}
    public void sceneManage(){}

    /**
     * The clickSure overloads differ only by parameter types, so an override must match the exact
     * signature the dialog calls or it never runs.
     */
    public void clickSure(String value) {

    }

    public void clickSure(int conType, int j) {
    }


    public void clickSure(int conType, String j) {
    }

    public void setRepeats(ArrayList<Integer> repeatIndexList, String repeatID, String repeatName) {
    }

    public void setColor(String toHexEncoding, String rbg) {
    }

    public void setValue(int value) {
    }
    public void setValue(int code, int value) {
    }

    public void setValue(int code, String value) {
    }

    public void selectItem(ProdcutModelBean.FunctionsBean.FunctionDefinitionBean.DataTypeDefinitionBean.ValueDefinitionsBean value) {
    }

    public void selectItem(int group) {
    }

    public void selectTriggerType(int eventIndex) {
    }

    public void cancle() {
    }

    public void clickSure(String s, String s1) {
    }

    public void noSetting() {
    }

    public void enable() {
    }

    public void disable() {
    }

    public void selectDeviceType(int classId, int deviceTypeId) {
    }
}
