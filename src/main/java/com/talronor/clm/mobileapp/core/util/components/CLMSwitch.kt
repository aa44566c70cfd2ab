/*
 * A labelled switch view that wraps a SwitchCompat and a CLMLabel inflated from its layout. The
 * constructor reads XML attributes to hide the label, pick the switch and label styles, and set
 * the text, link text and a start drawable. Switch styles are looked up in an injected style
 * container and turned into thumb and track colors through the resources resolver, with a separate
 * tinting path for each API range. Most public methods forward to one of the two child views. As a
 * dialog listener, the view turns the switch on when the dialog is accepted.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class CLMSwitch @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CLMDialog.Listener {

    /**
     * This sets the switch through isChecked, so a listener registered with
     * setOnCheckedChangeListener fires if the state actually changes.
     */
    override fun onDialogAccepted() {
        clmSwitchs.isChecked = true
    }

    /**
     * These are declared above init, so they are taken from the injector before the constructor
     * body applies any style.
     */
    private val resourcesResolver: CLMResourcesResolver = injector(context).instance()
    private val styleContainer: CLMStyleContainer<Style> = injector(context).instance()
    private val labelStyleContainer: CLMStyleContainer<CLMLabel.Style> = injector(context).instance()
    val clmSwitchs: SwitchCompat
    val clmSwitchsText: CLMLabel

    enum class Type(internal val key: Int) {
        DEFAULT(1),
        WITHOUT_LABEL(2);

        companion object {
            /**
             * This throws NoSuchElementException when no constant has the key, because first has
             * no default.
             */
            fun fromKey(key: Int): Type {
                return values().first {
                    it.key == key
                }
            }
        }
    }


    init {
        inflate(context, R.layout.view_clm_switch, this)
        clmSwitchs = findViewById(R.id.clmSwitch)
        clmSwitchsText = findViewById(R.id.clmSwitchText)

        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMSwitch, 0, 0)

        // Only an explicit WITHOUT_LABEL (key 2) hides the label; a missing attribute or DEFAULT
        // leaves it visible.
        if(array.hasValue(R.styleable.CLMSwitch_clmSwitchType) &&
                array.getInt(R.styleable.CLMSwitch_clmSwitchType, Type.DEFAULT.key) == Type.WITHOUT_LABEL.key) {
                clmSwitchsText.visibility = View.GONE
            }

        // A style is applied only when its attribute is set, so a switch without one keeps the
        // layout's own thumb and track look. The resource ID read here is the key passed to the
        // style container.
        if (array.hasValue(R.styleable.CLMSwitch_clmSwitchStyle)) {
            setStyle(
                styleContainer.fromKey(
                    array.getResourceId(
                        R.styleable.CLMSwitch_clmSwitchStyle,
                        R.string.styles_switch_light
                    )
                )
            )
        }
        if (array.hasValue(R.styleable.CLMSwitch_clmLabelStyle)) {
            setLabelStyle(
                    labelStyleContainer.fromKey(array.getResourceId(
                            R.styleable.CLMSwitch_clmLabelStyle,
                            R.string.styles_label_body2_onSurface_variant
                    )))
        }

        if (array.hasValue(R.styleable.CLMSwitch_android_text)) {
            setText(array.getString(R.styleable.CLMSwitch_android_text))
        }

        if (array.hasValue(R.styleable.CLMSwitch_linkText)) {
            clmSwitchsText.renderLink(array.getString(R.styleable.CLMSwitch_linkText)!!)
        }

        // The drawable goes on the label's start side at its intrinsic size, so it follows the
        // layout direction.
        if (array.hasValue(R.styleable.CLMSwitch_android_drawableStart)) {
            clmSwitchsText.setCompoundDrawablesRelativeWithIntrinsicBounds(array.getDrawable(R.styleable.CLMSwitch_android_drawableStart), null, null, null)
        }

        // Recycled only after every attribute has been read, since the typed array must not be
        // used once returned.
        array.recycle()
    }

    fun setText(text: String?) {
        clmSwitchsText.text = text
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        clmSwitchs.setOnCheckedChangeListener(listener)
    }

    /**
     * Overridden so clicks go to the label rather than to the whole row; the switch has its own
     * handler through setOnClickListenerOnSwitch.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clmSwitchsText.setOnClickListener(listener)
    }

    fun setOnClickListenerOnSwitch(listener: OnClickListener) {
        clmSwitchs.setOnClickListener(listener)
    }

    fun setChecked(isChecked: Boolean) {
        clmSwitchs.isChecked = isChecked
    }

    /**
     * This aligns the label text only; the LinearLayout's own gravity for its children is not
     * changed by this override.
     */
    override fun setGravity(gravity: Int) {
        clmSwitchsText.gravity = gravity
    }

    fun isChecked(): Boolean {
        return clmSwitchs.isChecked
    }

    // Thumb and track tinting has to be applied differently per API level
    private fun setThumbColor(style: Style) {
        // All four colors are resolved up front; each API branch below uses the ones its tinting
        // needs.
        val uncheckedTrackColor = resourcesResolver.resolveColor(style.uncheckedTrackColor)
        val checkedTrackColor = resourcesResolver.resolveColor(style.checkedTrackColor)
        val checkedThumbColor = resourcesResolver.resolveColor(style.checkedThumbColor)
        val uncheckedThumbColor = resourcesResolver.resolveColor(style.uncheckedThumbColor)

        // Below M, the thumb is replaced by a StateListDrawable of flat colors and the track is
        // left alone. The first matching state wins, so a checked switch shows the checked color
        // even when disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val thumbDrawable = StateListDrawable()
            thumbDrawable.addState(
                            intArrayOf(android.R.attr.state_checked),
                    ColorDrawable(checkedThumbColor)
            )
            thumbDrawable.addState(
                            intArrayOf(-android.R.attr.state_enabled),
                    ColorDrawable(uncheckedThumbColor)
            )
            thumbDrawable.addState(
                    intArrayOf(),
                    ColorDrawable(uncheckedThumbColor)
            )
            clmSwitchs.thumbDrawable = thumbDrawable
        }

        // On M, the existing drawables are tinted in place. Disabled is listed first, so a
        // disabled switch takes the unchecked colors whether it is checked or not, and the empty
        // state set catches everything else.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_checked), intArrayOf())
            val thumbColors = intArrayOf(uncheckedThumbColor, checkedThumbColor, uncheckedThumbColor)
            val trackColors = intArrayOf(uncheckedTrackColor, checkedTrackColor, uncheckedTrackColor)
            val thumbState = ColorStateList(states, thumbColors)
            clmSwitchs.thumbDrawable.setTintList(thumbState)
            val trackState = ColorStateList(states, trackColors)
            clmSwitchs.trackDrawable.setTintList(trackState)
        }
        // From N up to O, the tint lists go on the SwitchCompat itself, and MULTIPLY blends each
        // color with the drawable's own pixels instead of replacing them.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.N until Build.VERSION_CODES.O) {
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val thumbColors = intArrayOf(checkedThumbColor, uncheckedThumbColor,)
            val trackColors = intArrayOf(checkedTrackColor, uncheckedTrackColor)
            val trackState = ColorStateList(states, trackColors)
            clmSwitchs.thumbTintList =  ColorStateList(states, thumbColors)
            clmSwitchs.trackTintList = trackState
            clmSwitchs.trackTintMode = PorterDuff.Mode.MULTIPLY
            clmSwitchs.thumbTintMode = PorterDuff.Mode.MULTIPLY
        }
        // From O on, only the track gets a state list: unchecked matches first, and every other
        // state, which is checked, falls to the checked track color. The thumb only gets its tint
        // mode here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val states = arrayOf<IntArray>(intArrayOf(-android.R.attr.state_checked), intArrayOf())
            val trackColors = intArrayOf(uncheckedTrackColor, checkedTrackColor)
            val trackState = ColorStateList(states, trackColors)
            DrawableCompat.setTintList(DrawableCompat.wrap(clmSwitchs.trackDrawable), trackState)
            clmSwitchs.trackTintMode = PorterDuff.Mode.MULTIPLY
            clmSwitchs.thumbTintMode = PorterDuff.Mode.MULTIPLY
        }
    }

    /**
     * Looks the style up by its string resource key, then applies it through the Style overload.
     */
    fun setStyle(@StringRes style: Int) {
        setStyle(styleContainer.fromKey(style))
    }

    fun setLabelStyle(style: CLMLabel.Style) {
        clmSwitchsText.setStyle(style)
    }

    /**
     * Only the thumb and track colors of the style are applied here; the label is styled
     * separately through setLabelStyle.
     */
    fun setStyle(style: Style) {
        setThumbColor(style)
    }

    /**
     * The four color fields are handed to the resources resolver in setThumbColor to get the
     * actual colors.
     */
    class Style(
            key: Int,
            val font: Int,
            val fontColor: Int,
            val checkedThumbColor: Int,
            val uncheckedThumbColor: Int,
            val checkedTrackColor: Int,
            val uncheckedTrackColor: Int
    ) : CLMBaseStyle(key)
}
