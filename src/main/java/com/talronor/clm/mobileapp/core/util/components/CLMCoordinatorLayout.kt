/*
 * A CoordinatorLayout that, when the clmColorStyle attribute is set, resolves that key through an
 * injected resolver and applies it as its background, either as a plain color or as a tint over an
 * existing drawable. It also trims incoming window insets before its own inset handling sees them.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

open class CLMCoordinatorLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Taken from the Kodein container behind injector(context); the cast throws if that object is
     * not a KodeinAwareBase. It is declared above init, so it is ready when init calls
     * setColorStyle.
     */
    private val resourcesResolver: CLMResourcesResolver = (injector(context) as KodeinAwareBase).kodein.instance()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CLMCoordinatorLayout, 0, 0)

        if (attributes.hasValue(R.styleable.CLMCoordinatorLayout_clmColorStyle)) {
            val colorStyle = attributes.getResourceId(R.styleable.CLMCoordinatorLayout_clmColorStyle, R.string.styles_color_background)
            setColorStyle(colorStyle)
        }

        attributes.recycle()
    }

    /**
     * colorKey is a resolver key, not a color value. A view without a background gets a flat
     * color, while one with a drawable keeps it and is only tinted, so its shape stays.
     */
    fun setColorStyle(colorKey: Int) {
        val color = resourcesResolver.resolveColor(colorKey)
        when (background) {
            null -> setBackgroundColor(color)
            else -> {
                val colorStateList = ColorStateList.valueOf(color)
                backgroundTintList = colorStateList
            }
        }
    }

    // Keeps only the bottom system inset, dropping the others
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val replaced = insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                insets.systemWindowInsetBottom
        )

        return super.onApplyWindowInsets(replaced)
    }
}
