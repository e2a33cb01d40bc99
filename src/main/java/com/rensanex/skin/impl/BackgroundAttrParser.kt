/*
 * Replaces a view's background from the skin resources, choosing how to load it by the attribute's
 * value type.
 */
package com.rensanex.skin.impl

import android.view.View
import com.rensanex.skin.entity.ResTypeName
import com.rensanex.skin.entity.SkinAttr
import com.rensanex.skin.skinInterface.ISkinAttrParser
import com.rensanex.skin.skinInterface.ISkinResourceManager

class BackgroundAttrParser : ISkinAttrParser {
    override fun deploy(view: View, skinAttr: SkinAttr, resource: ISkinResourceManager) {
        //background 三种类型，色值，drawable，mipmap
        if (ResTypeName.COLOR == skinAttr.attrValueTypeName) {
            // A color becomes a plain background color, while drawable and mipmap references are
            // loaded as drawables. Any other type leaves the background unchanged.
            view.setBackgroundColor(resource.getColor(skinAttr.attrValueRefId))
        } else if (ResTypeName.DRAWABLE == skinAttr.attrValueTypeName) {
            //drawable类型 drawable 背景可以state_list
            view.background = resource.getDrawable(skinAttr.attrValueRefId, true)
        } else if (ResTypeName.MIPMAP == skinAttr.attrValueTypeName) {
            //mipmap 类型
            view.background = resource.getDrawableForMipmap(skinAttr.attrValueRefId, true)
        }
    }

}
