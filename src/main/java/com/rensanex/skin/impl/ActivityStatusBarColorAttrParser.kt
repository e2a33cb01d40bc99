/*
 * Sets a window's status bar color from the skin resources, but only when the attribute's value
 * type is COLOR.
 */
package com.rensanex.skin.impl

import android.view.View
import android.view.Window
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager
import com.rensanex.skin.util.ReflectUtils

/**
 * 支持动态修改statusBar的color
 */
class ActivityStatusBarColorAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        // Reads a private mWindow field by reflection. The cast throws if that value is null or
        // not a Window, and this happens before the value type is checked.
        val window = ReflectUtils.getField(view, "mWindow") as Window
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            window.statusBarColor = resource.getColor(skinAttr.attrValueRefId)
        }
    }
}
