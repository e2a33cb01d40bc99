/*
 * Replaces a view's foreground from a drawable or mipmap resource. COLOR and other types are
 * ignored, so a color value never reaches the foreground.
 */
package com.rensanex.skin.impl

import android.view.View
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class ForegroundAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        //foreground drawable类，mipmap类
        if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            // The drawable and mipmap branches differ only in which resource-manager method loads
            // the image.
            val foreground = resource.getDrawable(skinAttr.attrValueRefId, true)
            view.foreground = foreground
        } else if (ResTypeName.MIPMAP == skinAttr.attrValueTypeName) {
            //mipmap 类型
            val foreground = resource.getDrawableForMipmap(skinAttr.attrValueRefId, true)
            view.foreground = foreground
        }
    }
}
