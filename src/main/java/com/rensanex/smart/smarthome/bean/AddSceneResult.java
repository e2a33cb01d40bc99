package com.rensanex.smart.smarthome.bean;

/**
 * Answer of the scene add, edit, enable and common-flag requests. Callers only look at success or
 * failure, so no member of the answer is read.
 */
public class AddSceneResult {
}
