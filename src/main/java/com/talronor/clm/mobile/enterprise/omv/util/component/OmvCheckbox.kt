/*
 * Wraps an inflated layout that holds a clickable square, a label, a description and an error
 * label, and keeps a check flag plus the ViewState that other OmvView code reads. Construction
 * inflates the layout, finds the child views, and then reads the XML attributes, which set the
 * texts, the label style, the initial check and whether taps toggle. A tap on the square toggles
 * the state when auto-check is on, reports the new value to clickListener and hides the error
 * label. check and uncheck move the state between FILLED and EMPTY and swap the square's
 * background, while invalidateState and setError are separate ways of marking an error.
 */
package com.talronor.clm.mobile.enterprise.omv.util.component

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.util.OmvView
import com.talronor.clm.mobile.enterprise.omv.util.ViewState
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

/**
 * Checkbox drawn as a plain View whose background drawable shows the unchecked, checked or error
 * look; OmvView callers read its state through state.
 */
class OmvCheckbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), OmvView {

    /**
     * Called after a tap on the square with the square view and the check flag as it stands after
     * any toggle.
     */
    var clickListener: ((view: View, isCheck: Boolean) -> Unit)? = null

    /**
     * The JvmName keeps this method's JVM signature apart from the setter Kotlin generates for the
     * clickListener property, which would otherwise have the same name and parameter type.
     */
    @JvmName("changeClickListener")
    fun setClickListener(listener: ((view: View, isCheck: Boolean) -> Unit)?) { clickListener = listener }
    /**
     * Declared above the init block so it is already resolved when getAttr looks up the label
     * style, because Kotlin runs property initializers and init blocks in source order.
     */
    private val styleContainer: CLMStyleContainer<CLMLabel.Style> = context.injector().instance()

    private val checkBox: View
    private val label: CLMLabel
    private val description: CLMLabel
    private val errorLabel: CLMLabel

    private var isCheckedByDefault: Boolean = false
    private var isRequire: Boolean = false
    private var autoCheck = true
    private var labelStyle: CLMLabel.Style? = null
    /**
     * isCheck drives toggling, and actualViewState is what state and isChecked report; check and
     * uncheck keep the two in step, but invalidateState changes only the state.
     */
    private var isCheck = false
    private var actualViewState: ViewState = ViewState.EMPTY

    override val state: ViewState get() = actualViewState

    init {
        inflate(context, R.layout.view_checkbox_omv, this)
        // CHANGING transitions animate layout shifts inside this view, such as the error label
        // appearing or going away.
        layoutTransition = (LayoutTransition())
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        checkBox = findViewById(R.id.view_checkbox_omv_checkbox)
        label = findViewById(R.id.view_checkbox_omv_label)
        description = findViewById(R.id.view_checkbox_omv_description)
        errorLabel = findViewById(R.id.view_checkbox_omv_error)
        // Runs last because the attribute handling writes texts, styles and backgrounds onto the
        // child views found above.
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val attributeArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.OmvCheckbox,
            defStyle,
            0
        )
        // A resource id of 0 means the attribute is absent, and initLabels then leaves that label
        // as the layout defines it.
        val labelRes = attributeArray.getResourceId(
            R.styleable.OmvCheckbox_checkboxLabelTextRes,
            0
        )
        val descriptionRes = attributeArray.getResourceId(
            R.styleable.OmvCheckbox_checkboxDescriptionTextRes,
            0
        )
        isRequire = attributeArray.getBoolean(
            R.styleable.OmvCheckbox_checkboxIsRequire,
            false
        )
        isCheckedByDefault = attributeArray.getBoolean(
            R.styleable.OmvCheckbox_checkboxChecked,
            false
        )
        autoCheck = attributeArray.getBoolean(
            R.styleable.OmvCheckbox_checkboxAutoCheck,
            true
        )
        // The style is looked up only when the attribute is present; otherwise the label keeps its
        // look from the layout.
        if (attributeArray.hasValue(R.styleable.OmvCheckbox_checkboxLabelStyle)) {
            labelStyle = styleContainer.fromKey(
                attributeArray.getResourceId(
                    R.styleable.OmvCheckbox_checkboxLabelStyle,
                    0
                )
            )
        }

        initLabels(labelRes, descriptionRes)
        initLabelStyle(labelStyle)
        initChecked(isCheckedByDefault)
        initListeners()
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this call.
        attributeArray.recycle()
    }

    private fun initLabels(labelRes: Int, descriptionRes: Int) {
        if (labelRes != 0) {
            label.text = context.getString(labelRes)
            label.visibility = View.VISIBLE
        }
        if (descriptionRes != 0) {
            description.text = context.getString(descriptionRes)
            description.visibility = View.VISIBLE
        }
    }

    private fun initLabelStyle(style: CLMLabel.Style?) {
        if (style != null) {
            label.setStyle(style)
        }
    }

    private fun initChecked(isCheckedByDefault: Boolean) {
        if (isCheckedByDefault)
            check()
    }

    private fun initListeners() {
        checkBox.setOnClickListener {
            // With autoCheck false a tap changes nothing here, and the caller decides through
            // clickListener, for example by calling check itself.
            if (autoCheck) {
                if (isCheck) {
                    uncheck()
                } else {
                    check()
                }
            }
            clickListener?.invoke(it, isCheck)
            errorLabel.visibility = View.GONE
        }
    }

    /**
     * True only in FILLED, so both EMPTY and ERROR read as unchecked.
     */
    val isChecked: Boolean get() {
        return actualViewState == ViewState.FILLED
    }

    fun getLabel(): CLMLabel {
        return label
    }

    fun getDescription(): CLMLabel {
        return description
    }

    /**
     * Only a required box that is still EMPTY becomes ERROR, and a FILLED or optional box is left
     * alone; the background and the error label do not change here.
     */
    fun invalidateState() {
        if (isRequire && actualViewState == ViewState.EMPTY) {
            setState(ViewState.ERROR)
        }
    }

    private fun setState(state: ViewState) {
        actualViewState = state
    }

    fun check() {
        isCheck = true
        setState(ViewState.FILLED)
        setCheckedStyle()
    }

    fun uncheck() {
        isCheck = false
        setState(ViewState.EMPTY)
        setStyle()
    }

    fun getDescriptionView(): CLMLabel {
        return description
    }

    /**
     * Shows the message and the error background but leaves the view state and the check flag as
     * they are; the next tap on the square hides the message.
     */
    fun setError(error: String) {
        errorLabel.text = error
        errorLabel.visibility = View.VISIBLE
        setErrorStyle()
    }

    /**
     * The description branch runs only for a non-empty description. For example, initLabels("",
     * "Terms") hides the label and shows "Terms", while initLabels("Accept") sets only the label.
     */
    fun initLabels(labelString: String = "", descriptionString: String = "") {
        if (labelString != "") {
            label.text = labelString
            label.visibility = View.VISIBLE
        }
        if (descriptionString != "") {
            if (labelString.isBlank()) {
                label.visibility = View.GONE
            }
            if (descriptionString.isBlank()) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
                description.text = descriptionString
            }
        }
    }

    private fun setStyle() {
        checkBox.background = ContextCompat.getDrawable(context, R.drawable.background_checkbox_omv)
    }

    private fun setCheckedStyle() {
        checkBox.background =
            ContextCompat.getDrawable(context, R.drawable.background_checkbox_omv_checked)
    }

    private fun setErrorStyle() {
        checkBox.background =
            ContextCompat.getDrawable(context, R.drawable.background_checkbox_omv_error)
    }
}
