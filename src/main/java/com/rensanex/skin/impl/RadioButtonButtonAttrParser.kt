/*
 * Replaces a RadioButton's button drawable with a drawable resource from the skin. Only
 * DRAWABLE-typed attributes are applied, so colors and mipmaps are ignored.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.RadioButton
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class RadioButtonButtonAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        // A null view or attribute fails these checks and the call returns silently.
        if (view is RadioButton && skinAttr != null) {
            if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
                view.setButtonDrawable(resource.getDrawable(skinAttr.attrValueRefId, true))
            }
        }
    }
}
