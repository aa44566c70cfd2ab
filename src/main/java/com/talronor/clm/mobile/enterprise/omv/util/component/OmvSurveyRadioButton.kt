/*
 * A card-styled survey option that flips between checked and unchecked on each tap. Each flip
 * restyles the radio dot, the label and the card, then reports the new value through
 * checkListener. setChecked() and setUnchecked() act only when the value really changes, so
 * repeated calls neither restyle nor reset anything. Neither of them calls the listener; only a
 * tap does.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class OmvSurveyRadioButton: ConstraintLayout {

    private val root: ConstraintLayout
    private val label: CLMLabel
    private val button: View
    private val card: CardView
    /**
     * Starts false while the view shows the layout's own styling. setUncheckedStyle() runs only
     * when a checked option is unchecked.
     */
    private var isChecked: Boolean = false

    var checkListener: ((view: OmvSurveyRadioButton, isChecked: Boolean) -> Unit)? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_survey_radio_button_omv, this)
        this.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        root = this.findViewById(R.id.radio_button_1_root)
        label = this.findViewById(R.id.radio_button_1_label)
        button = this.findViewById(R.id.radio_button_1_button)
        card = this.findViewById(R.id.view_radio_button_omv_card_view)
        initListeners()
    }

    private fun initListeners(){
        // A tap on a checked option unchecks it, so nothing here keeps one option of a group
        // selected. The listener gets this view and the value after the flip.
        card.setOnClickListener{
            if (isChecked){
                setUnchecked()
            } else {
                setChecked()
            }
            checkListener?.invoke(this, isChecked)
        }
    }

    fun setLabel(text: String){
        label.text = text
    }

    fun isChecked(): Boolean {
        return isChecked
    }

    fun getLabel(): String {
        return label.text.toString()
    }

    fun setChecked(){
        if(!isChecked){
            isChecked = true
            setCheckedStyle()
        }
    }

    fun setUnchecked(){
        if(isChecked){
            isChecked = false
            setUncheckedStyle()
        }
    }

    /**
     * Does nothing, so calling it leaves the look and state unchanged.
     */
    fun setAsListItem(){
        //not supported yet
    }

    private fun setCheckedStyle(){
        button.background = ContextCompat.getDrawable(context, R.drawable.background_survey_radio_button_checked)
        label.setStyle(R.string.styles_label_body3_regular_onPrimary)
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.primary_color))
    }

    private fun setUncheckedStyle(){
        button.background = ContextCompat.getDrawable(context, R.drawable.background_radio_button)
        label.setStyle(R.string.styles_label_body3_regular_onSurface_black)
        // Unchecked cards use white, while the checked style uses the primary colour for the card
        // and an on-primary style for the label.
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }
}
