/*
 * Enumerates resource type names and converts a raw type string into one of them, falling back to
 * UN_KNOW for anything unmatched.
 */
package com.rensanex.skin.entity

enum class ResTypeName(val value: String) {
    COLOR("color"),
    INTEGER("integer"),
    ARRAY("array"),
    STRING("string"),
    DRAWABLE("drawable"),

    MIPMAP("mipmap"),
    UN_KNOW("unKnow");

    companion object {
        /**
         * Compares the input against each constant's value with exact, case-sensitive string
         * equality. For example, "mipmap" gives MIPMAP, while "Color" or "layout" fall through to
         * UN_KNOW.
         */
        fun map(attrValueType: String): ResTypeName {
            when (attrValueType) {
                ResTypeName.MIPMAP.value -> {
                    return ResTypeName.MIPMAP
                }
                ResTypeName.DRAWABLE.value -> {
                    return ResTypeName.DRAWABLE
                }
                ResTypeName.INTEGER.value -> {
                    return ResTypeName.INTEGER
                }
                ResTypeName.ARRAY.value -> {
                    return ResTypeName.ARRAY
                }
                ResTypeName.STRING.value -> {
                    return ResTypeName.STRING
                }
                ResTypeName.COLOR.value -> {
                    return COLOR
                }
                else -> {
                }
            }
            return ResTypeName.UN_KNOW
        }
    }
}
