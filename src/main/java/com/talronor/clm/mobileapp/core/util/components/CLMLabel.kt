/*
 * A text view whose color and font come from keys resolved through injected Kodein services. At
 * construction it applies the clmLabelStyle and linkText attributes. Afterwards callers restyle it
 * by key or by Style object, color one span of its text with renderLink, or give it a
 * focus-dependent tinted underline background.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

class CLMLabel @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {

    /**
     * Both lookups cast injector(context) to KodeinAwareBase, and they run before init, which
     * needs them.
     */
    private val resourcesResolver: CLMResourcesResolver = (injector(context) as KodeinAwareBase).kodein.instance()
    private val styleContainer: CLMStyleContainer<Style> = (injector(context) as KodeinAwareBase).kodein.instance()

    init {
        layoutDirection = resources.configuration.layoutDirection
        // In the layout editor preview, neither the style nor the link text is applied.
        if (!isInEditMode) {
            val attributes = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CLMLabel, 0, 0)

            if(attributes.hasValue(R.styleable.CLMLabel_clmLabelStyle))
                setStyle(styleContainer.fromKey(attributes.getResourceId(R.styleable.CLMLabel_clmLabelStyle, 0)))

            if(attributes.hasValue(R.styleable.CLMLabel_linkText)){
                // The text attribute is set by the superclass constructor before this runs, so
                // renderLink can search it.
                attributes.getString(R.styleable.CLMLabel_linkText)?.let { renderLink(it) }
            }

            attributes.recycle()
        }
    }

    fun renderLink(
            linkText: String,
            keyRes: Int = R.string.styles_color_secondary
    ) {
        // Only the first match is colored: text "Read terms" with "terms" spans 5 to 10. Text
        // inserted at the span's start takes the color, while text inserted at its end does not.
        val index = text?.indexOf(linkText)
        if (index != null && index != -1) {
            val spannable = SpannableString(text)
            val color = resourcesResolver.resolveColor(keyRes)

            spannable.setSpan(ForegroundColorSpan(color),
                    index,
                    index + linkText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            setText(spannable, TextView.BufferType.SPANNABLE)
        } else ClmLogger.log("CLMLabel given link text not found")
    }

    /**
     * Setting this applies the style registered under the key, as setStyle does.
     */
    var style: Int = 0
        /**
         * Without this name, the setter would clash on the JVM with setStyle(Int) below.
         */
        @JvmName("setStyleKey") set(value) {
            field = value
            setStyle(value)
        }

    /**
     * Does not update the style field, so style reads back only values assigned through the
     * property.
     */
    fun setStyle(styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    fun setLabelColor(colorKey: Int) {
        setTextColor(resourcesResolver.resolveColor(colorKey))
    }

    fun setStyle(style: Style) {
        setTextColor(resourcesResolver.resolveColor(style.color))
        resourcesResolver.setCLMFontOnText(style.font, this)
    }

    private fun addRippleBackground() {
        val attribute = intArrayOf(R.attr.selectableItemBackground)
        val typedArray = context.obtainStyledAttributes(attribute)
        setBackgroundResource(typedArray.getResourceId(0, 0))
        typedArray.recycle()
    }

    /**
     * Takes color ints, not resolver keys, and replaces any current background.
     */
    fun setUnderLine(accentColor: Int, defaultColor: Int) {
        background = getTintedUnderlineDrawable(accentColor, defaultColor)
    }

    private fun getTintedUnderlineDrawable(selectedColor: Int, unselectedColor: Int): StateListDrawable {
        val focusedDrawable = ContextCompat.getDrawable(context, R.drawable.background_clm_edit_text_underline_activated)
        focusedDrawable?.setTintList(ColorStateList.valueOf(selectedColor))
        val defaultDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.background_clm_edit_text_underline
        )
        defaultDrawable?.setTintList(ColorStateList.valueOf(unselectedColor))

        val background = StateListDrawable()
        // A StateListDrawable uses the first matching entry. The empty state set matches
        // everything, so it must come last or the focused underline never shows.
        background.addState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused), focusedDrawable)
        background.addState(intArrayOf(), defaultDrawable)

        return background
    }

    /**
     * The color and font are resolver keys, handed to resolveColor and setCLMFontOnText by
     * setStyle.
     */
    class Style(
            styleString: Int,
            colorResource: Int,
            fontResource: Int
    ) : CLMBaseStyle(styleString) {
        val color: Int = colorResource
        val font: Int = fontResource
    }
}
