/*
 * Tints a ProgressBar's progress with a color state list from the skin when the attribute is
 * COLOR-typed. Any other view or type, or a null argument, does nothing.
 */
package com.rensanex.skin.impl

import android.view.View
import android.widget.ProgressBar
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ProgressBarTintListAttrParser : ISkinAttrParser {
    override fun deploy(
        view: View?,
        skinAttr: SkinAttr?,
        resource: ISkinResourceManager
    ) {
        if (view is ProgressBar && skinAttr != null) {
            if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
                // Only the progress tint is set; the background and secondary progress tints are
                // untouched.
                view.progressTintList = resource.getColorStateList(skinAttr.attrValueRefId)
            }
        }
    }
}
