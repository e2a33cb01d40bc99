/*
 * Keeps a static registry from attribute names to ISkinAttrParser instances, filled by the static
 * initializer and open to further registration through registerAttrParser. Lookups by name, or by
 * a SkinAttr's attrName, return the matching parser or null. isSupportedAttr is true only when
 * that lookup finds a parser.
 */
package com.rensanex.skin;

import android.text.TextUtils;

import com.rensanex.skin.entity.SkinAttr;
import com.rensanex.skin.impl.ActivityStatusBarColorAttrParser;
import com.rensanex.skin.impl.BackgroundAttrParser;
import com.rensanex.skin.impl.ButtonBackgroundTintAttrParser;
import com.rensanex.skin.impl.ForegroundAttrParser;
import com.rensanex.skin.impl.ImageDrawableAttrParser;
import com.rensanex.skin.impl.ImageViewTintAttrParser;
import com.rensanex.skin.impl.ListViewDividerAttrParser;
import com.rensanex.skin.impl.ListViewSelectorAttrParser;
import com.rensanex.skin.impl.PopupBackgroundAttrParser;
import com.rensanex.skin.impl.ProgressBarIndeterminateDrawableAttrParser;
import com.rensanex.skin.impl.ProgressBarProgressDrawableAttrParser;
import com.rensanex.skin.impl.ProgressBarTintListAttrParser;
import com.rensanex.skin.impl.RadioButtonButtonAttrParser;
import com.rensanex.skin.impl.RadioButtonButtonTintAttrParser;
import com.rensanex.skin.impl.ShadowColorAttrParser;
import com.rensanex.skin.impl.TextColorAttrParser;
import com.rensanex.skin.impl.TextColorHintAttrParser;
import com.rensanex.skin.impl.TextViewBottomDrawableAttrParser;
import com.rensanex.skin.impl.TextViewLeftDrawableAttrParser;
import com.rensanex.skin.impl.TextViewRightDrawableAttrParser;
import com.rensanex.skin.impl.TextViewTopDrawableAttrParser;
import com.rensanex.skin.impl.TvDrawableTint;
import com.rensanex.skin.skinInterface.ISkinAttrParser;

import java.util.HashMap;
import java.util.Map;

public class SkinAttrParserFactory {

    /**
     * Keys are unique attribute names; several keys point to separate instances of the same parser
     * class.
     */
    private static final Map<String, ISkinAttrParser> sSupportedSkinDeployerMap = new HashMap<>();


    static {
        // Runs once when the class is initialized; because registerAttrParser throws on
        // duplicates, repeating a name in this block would make class initialization fail.
        registerAttrParser("background", new BackgroundAttrParser());
        registerAttrParser("foreground", new ForegroundAttrParser());
        registerAttrParser("src", new ImageDrawableAttrParser());
        registerAttrParser("textColor", new TextColorAttrParser());
        registerAttrParser("textColorHint", new TextColorHintAttrParser());
        registerAttrParser("listSelector", new ListViewSelectorAttrParser());
        registerAttrParser("divider", new ListViewDividerAttrParser());
        registerAttrParser("statusBarColor", new ActivityStatusBarColorAttrParser());
        registerAttrParser("indeterminateDrawable", new ProgressBarIndeterminateDrawableAttrParser());
        registerAttrParser("progressDrawable", new ProgressBarProgressDrawableAttrParser());
        registerAttrParser("backgroundTint", new ButtonBackgroundTintAttrParser());
        registerAttrParser("button", new RadioButtonButtonAttrParser());
        registerAttrParser("buttonTint", new RadioButtonButtonTintAttrParser());
        registerAttrParser("tint", new ImageViewTintAttrParser());

        // Compat and plain spellings, and Start/Left and End/Right, are aliases: drawableEnd,
        // drawableRight, drawableEndCompat and drawableRightCompat each get their own
        // TextViewRightDrawableAttrParser.
        registerAttrParser("drawableEndCompat", new TextViewRightDrawableAttrParser());
        registerAttrParser("drawableRightCompat", new TextViewRightDrawableAttrParser());
        registerAttrParser("drawableStartCompat", new TextViewLeftDrawableAttrParser());
        registerAttrParser("drawableLeftCompat", new TextViewLeftDrawableAttrParser());
        registerAttrParser("drawableTopCompat", new TextViewTopDrawableAttrParser());
        registerAttrParser("drawableBottomCompat", new TextViewBottomDrawableAttrParser());
        registerAttrParser("drawableEnd", new TextViewRightDrawableAttrParser());
        registerAttrParser("drawableRight", new TextViewRightDrawableAttrParser());
        registerAttrParser("drawableStart", new TextViewLeftDrawableAttrParser());
        registerAttrParser("drawableLeft", new TextViewLeftDrawableAttrParser());
        registerAttrParser("drawableTop", new TextViewTopDrawableAttrParser());
        registerAttrParser("drawableBottom", new TextViewBottomDrawableAttrParser());
        registerAttrParser("drawableTint", new TvDrawableTint());

        registerAttrParser("popupBackground", new PopupBackgroundAttrParser());
        registerAttrParser("shadowColor", new ShadowColorAttrParser());
        registerAttrParser("progressTint", new ProgressBarTintListAttrParser());
    }

    /**
     * 注册属性解析器
     *
     * @param attrName           属性对应的key
     * @param iSkinAttrParser 属性解析器
     */
    public static void registerAttrParser(String attrName, ISkinAttrParser iSkinAttrParser) {
        // An empty or null name, or a null parser, is ignored without error.
        if (TextUtils.isEmpty(attrName) || iSkinAttrParser == null) {
            return;
        }
        // The first registration wins: registering an existing name again, including the built-in
        // names above, throws IllegalArgumentException rather than replacing the parser.
        if (sSupportedSkinDeployerMap.containsKey(attrName)) {
            throw new IllegalArgumentException("The attrName has been registed, please rename it");
        }
        sSupportedSkinDeployerMap.put(attrName, iSkinAttrParser);
    }

    /**
     * 获取对应属性的解析器
     */
    public static ISkinAttrParser of(SkinAttr skinAttr) {
        // A null SkinAttr yields null; otherwise the lookup goes by its attrName through the
        // string overload.
        return skinAttr == null ? null : of(skinAttr.attrName);
    }

    /**
     * 获取对应属性的解析器
     */
    public static ISkinAttrParser of(String attrName) {
        // An empty or null name returns null before the map is consulted; an unregistered name
        // also gives null from Map.get.
        return TextUtils.isEmpty(attrName) ? null : sSupportedSkinDeployerMap.get(attrName);
    }

    public static boolean isSupportedAttr(String attrName) {
        // For example, "textColor" is registered in the static block and returns true, while a
        // name never registered returns false.
        return of(attrName) != null;
    }

    public static boolean isSupportedAttr(SkinAttr skinAttr) {
        return of(skinAttr) != null;
    }
}
