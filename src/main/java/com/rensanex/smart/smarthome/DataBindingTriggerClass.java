/*
 * Declares an empty public class with no members or behavior.
 */
package com.rensanex.smart.smarthome;

public class DataBindingTriggerClass {
}
