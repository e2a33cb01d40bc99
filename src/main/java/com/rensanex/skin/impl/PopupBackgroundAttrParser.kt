/*
 * Sets a Spinner's dropdown popup background, acting only when the attribute is COLOR-typed.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.Spinner
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class PopupBackgroundAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        if (view is Spinner && skinAttr != null) {
            if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
                // The color reference is resolved as a drawable by the resource manager and handed
                // to setPopupBackgroundDrawable. Other views, null input and other types do
                // nothing.
                view.setPopupBackgroundDrawable(
                    resource.getDrawable(skinAttr.attrValueRefId, true)
                )
            }
        }
    }
}
