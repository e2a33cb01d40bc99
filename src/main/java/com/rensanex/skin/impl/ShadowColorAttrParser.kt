/*
 * Recolors a TextView's text shadow from a COLOR-typed skin attribute, leaving the shadow's
 * geometry untouched.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.TextView
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ShadowColorAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        if (view is TextView && skinAttr != null) {
            if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
                // setShadowLayer sets all four values at once, so the current radius and offsets
                // are read back and passed unchanged. Only the color changes.
                view.setShadowLayer(
                    view.shadowRadius, view.shadowDx, view.shadowDy,
                    resource.getColor(skinAttr.attrValueRefId)
                )
            }
        }
    }
}
