/*
 * Replaces a ProgressBar's indeterminate drawable with a color or drawable resource from the skin.
 * Other views and other value types leave it unchanged.
 */
package com.rensanex.skin.impl

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ProgressBarIndeterminateDrawableAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is ProgressBar) {
            return
        }
        var progressDrawable: Drawable? = null
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // A color yields a static ColorDrawable, so the indeterminate state shows a solid fill
            // rather than an animated image.
            progressDrawable = ColorDrawable(resource.getColor(skinAttr.attrValueRefId))
        } else if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            progressDrawable = resource.getDrawable(skinAttr.attrValueRefId, true)
        }
        // The drawable is null for mipmap and unknown types, so nothing is assigned.
        progressDrawable?.run {
            view.indeterminateDrawable = progressDrawable
        }
    }
}
