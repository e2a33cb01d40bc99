/*
 * Replaces a ProgressBar's progress drawable from a color, drawable or mipmap resource in the
 * skin. Unlike the indeterminate parser, it also accepts mipmap.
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

class ProgressBarProgressDrawableAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is ProgressBar) {
            return
        }
        var progressDrawable: Drawable? = null
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // A color is wrapped in a ColorDrawable, a single layer with no separate track and
            // progress parts.
            progressDrawable = ColorDrawable(resource.getColor(skinAttr.attrValueRefId))
        } else if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            progressDrawable = resource.getDrawable(skinAttr.attrValueRefId, true)
        } else if (ResTypeName.MIPMAP == skinAttr.attrValueTypeName) {
            //mipmap 类型
            progressDrawable = resource.getDrawableForMipmap(skinAttr.attrValueRefId, true)
        }
        // The drawable is left null for any other type, so the existing progress drawable is kept.
        progressDrawable?.run {
            view.progressDrawable = progressDrawable
        }
    }
}
