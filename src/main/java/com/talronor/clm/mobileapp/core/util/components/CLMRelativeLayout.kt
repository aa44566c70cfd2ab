/*
 * Relative layout whose background colour comes from an optional clmColorStyle attribute, resolved
 * through an injected CLMResourcesResolver. It also trims the system window insets it passes on so
 * that only the bottom one is kept.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

open class CLMRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ): RelativeLayout(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CLMRelativeLayout, 0, 0)
        if (typedArray.hasValue(R.styleable.CLMRelativeLayout_clmColorStyle)) {
            // If the attribute is not a resource reference, the styles_color_background key is
            // used instead.
            setColorStyle(typedArray.getResourceId(R.styleable.CLMRelativeLayout_clmColorStyle, R.string.styles_color_background))
        }
        typedArray.recycle()
    }

    fun setColorStyle(colorStyleKey: Int) {
        val resolvedColor = resourcesResolver.resolveColor(colorStyleKey)
        // With no drawable, a plain colour is set. Otherwise the drawable keeps its shape and only
        // takes the colour as a tint.
        if (background == null) {
            setBackgroundColor(resolvedColor)
        } else {
            backgroundTintList = ColorStateList.valueOf(resolvedColor)
        }
    }

    /**
     * The left, top and right insets become 0 before default handling.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        @Suppress("DEPRECATION")
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom))
    }
}
