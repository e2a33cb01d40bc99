/*
 * Applies a color state list from the skin as a TextView's text color, for COLOR-typed attributes
 * only. Subclasses such as Button and EditText qualify too.
 */
package com.rensanex.skin.impl

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class TextColorAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is TextView) {
            return
        }
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // Loading a state list rather than one color keeps per-state colors such as pressed or
            // disabled.
            val colorStateList: ColorStateList = resource.getColorStateList(skinAttr.attrValueRefId)
            view.setTextColor(colorStateList)
        }
    }
}
