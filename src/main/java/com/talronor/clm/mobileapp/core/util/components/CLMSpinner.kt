/*
 * Spinner that styles itself from XML attributes. A clmSpinnerStyle key is looked up in the
 * injected style container, and the result is applied as a background resource with a
 * state-dependent tint. An android:prompt attribute becomes the prompt, and the top padding is
 * forced to 0. When the adapter holds Dictionary items, getSelectedItem returns their code, and
 * getSelectedItemDictionary returns the whole object.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.ViewCompat
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMSpinner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CLMSpinner, 0, 0).apply {
            if (hasValue(R.styleable.CLMSpinner_clmSpinnerStyle)) {
                val resourceId = getResourceId(R.styleable.CLMSpinner_clmSpinnerStyle, 0)
                setStyle(styleContainer.fromKey(resourceId))
            }
            if (hasValue(R.styleable.CLMSpinner_android_prompt)) {
                prompt = getString(R.styleable.CLMSpinner_android_prompt)
            }
            recycle()
        }
        // Runs after setStyle because a new background can replace the padding with the drawable's
        // own.
        updatePadding()
    }

    private fun setPrompt(text: String?) {
        prompt = text
    }

    class Style(key: Int,
                val font: Int,
                val fontColor: Int,
                val backgroundRes: Int,
                val defaultHintColor: Int,
                val accentColor: Int,
                val defaultUnderlineColor: Int) : CLMBaseStyle(key)


    private fun setStyle(clmStyle: Style) {
        /**
         * A backgroundRes of 0 leaves both the background and the tint untouched.
         */
        if (clmStyle.backgroundRes != 0) {
            // The first matching state row wins, so a pressed spinner takes the accent colour
            // whether or not it is checked. An unpressed, unchecked one takes the underline
            // colour.
            val states = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_checked),
                    intArrayOf(android.R.attr.state_checked)
            )
            val colors = intArrayOf(
                    resourcesResolver.resolveColor(clmStyle.accentColor),
                    resourcesResolver.resolveColor(clmStyle.defaultUnderlineColor),
                    resourcesResolver.resolveColor(clmStyle.accentColor)
            )
            val colorStateList = ColorStateList(states, colors)
            ViewCompat.setBackgroundTintList(this, colorStateList)
            setBackgroundResource(clmStyle.backgroundRes)
        }
    }

    private fun setLabelFont() {
    }

    private fun updatePadding() {
        super.setPadding(paddingLeft, 0, paddingRight, paddingBottom)
    }

    /**
     * Dictionary items become their code, and any other item, or null when nothing is selected, is
     * returned unchanged.
     */
    override fun getSelectedItem(): Any? {
        return when (val selectedItem = super.getSelectedItem()) {
            is Dictionary -> selectedItem.code
            else -> selectedItem
        }
    }

    /**
     * Returns null when nothing is selected or the item is not a Dictionary.
     */
    fun getSelectedItemDictionary(): Dictionary? {
        return when (val selectedItem = super.getSelectedItem()) {
            is Dictionary -> selectedItem
            else -> null
        }
    }


}
