/*
 * Tints a RadioButton's button drawable with a color state list from the skin, only for
 * COLOR-typed attributes.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.RadioButton
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class RadioButtonButtonTintAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        if (view is RadioButton && skinAttr != null) {
            if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
                // A state list lets the checked and unchecked states take different colors from
                // one resource.
                view.buttonTintList = resource.getColorStateList(skinAttr.attrValueRefId)
            }
        }
    }
}
