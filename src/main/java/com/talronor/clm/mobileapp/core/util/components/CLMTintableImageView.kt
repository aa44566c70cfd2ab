/*
 * Tints an AppCompatImageView with one color resolved by the injected resolver. The color comes
 * either from the clmColorStyle XML attribute at construction or from later setStyle calls.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.AppCompatImageView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

class CLMTintableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr){

    private val clmResourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CLMTintableImageView, 0, 0).apply {
            if (hasValue(R.styleable.CLMTintableImageView_clmColorStyle)) {
                val styledAttribute = getResourceId(R.styleable.CLMTintableImageView_clmColorStyle, 0)
                setStyle(styledAttribute)
            }
            recycle()
        }
    }

    /**
     * Applies the color twice, as imageTintList and as an SRC_IN color filter, so the drawable
     * keeps its alpha shape and takes the resolved color. The ripple is installed only if the view
     * is already clickable when this runs.
     */
    fun setStyle(@StyleableRes styledAttribute: Int) {
        val color: Int = clmResourcesResolver.resolveColor(styledAttribute)
        imageTintList = ColorStateList.valueOf(color)
        if (isClickable) initializeRippleBackground()
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
    fun initializeRippleBackground(){
        val attrs: IntArray = intArrayOf(R.attr.selectableItemBackground)
        // Resolves the theme's selectableItemBackground to a resource id. If the theme lacks it,
        // getResourceId returns 0, and setBackgroundResource(0) removes the background.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs)
        val backgroundResource = typedArray.getResourceId(0, 0)
        setBackgroundResource(backgroundResource)
        typedArray.recycle()
    }
}
