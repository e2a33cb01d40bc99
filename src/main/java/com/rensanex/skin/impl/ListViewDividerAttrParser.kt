/*
 * Replaces a ListView's divider from either a color, wrapped in a ColorDrawable, or a drawable
 * resource. Mipmap and other types are ignored, as are views that are not ListViews.
 */
package com.rensanex.skin.impl

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ListView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ListViewDividerAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is ListView) {
            return
        }
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // Only the single resolved color is used here, not a state list.
            val color = resource.getColor(skinAttr.attrValueRefId)
            view.divider = ColorDrawable(color)
        } else if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            view.divider = resource.getDrawable(skinAttr.attrValueRefId, true)
        }
    }
}
