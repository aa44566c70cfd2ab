/*
 * Combines a CLMButton and a ProgressBar from view_clm_progress_button into one control whose look
 * follows stateButton. setState is the single place that toggles the spinner and restyles, fades,
 * relabels and enables or disables the button. PROGRESS hides the label, while ACTIVE and INACTIVE
 * restore textButton. setText and setSize only record values that later setState calls reuse, and
 * init finishes by applying the default ACTIVE state.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

class CLMProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val resourcesResolver : CLMResourcesResolver = context.injector().instance()
    var stateButton: State = State.ACTIVE
    /**
     * Kept so ACTIVE and INACTIVE can restore the label after PROGRESS blanks it.
     */
    var textButton: String = ""
    var styleDisabled: Int = R.string.styles_button_shadow_disabled
    var styleActive: Int = R.string.styles_button_secondary

    enum class State {
        PROGRESS,
        ACTIVE,
        INACTIVE
    }

    enum class ProgressHeight {
        NORMAL,
        SMALL
    }

    init {
        inflate(context, R.layout.view_clm_progress_button, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CLMProgressButton, 0, 0)

        if (typedArray.hasValue(R.styleable.CLMProgressButton_android_text)) {
            // The !! throws if the attribute is present but does not resolve to a string.
            setText(typedArray.getString(R.styleable.CLMProgressButton_android_text)!!)
        }
        typedArray.recycle()
        // Applies ACTIVE so the button is styled and labelled and the spinner hidden right after
        // inflation.
        setState(stateButton)

    }

    fun setText(text: String) {
        this.textButton = text
        findViewById<CLMButton>(R.id.actionButton).setText(text)
    }

    /**
     * Only swaps the style keys; nothing changes on screen until the next setState call.
     */
    fun setSize(progressHeight: ProgressHeight) {
        when (progressHeight) {
            ProgressHeight.SMALL -> {
                styleDisabled = R.string.styles_button_shadow_disabled_small
                styleActive = R.string.styles_button_secondary_small
            }
            ProgressHeight.NORMAL -> {
                styleDisabled = R.string.styles_button_shadow_disabled
                styleActive = R.string.styles_button_secondary

            }
        }
    }

    fun setState(state: State) {
        stateButton = state
        when (state) {
            State.PROGRESS -> {
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                findViewById<CLMButton>(R.id.actionButton).setStyle(styleDisabled)
                // PROGRESS uses the disabled style key with half alpha and disables the button
                // through isEnabled.
                findViewById<CLMButton>(R.id.actionButton).alpha = 0.5f
                findViewById<CLMButton>(R.id.actionButton).setText("")
                findViewById<CLMButton>(R.id.actionButton).isEnabled = false
            }
            State.ACTIVE -> {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                findViewById<CLMButton>(R.id.actionButton).setStyle(styleActive)
                findViewById<CLMButton>(R.id.actionButton).alpha = 1f
                findViewById<CLMButton>(R.id.actionButton).setText(textButton)
                // ACTIVE and INACTIVE share the active style and full alpha and differ only in the
                // flag passed to setStateEnabled.
                findViewById<CLMButton>(R.id.actionButton).setStateEnabled(true)
            }
            State.INACTIVE -> {
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                findViewById<CLMButton>(R.id.actionButton).setStyle(styleActive)
                findViewById<CLMButton>(R.id.actionButton).alpha = 1f
                findViewById<CLMButton>(R.id.actionButton).setText(textButton)
                findViewById<CLMButton>(R.id.actionButton).setStateEnabled(false)
            }
        }
    }

}
