/*
 * Applies a color state list from the skin as a TextView's hint color, only for COLOR-typed
 * attributes. Other views and types are skipped.
 */
package com.rensanex.skin.impl

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class TextColorHintAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is TextView) {
            return
        }
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // The hint shows only while the text is empty, so the new color may not be visible
            // until the field is cleared.
            val colorStateList: ColorStateList = resource.getColorStateList(skinAttr.attrValueRefId)
            view.setHintTextColor(colorStateList)
        }
    }
}
