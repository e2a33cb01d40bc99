/*
 * Tints an ImageView's image with a color state list loaded from the skin resources, only for
 * COLOR-typed attributes.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.ImageView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ImageViewTintAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        // The type check also rejects a null view, so a null view or attribute does nothing.
        if (view is ImageView && skinAttr != null) {
            if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
                view.imageTintList = resource.getColorStateList(skinAttr.attrValueRefId)
            }
        }
    }
}
