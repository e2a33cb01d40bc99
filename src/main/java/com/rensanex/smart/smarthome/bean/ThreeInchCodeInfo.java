package com.rensanex.smart.smarthome.bean;

/**
 * Answer to a 3-inch panel code query: codeInfo is the Base64 text of the panel's QR code.
 */
public class ThreeInchCodeInfo {

    private String codeInfo;

    public String getCodeInfo() {
        return codeInfo;
    }
}
