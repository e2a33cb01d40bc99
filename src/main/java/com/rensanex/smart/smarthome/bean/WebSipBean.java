package com.rensanex.smart.smarthome.bean;

/**
 * Parameters of a web page's "monitor" call, posted as event 20. No screen reads a field of it yet.
 */
public class WebSipBean {
}
