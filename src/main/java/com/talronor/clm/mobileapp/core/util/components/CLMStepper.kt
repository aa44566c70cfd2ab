/*
 * A horizontal counter view with a minus button, a number and a plus button. Its bounds come from
 * the minStep and maxStep XML attributes. Every accepted change to step goes through its setter,
 * which refreshes the label and button colors through redraw and then notifies listener. Clicks
 * call decrease or increase, which only move step while it stays inside the bounds.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.talronor.clm.mobileapp.core.R

class CLMStepper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener{
        fun onValueChanged(value: Int)
    }

    var listener: Listener? = null

    /**
     * Out-of-range values are dropped without notice. An in-range assignment always redraws and
     * notifies, even when it equals the current value. The initial 1 is stored without running the
     * setter, so no redraw happens until init.
     */
    var step: Int = 1
        set(value) {
            if((value >= minStep) && (value <= maxStep)){
                field = value
                redraw()
                listener?.onValueChanged(step)
            }
        }

    /**
     * Changing either bound after init neither clamps step nor refreshes the icons until step is
     * next assigned.
     */
    var minStep: Int = Int.MIN_VALUE

    var maxStep: Int = Int.MAX_VALUE

    init {
        inflate(context, R.layout.view_stepper, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.CLMStepper, 0, 0)
        minStep = array.getInt(R.styleable.CLMStepper_minStep, Int.MIN_VALUE)
        maxStep = array.getInt(R.styleable.CLMStepper_maxStep, Int.MAX_VALUE)
        array.recycle()
        // This runs after the bounds are read, so the setter checks against them, and after
        // inflate, so redraw finds its views. For example, minStep=3 moves step from 1 to 3.
        // listener is still null here, so nothing is notified.
        if (step < minStep) step = minStep else if (step > maxStep) step = maxStep

        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        background = context.getDrawable(R.drawable.stepper_background)

        findViewById<FrameLayout>(R.id.clmStepperDecreaseLayout).setOnClickListener {
            decrease()
        }

        findViewById<FrameLayout>(R.id.clmStepperIncreaseLayout).setOnClickListener {
            increase()
        }
        // This is needed when step was already in range, because then the setter never ran.
        redraw()
    }

    fun increase(){
        // The strict check matters: with step at Int.MAX_VALUE, step++ would wrap to
        // Int.MIN_VALUE, which the setter's default bounds would accept.
        if(step < maxStep) {
            step++
        }
    }

    fun decrease(){
        if(step > minStep){
            step--
        }
    }

    private fun redraw(){
        findViewById<CLMLabel>(R.id.clmStepperText).setText(step.toString())

        // A button is dimmed with the on-surface-variant style once step reaches its bound; for
        // example, step == minStep greys the minus icon.
        if(step > minStep){
            findViewById<CLMTintableImageView>(R.id.clmStepperDecreaseIcon).
                    setStyle(R.string.styles_color_black)
        }
        else{
            findViewById<CLMTintableImageView>(R.id.clmStepperDecreaseIcon).
                    setStyle(R.string.styles_color_onSurface_variant)
        }

        if(step < maxStep){
            findViewById<CLMTintableImageView>(R.id.clmStepperIncreaseIcon).
                    setStyle(R.string.styles_color_black)
        }
        else{
            findViewById<CLMTintableImageView>(R.id.clmStepperIncreaseIcon).
                    setStyle(R.string.styles_color_onSurface_variant)
        }
    }

}
