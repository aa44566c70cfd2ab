/*
 * Card view whose background color comes from a clmColorStyle key, set from XML in the constructor
 * or later through setColorStyle. The key is resolved through the injected resolver.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class CLMCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.CLMCardView, 0, 0)) {

            if(hasValue(R.styleable.CLMCardView_clmColorStyle)) {
                // The fallback key is only used if the attribute is present but holds no resource
                // id.
                setColorStyle(getResourceId(R.styleable.CLMCardView_clmColorStyle, R.string.styles_color_background))
            }

            recycle()
        }
    }

    fun setColorStyle(colorKey: Int) {
        val backgroundColor = resourcesResolver.resolveColor(colorKey)
        // With no background, the color is set directly. Otherwise the existing drawable is
        // tinted, so it keeps its shape and only its color changes.
        if(background == null) {
            setBackgroundColor(backgroundColor)
        } else {
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }

}
