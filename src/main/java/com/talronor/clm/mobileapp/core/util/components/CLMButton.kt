/*
 * Button styled from registered Style entries that can log an analytics event on each click. XML
 * attributes can name a style key and an event name. The key is looked up in the injected style
 * container and applied by setStyle(Style), which sets elevation, opacity, background, font and
 * text color. setOnClickListener adds logging only when an event name was read before the listener
 * is set.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class CLMButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    /**
     * Only set from the analyticEvent XML attribute; null means clicks are not logged.
     */
    private var analyticEvent: String? = null

    init {
        if(!isInEditMode) {
            with(context.obtainStyledAttributes(attrs, R.styleable.CLMButton, 0, 0)) {

                if(hasValue(R.styleable.CLMButton_clmButtonStyle)) {
                    setStyle(styleContainer.fromKey(getResourceId(R.styleable.CLMButton_clmButtonStyle, 0)))
                }

                if(hasValue(R.styleable.CLMButton_analyticEvent)) {
                    analyticEvent = getString(R.styleable.CLMButton_analyticEvent)
                }

                recycle()
            }
        }
    }

    /**
     * Setting this applies the style registered under the key, as setStyle does.
     */
    var style: Int = 0
        /**
         * A plain property setter would have the same JVM signature as setStyle(Int), so the
         * setter gets a different JVM name.
         */
        @JvmName("setStyleKey") set(value) {
            field = value
            setStyle(value)
        }

    fun setStyle(@StringRes clmStyleKey: Int) {
        setStyle(styleContainer.fromKey(clmStyleKey))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The event name is captured when the listener is set. The analytics instance is resolved
        // on each click, before the caller's listener runs.
        analyticEvent?.let {
            super.setOnClickListener { view ->
                context.injector().instance<ClmAnalytics>().logButtonClickEvent(it)
                l?.onClick(view)
            }
        } ?: super.setOnClickListener(l)
    }

    fun setStyle(clmStyle: Style) {
        gravity = Gravity.CENTER
        // With no state list animator, the elevation stays at the style's value instead of being
        // animated by press states.
        stateListAnimator = null
        elevation = CLMResourcesResolver.convertDpToPx(clmStyle.elevation, context).toFloat()
        alpha = clmStyle.opacity

        // A backgroundRes of 0 means no drawable, so the theme's selectable item background is
        // used. A backgroundColor of -1 means the drawable is left untinted.
        if(clmStyle.backgroundRes != 0) {
            setBackgroundResource(clmStyle.backgroundRes)
            if(clmStyle.backgroundColor != -1) {
                backgroundTintList = ColorStateList.valueOf(resourcesResolver.resolveColor(clmStyle.backgroundColor))
            }
        } else {
            setBackgroundColor(resourcesResolver.resolveColor(R.string.styles_color_transparent))

            val attrs = intArrayOf(R.attr.selectableItemBackground)
            val tyArray = context.obtainStyledAttributes(attrs)
            this.setBackgroundResource(tyArray.getResourceId(0, 0))
            tyArray.recycle()
        }

        resourcesResolver.setCLMFontOnText(clmStyle.font, this)
        setTextColor(resourcesResolver.resolveColor(clmStyle.fontColor))
    }

    /**
     * Disabled buttons are drawn at half opacity. Enabling resets alpha to 1.0 whatever opacity
     * the style set.
     */
    fun setStateEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            alpha = 1.0f
            this.isEnabled = true
        } else {
            this.isEnabled = false
            alpha = 0.5f
        }
    }

    /**
     * key is passed on to CLMBaseStyle. Elevation is given in dp and converted to pixels in
     * setStyle. The defaults 0 and -1 stand for no drawable and no tint.
     */
    class Style(
        key: Int,
        @StringRes val font: Int,
        @StringRes val fontColor: Int,
        @DrawableRes val backgroundRes: Int = 0,
        @StringRes val backgroundColor: Int = -1,
        val elevation: Int = 0,
        val opacity: Float = 1.0f
    ) : CLMBaseStyle(key)

}
