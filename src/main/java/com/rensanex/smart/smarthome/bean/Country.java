package com.rensanex.smart.smarthome.bean;

/**
 * A country of the phone-code list: display name, a sort key and the calling code.
 */
public class Country {

    private final String name;
    private final String sortKey;
    private final String code;

    public Country(String name, String sortKey, String code) {
        this.name = name;
        this.sortKey = sortKey;
        this.code = code;
    }
}
