/*
 * Holds constants for the skin XML namespace and attribute names, and checks whether an attribute
 * belongs in a supported list.
 */
package com.rensanex.skin.entity;

public class SkinConfig {

    public static final boolean DEBUG = false;

    public static final String SKIN_XML_NAMESPACE = "http://schemas.android.com/android/skin";

    public static final String SUPPORTED_ATTR_SKIN_LIST = "attrs";

    /** custom attribute for specifying whether a skin is enable */
    public static final String ATTR_SKIN_ENABLE = "enable";

    /**
     * A null or empty list accepts every name; otherwise each entry is trimmed, so the list {"
     * background "} matches "background", while attrName itself is not trimmed.
     */
    public static boolean isCurrentAttrSpecified(String attrName, String[] supportedAttrList) {
        if (supportedAttrList == null || supportedAttrList.length == 0) {
            return true;
        }

        for (String supportedAttr : supportedAttrList) {
            if (supportedAttr != null && supportedAttr.trim().equals(attrName)) {
                return true;
            }
        }
        return false;
    }
}
