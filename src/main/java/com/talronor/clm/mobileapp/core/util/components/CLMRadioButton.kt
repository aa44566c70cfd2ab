/*
 * Wraps an AppCompatRadioButton inflated from view_clm_radio_button and exposes it as radioButton,
 * so callers and CLMRadioGroup can reach the real button. A style, picked from XML or by key
 * through the style container, sets the text colour, font and check tint through
 * resourcesResolver. The remaining methods forward text, checked state and listeners to the inner
 * button.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val resourcesResolver : CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance()
    /**
     * Public so CLMRadioGroup can move this button into itself; the wrapper's methods keep working
     * on it afterwards because they use this reference.
     */
    val radioButton: AppCompatRadioButton

    init {
        inflate(context, R.layout.view_clm_radio_button, this)
        radioButton = findViewById(R.id.clmRadioButton)
        context.theme.obtainStyledAttributes(attrs, R.styleable.CLMRadioButton, 0, 0).apply {
            if (hasValue(R.styleable.CLMRadioButton_clmRadioButtonStyle)) {
                val style = getResourceId(R.styleable.CLMRadioButton_clmRadioButtonStyle, R.string.styles_radioButton_primary)
                setStyle(styleContainer.fromKey(style))
            }
            if (hasValue(R.styleable.CLMRadioButton_android_layoutDirection)) {
                // Layout direction is applied to the inner button, not to the wrapper frame.
                radioButton.layoutDirection = getInt(R.styleable.CLMRadioButton_android_layoutDirection, View.LAYOUT_DIRECTION_RTL)
            }
            if (hasValue(R.styleable.CLMRadioButton_android_text)) {
                setText(getString(R.styleable.CLMRadioButton_android_text)!!)
            }
            recycle()
        }
    }

    /**
     * Defaults to view-end alignment when no value is passed.
     */
    fun setRadioButtonTextAligment(aligment:Int = View.TEXT_ALIGNMENT_VIEW_END) {
        radioButton.textAlignment = aligment
    }

    /**
     * Setting this applies the style registered under the key, as setStyle does.
     */
    var style: Int = 0
        /**
         * Without the JvmName, the generated setter setStyle(int) would clash with the
         * setStyle(Int) function on the JVM.
         */
        @JvmName("setStyleKey") set(value) {
            field = value
            setStyle(value)
        }

    fun setStyle(styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    fun setStyle(clmStyle: Style) {
        radioButton.setTextColor(resourcesResolver.resolveColor(clmStyle.fontColor))

        // Entries are matched in order: the first colour applies when the button is not checked,
        // the second when it is.
        val colorStatesList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(
                resourcesResolver.resolveColor(clmStyle.checkColorEnable),
                resourcesResolver.resolveColor(clmStyle.checkColorDisable)
            )
        )
        resourcesResolver.setCLMFontOnText(clmStyle.font, radioButton)
        radioButton.buttonTintList = colorStatesList
        // Redraws the wrapper after the tint and colours change.
        invalidate()
    }

    fun setText(text: String) {
        radioButton.text = text
    }

    fun check() {
        radioButton.isChecked = true
    }

    fun uncheck() {
        radioButton.isChecked = false
    }

    fun isChecked(): Boolean {
        return radioButton.isChecked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        radioButton.setOnCheckedChangeListener(listener)
    }

    class Style(key: Int, val font: Int, val fontColor: Int, val checkColorDisable: Int, val checkColorEnable: Int) : CLMBaseStyle(key)
}
