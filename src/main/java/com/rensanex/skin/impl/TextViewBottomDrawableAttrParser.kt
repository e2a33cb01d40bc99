/*
 * Puts a skinned image in a TextView's bottom compound slot, resolving the attribute's reference
 * id as either a drawable or a mipmap; views of other types and other value types are ignored.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.TextView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class TextViewBottomDrawableAttrParser : ISkinAttrParser {
    override fun deploy(view: View?, skinAttr: SkinAttr?, resource: ISkinResourceManager) {
        if (view is TextView) {
            if (ResTypeName.DRAWABLE == skinAttr?.attrValueTypeName) {
                val drawable = resource.getDrawable(refId = skinAttr.attrValueRefId, needDefaultWhenNotFound = true)
                // Only the bottom slot gets an image: passing null for the other three removes any
                // left, top or right drawable the view already had.
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            } else if (ResTypeName.MIPMAP == skinAttr?.attrValueTypeName) {
                //mipmap 支持
                val drawableForMipmap = resource.getDrawableForMipmap(
                    refId = skinAttr.attrValueRefId,
                    needDefaultWhenNotFound = true
                )
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableForMipmap)
            }
        }
    }
}
