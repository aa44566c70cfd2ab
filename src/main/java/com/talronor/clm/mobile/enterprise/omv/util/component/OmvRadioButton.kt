/*
 * Inflates a radio-style row that holds a label and a button view, and keeps a single checked
 * flag. A tap anywhere on the inflated root flips the flag, swaps the button's background drawable
 * and then reports the new value to checkListener. setChecked and setUnchecked set the state
 * directly without firing the listener. setAsListItem gives the root full-width list-row layout
 * params.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class OmvRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val root: ConstraintLayout
    private val label: CLMLabel
    private val button: View

    /**
     * Changed only in setChecked and setUnchecked, which keep it in step with the button drawable.
     */
    private var isChecked = false

    var checkListener: ((view: OmvRadioButton, isCheck: Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.view_radio_button_omv, this)
        layoutTransition = (LayoutTransition())
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        root = findViewById(R.id.radio_button_1_root)
        label = findViewById(R.id.radio_button_1_label)
        button = findViewById(R.id.radio_button_1_button)

        initListeners()
    }

    private fun initListeners() {
        // A tap on a checked button unchecks it. Nothing here unchecks other buttons, so any
        // grouping must happen in checkListener.
        root.setOnClickListener {
            if (isChecked) {
                setUnchecked()
            } else {
                setChecked()
            }
            checkListener?.invoke(this, isChecked)
        }
    }

    fun setLabel(text: String) {
        label.text = text
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    fun getLabel(): String {
        return label.text.toString()
    }

    /**
     * Acts only on a real change, so repeated calls do not reload the drawable.
     */
    fun setChecked() {
        if (!isChecked) {
            isChecked = true
            setCheckedStyle()
        }
    }

    fun setUnchecked() {
        if (isChecked) {
            isChecked = false
            setUncheckedStyle()
        }
    }

    /**
     * Example: at density 2, the 8 dp margin becomes 16 px on the left, top and right, with no
     * bottom margin. The params go to the inflated root, not to this view.
     */
    fun setAsListItem() {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val margin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8F,
                resources.displayMetrics
            ).toInt()
        layoutParams.setMargins(margin, margin, margin, 0)
        root.layoutParams = layoutParams
        root.requestLayout()
    }

    private fun setCheckedStyle() {
        button.background =
            ContextCompat.getDrawable(context, R.drawable.background_radio_button_checked)
    }

    private fun setUncheckedStyle() {
        button.background = ContextCompat.getDrawable(context, R.drawable.background_radio_button)
    }
}
