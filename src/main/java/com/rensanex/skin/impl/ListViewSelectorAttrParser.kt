/*
 * Replaces the selector of any AbsListView, which includes both ListView and GridView, with a
 * color or drawable resource from the skin.
 */
package com.rensanex.skin.impl

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AbsListView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ListViewSelectorAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is AbsListView) {
            return
        }
        // Remains null for mipmap or any other type. The null-safe run below then skips the
        // assignment, keeping the current selector.
        var selectDrawable: Drawable? = null
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // A color becomes a solid ColorDrawable.
            selectDrawable = ColorDrawable(resource.getColor(skinAttr.attrValueRefId))
        } else if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            selectDrawable = resource.getDrawable(skinAttr.attrValueRefId, true)
        }
        selectDrawable?.run {
            view.selector = selectDrawable
        }
    }
}
