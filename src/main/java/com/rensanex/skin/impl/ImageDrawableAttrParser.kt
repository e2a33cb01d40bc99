/*
 * Sets an ImageView's image from the skin resources, accepting a color, a drawable or a mipmap
 * reference. Views of other classes are skipped.
 */
package com.rensanex.skin.impl

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ImageDrawableAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        if (view !is ImageView) {
            return
        }
        var drawable: Drawable? = null
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // A color is wrapped in a ColorDrawable, so all three types end up as one Drawable
            // passed to setImageDrawable.
            drawable = ColorDrawable(resource.getColor(skinAttr.attrValueRefId))
        } else if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            drawable = resource.getDrawable(skinAttr.attrValueRefId, true)
        } else if (ResTypeName.MIPMAP == skinAttr.attrValueTypeName){
            //mipmap 类型
            drawable = resource.getDrawableForMipmap(skinAttr.attrValueRefId, true)
        }
        // The drawable stays null for unmatched types, in which case the current image is left
        // alone.
        drawable?.run {
            (view as ImageView).setImageDrawable(this)
        }
    }
}
