/*
 * Declares the skin engine's contract: installing LayoutInflater factories at app and activity
 * level, loading a skin apk or going back to the default, reading values through the current skin,
 * and registering parsers for custom attributes and styles. The default-skin check is derived, not
 * stored: isUsingDefaultSkin is true exactly when getCurrentSkinResources returns null, so an
 * implementation must return null whenever no skin pack is active.
 */
package com.rensanex.skin.skinInterface

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import com.rensanex.skin.entity.SkinAttr

/**
 * 皮肤管理器接口定义
 */
interface ISkinManager {

    /**
     * 初始化app级的自定义LayoutInflater.factory
     */
    fun initApplicationFactory(context: Application)

    /**
     * 为activity的view创建动作设置自定义LayoutInflater.factory
     */
    fun setFactory(activity: Activity)

    /**
     * 从路径 加载皮肤
     * skinApkPath 皮肤仓库 apk所在路径(在宿主app中的包地址)
     */
    fun loadSkin(skinApkPath: String? = null)

    /**
     * 恢复到默认皮肤
     */
    fun restoreToDefaultSkin()

    /**
     * 获取当前皮肤包 所在path
     */
    fun getCurrentSkinPath(): String

    /**
     * 获取当前皮肤包 包名
     */
    fun getCurrentSkinPackageName(): String

    /**
     * 获取当前加载皮肤包资源对应的 Resources实例,默认为null
     */
    fun getCurrentSkinResources(): Resources?

    /**
     * 是否使用的是 默认皮肤
     */
    fun isUsingDefaultSkin() = getCurrentSkinResources() == null

    /**
     * 通过Context.getResources() 获取当前 皮肤资源(资源文件按照规则命名的前提下)
     */
    fun getInt(context: Context, @IntegerRes resId: Int): Int

    /**
     * These getters have the same form as getInt; their non-null return types mean an
     * implementation must either return a value or throw.
     */
    fun getIntArray(context: Context, @ArrayRes resId: Int): IntArray

    fun getString(context: Context, @StringRes resId: Int): String

    fun getColor(context: Context, @ColorRes resId: Int): Int

    fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList

    /**
     * The TextView drawable parsers always pass true for the flag of the same name on
     * ISkinResourceManager; here the caller chooses.
     */
    fun getDrawable(context: Context, @DrawableRes resId: Int, needDefaultWhenNotFound: Boolean): Drawable

    fun getBitmap(context: Context, @DrawableRes resId: Int, needDefaultWhenNotFound: Boolean): Bitmap


    /**
     * 针对specified view 定制自己的处理逻辑
     * @param view 缓存tag中 包含处理逻辑代码的View，@param attrName 缓存tag中 attrNane用于匹配类型， @param resId 缓存tag中的resid
     */
    fun setSkinViewResource(view: View, attrName: String, resId: Int)

    /**
     * 是否支持指定属性
     */
    fun isSupportedAttr(attr: SkinAttr): Boolean
    /**
     * This is a name-only overload of the SkinAttr check, for callers that hold just the attribute
     * name.
     */
    fun isSupportedAttr(attrName: String): Boolean

    /**
     * 支持自定义属性
     */
    fun registerAttrParser(attrName: String, skinResParser: ISkinAttrParser)

    /**
     * 支持自定义样式
     */
    fun registerStyleParser(parser: ISkinStyleParser)
}
