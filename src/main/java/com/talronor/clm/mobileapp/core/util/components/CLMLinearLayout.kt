/*
 * A LinearLayout that, when clmColorStyle is set, resolves that key through an injected resolver
 * and applies it as its background. It then trims incoming window insets before LinearLayout's own
 * handling sees them.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

open class CLMLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init, so it is set when init calls setColorStyle; the cast throws if the
     * injector is not a KodeinAwareBase.
     */
    private val resourcesResolver: CLMResourcesResolver = (injector(context) as KodeinAwareBase).kodein.instance()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CLMLinearLayout, 0, 0)

        if (attributes.hasValue(R.styleable.CLMLinearLayout_clmColorStyle)) {
            val colorStyle = attributes.getResourceId(R.styleable.CLMLinearLayout_clmColorStyle, R.string.styles_color_background)
            setColorStyle(colorStyle)
        }

        attributes.recycle()
    }

    /**
     * A missing background becomes a flat color, while an existing drawable is only tinted and
     * keeps its shape.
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
        // With a bottom inset of 126 px, the insets passed on become 0, 0, 0, 126.
        val replaced = insets.replaceSystemWindowInsets(
                0,
                0,
                0,
                insets.systemWindowInsetBottom
        )

        return super.onApplyWindowInsets(replaced)
    }
}
