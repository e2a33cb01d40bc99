/*
 * Defines string constants whose values are Android layout attribute names, grouped by the kind of
 * widget they belong to. There is no logic here, so each value matters only where other code
 * compares attribute names against it. The strings are case-sensitive, so each value must match
 * the attribute's spelling exactly.
 */
package com.rensanex.skin

object SkinSupport {
    //textView
    const val TEXT_COLOR = "textColor"
    const val TEXT_COLOR_HINT = "textColorHint"
    const val BACKGROUND = "background"
    const val FOREGROUND = "foreground"
    const val ACTIVITY_STATUS_BAR_COLOR = "statusBarColor"
    //compound Drawable （leftDrawable、topDrawable、rightDrawable、bottomDrawable）
    const val TV_DRAWABLE_LEFT = "drawableLeft"
    /**
     * Each compound drawable side has a plain name and a Compat-suffixed name. These are separate
     * strings, so code that matches attributes needs both to catch either spelling.
     */
    const val TV_DRAWABLE_LEFT_COMPAT = "drawableLeftCompat"
    const val TV_DRAWABLE_RIGHT = "drawableRight"
    const val TV_DRAWABLE_RIGHT_COMPAT = "drawableRightCompat"
    const val TV_DRAWABLE_TOP = "drawableTop"
    const val TV_DRAWABLE_TOP_COMPAT = "drawableTopCompat"
    const val TV_DRAWABLE_BOTTOM = "drawableBottom"
    const val TV_DRAWABLE_BOTTOM_COMPAT = "drawableBottomCompat"
    const val TV_DRAWABLE_START = "drawableStart"
    const val TV_DRAWABLE_START_COMPAT = "drawableStartCompat"
    const val TV_DRAWABLE_END = "drawableEnd"
    const val TV_DRAWABLE_END_COMPAT = "drawableEndCompat"
    const val TV_DRAWABLE_TINT = "drawableTint"
    const val SHADOW_COLOR = "shadowColor"

    //imageView
    const val IMAGE_SRC = "src"
    const val IMAGE_VIEW_TINT = "tint"

    //RadioButton
    const val RADIOBUTTON_BUTTON = "button"
    const val RADIOBUTTON_BUTTON_TINT = "buttonTint"

    //Button
    const val BUTTON_BACKGROUND_TINT = "backgroundTint"

    //ListView + GridView
    const val LIST_SELECTOR = "listSelector"

    //ListView
    const val DIVIDER = "divider"

    //popup
    const val POPUP_BACKGROUND = "popupBackground"

    //progress loading
    const val PROGRESSBAR_INDETERMINATE_DRAWABLE = "indeterminateDrawable"
    const val PROGRESS_DRAWABLE = "progressDrawable"

    //horizontal progressbar
    const val PROGRESS_BAR_TINT_LIST = "progressTint"
}
