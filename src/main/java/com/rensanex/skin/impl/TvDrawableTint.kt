/*
 * Recolors every compound drawable of a TextView with a skinned color state list when the
 * attribute holds a color reference; other views and other value types are left as they are.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.TextView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

/**
 * 文字内侧图标 变色
 */
class TvDrawableTint : ISkinAttrParser {
    override fun deploy(view: View?, skinAttr: SkinAttr?, resource: ISkinResourceManager) {
        if (view is TextView) {
            if (ResTypeName.COLOR == skinAttr?.attrValueTypeName) {
                // compoundDrawableTintList is only available from API level 23.
                view.compoundDrawableTintList = resource.getColorStateList(skinAttr.attrValueRefId)
            }
        }
    }
}
