/*
 * Groups three input constraints for a text field: hint text, a string of allowed characters and a
 * maximum length. The class only stores them, so an unset maxLength stays 0 and unset strings stay
 * null.
 */
package com.rensanex.smart.smarthome.bean;

public class EditTextParams {
    private String hint;
    private String digits;
    private int maxLength;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDigits() {
        return digits;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public String toString() {
        return "EditTextParams{" +
                "hint='" + hint + '\'' +
                ", digits='" + digits + '\'' +
                ", maxLength=" + maxLength +
                '}';
    }
}
