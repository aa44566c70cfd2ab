/*
 * A card-shaped survey checkbox that switches between a checked and an unchecked look when its
 * card is tapped, and tracks a fill state for form validation. The constructor inflates the layout
 * and binds the child views. It then reads the XML attributes, which set the initial texts, an
 * optional pre-checked state and the card's click handler, in that order. check() and uncheck()
 * keep the isCheck flag, the ViewState and the colours in step. invalidateState() and setError()
 * mark a required but empty box without changing whether it is checked.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvView
import com.talronor.clm.mobile.enterprise.omv.util.ViewState
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.github.salomonbrys.kodein.instance

class OmvSurveyCheckbox : FrameLayout, OmvView {

    private val checkBox: View
    private val styleContainer: CLMStyleContainer<CLMLabel.Style>
    private val card: CardView

    val label: CLMLabel
    val description: CLMLabel

    /**
     * Called on each card tap after any toggle, so it receives the new checked value. With
     * autoCheck off it receives the unchanged one.
     */
    var clickListener: ((view: View, isChecked: Boolean) -> Unit)? = null
    private val errorLabel: CLMLabel
    private var isCheck: Boolean =  false
    private var labelStyle: CLMLabel.Style?= null

    private var isRequire: Boolean = false
    private var isCheckedByDefault: Boolean = false
    /**
     * check() and uncheck() set FILLED and EMPTY. ERROR is set only by invalidateState(), and a
     * later check() replaces it with FILLED.
     */
    private var actualViewState: ViewState = ViewState.EMPTY
    /**
     * When false, a tap still notifies clickListener and hides the error label, but it never
     * toggles, so the caller decides the checked state.
     */
    private var autoCheck: Boolean = true

    override val state: ViewState get() {
        return actualViewState
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        styleContainer = context.injector().instance()
        inflate(context, R.layout.view_survey_checkbox_omv, this)
        // Animates size changes, such as the label, description or error text appearing or
        // disappearing.
        this.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        checkBox = this.findViewById(R.id.view_checkbox_omv_checkbox)
        card = this.findViewById(R.id.view_checkbox_omv_card_view)
        label = this.findViewById(R.id.view_checkbox_omv_label)
        description = this.findViewById(R.id.view_checkbox_omv_description)
        errorLabel = this.findViewById(R.id.view_checkbox_omv_error)
        getAttr(attrs,defStyleAttr)
    }

    private fun getAttr(attrs: AttributeSet?, defStyleAttr: Int){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OmvCheckbox, defStyleAttr, 0)
        // A resource id of 0 means the attribute is absent, so initLabels leaves that label with
        // the layout's own text and visibility.
        val labelRes = typedArray.getResourceId(R.styleable.OmvCheckbox_checkboxLabelTextRes,0)
        val descriptionRes = typedArray.getResourceId(R.styleable.OmvCheckbox_checkboxDescriptionTextRes,0)
        isRequire = typedArray.getBoolean(R.styleable.OmvCheckbox_checkboxIsRequire, false)
        isCheckedByDefault = typedArray.getBoolean(R.styleable.OmvCheckbox_checkboxChecked, false)
        autoCheck = typedArray.getBoolean(R.styleable.OmvCheckbox_checkboxAutoCheck, true)
        initLabels(labelRes,descriptionRes)
        // Only a true value does anything. An unchecked box keeps the layout's default look,
        // because the unchecked style is not applied here.
        initChecked(isCheckedByDefault)
        initListeners()
        typedArray.recycle()
    }

    private fun initLabels(labelRes: Int, descriptionRes: Int){
        if (labelRes!=0){
            label.text = context.getString(labelRes)
            label.visibility = View.VISIBLE
        }
        if(descriptionRes!=0){
            description.text = context.getString(descriptionRes)
            description.visibility = View.VISIBLE
        }
    }

    private fun initLabelStyle(labelStyle: CLMLabel.Style?){
        labelStyle?.let { label.setStyle(labelStyle) }
    }

    /**
     * An empty argument skips that view. When a description is given and the label is blank, the
     * label is hidden, so initLabels("", "Details") shows only the description. A description made
     * only of whitespace hides the description view.
     */
    fun initLabels(labelString: String = "",descriptionString: String = ""){
        if(labelString!=""){
            label.text = labelString
            label.visibility = View.VISIBLE
        }
        if(descriptionString!=""){
            if(labelString.isBlank()) label.visibility = View.GONE
            if(descriptionString.isBlank()) description.visibility = View.GONE
            else{
                description.visibility = View.VISIBLE
                description.text = descriptionString
            }
        }
    }

    private fun initChecked(isCheckedByDefault: Boolean){
        if(isCheckedByDefault) check()
    }

    private fun initListeners(){
        // Toggles first, then notifies, then hides any error shown by setError(). The last two
        // steps run whatever autoCheck is.
        card.setOnClickListener { view: View ->
            if(autoCheck) {
                if (isCheck) {
                    uncheck()
                } else {
                    check()
                }
            }
            clickListener?.invoke(view, isCheck)
            errorLabel.visibility = View.GONE
        }
    }

    /**
     * Reads the ViewState rather than isCheck, so a box flagged ERROR reports false.
     */
    fun isChecked(): Boolean {
        return actualViewState==ViewState.FILLED
    }

    /**
     * Only a required box that is still EMPTY becomes ERROR. FILLED and ERROR states are left
     * alone, and nothing visible changes until setError() is called.
     */
    fun invalidateState(){
        if(isRequire && actualViewState==ViewState.EMPTY){
            setState(ViewState.ERROR)
        }
    }

    private fun setState(state: ViewState){
        actualViewState = state
    }

    fun check(){
        isCheck = true
        setState(ViewState.FILLED)
        setCheckedStyle()
    }

    fun uncheck(){
        isCheck = false
        setState(ViewState.EMPTY)
        setStyle()
    }

    fun getDescriptionView(): CLMLabel {
        return description
    }

    /**
     * Changes only the checkbox drawable and the error text, not the state or the card colour. The
     * next card tap hides the text, and check() or uncheck() replaces the drawable.
     */
    fun setError(error: String){
        errorLabel.text = error
        errorLabel.visibility = View.VISIBLE
        setErrorStyle()
    }

    private fun setStyle(){
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.on_primary_color))
        checkBox.background = ContextCompat.getDrawable(context,R.drawable.background_checkbox_omv)
        label.setStyle(R.string.styles_label_body3_regular_onSurface_black)
        description.setStyle(R.string.styles_label_body3_regular_onSurface_black)
    }
    private fun setCheckedStyle(){
        card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.primary_color))
        checkBox.background = ContextCompat.getDrawable(context,R.drawable.background_survey_checkbox_omv_checked)
        label.setStyle(R.string.styles_label_body3_regular_onPrimary)
        description.setStyle(R.string.styles_label_body3_regular_onPrimary)
    }

    private fun setErrorStyle(){
        checkBox.background = ContextCompat.getDrawable(context,R.drawable.background_checkbox_omv_error)
    }
}
