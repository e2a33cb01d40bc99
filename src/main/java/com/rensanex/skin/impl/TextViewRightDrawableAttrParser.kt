/*
 * Puts a skinned image in a TextView's right compound slot, resolving the attribute's reference id
 * as either a drawable or a mipmap; views of other types and other value types are ignored.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.TextView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class TextViewRightDrawableAttrParser : ISkinAttrParser {
    override fun deploy(view: View?, skinAttr: SkinAttr?, resource: ISkinResourceManager) {
        if (view is TextView) {
            // A null skinAttr makes the safe call yield null, so neither branch matches and the
            // view is left as it is; a match lets skinAttr be used as non-null below.
            if (ResTypeName.DRAWABLE == skinAttr?.attrValueTypeName) {
                val drawable = resource.getDrawable(refId = skinAttr.attrValueRefId, needDefaultWhenNotFound = true)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            } else if (ResTypeName.MIPMAP == skinAttr?.attrValueTypeName) {
                //mipmap 支持
                val drawableForMipmap = resource.getDrawableForMipmap(
                    refId = skinAttr.attrValueRefId,
                    needDefaultWhenNotFound = true
                )
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableForMipmap, null)
            }
        }
    }
}
