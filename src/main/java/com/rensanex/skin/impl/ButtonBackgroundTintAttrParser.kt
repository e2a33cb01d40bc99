/*
 * Applies a color state list as a view's background tint when the attribute is COLOR-typed. Any
 * View qualifies, not only buttons.
 */
package com.rensanex.skin.impl

import android.view.View
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ButtonBackgroundTintAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        // A null view or attribute makes the call a no-op.
        if (view != null && skinAttr != null) {
            if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
                view.backgroundTintList = resource.getColorStateList(skinAttr.attrValueRefId)
            }
        }
    }
}
