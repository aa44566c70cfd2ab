/*
 * A compound input view: it inflates a layout holding a CLMEditText and an icon, configures them
 * from XML attributes, and tracks a ViewState of EMPTY, FILLED or ERROR. Text changes, focus loss,
 * setValue and the force methods all funnel into invalidateState, which picks the next state. It
 * picks from inputValidator, or else from whether the text is empty and required. The state setter
 * stores the result, clears the field error for non-error states and reports the result through
 * stateListener. Callers receive events through nullable lambda properties, which are still null
 * while the constructor runs.
 */
package com.talronor.clm.mobile.enterprise.omv.util

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

class OmvEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), OmvView {

    val editText: CLMEditText
    private val inputIcon: ImageView

    var onImeClick: (() -> Unit)? = null
    /**
     * An editor action sets this to false, so the next focus loss keeps the keyboard open; that
     * focus loss then resets the flag to true.
     */
    private var shouldHideKeyboard: Boolean = true
    var onIconClick: (() -> Unit)? = null
    var stateListener: ((ViewState) -> Unit)? = null
    var focusListener: ((Boolean) -> Unit)? = null
    var onTextChange: ((String) -> Unit)? = null
    var onSelectorClick: (() -> Unit)? = null

    private var error: String = ""

    /**
     * Backing value for state; it is first assigned by the state = EMPTY step in getAttr.
     */
    lateinit var actualViewState: ViewState

    private var isRequired = false
    private var continuousValidation = false
    private var setStateAutomatically = false
    private var showSelector = false

    /**
     * When set, this replaces the empty/required rule in invalidateState, but only if continuous
     * or automatic validation is on, or on a forced check.
     */
    var inputValidator: ((value: String) -> ViewState)? = null

    init {
        inflate(context, R.layout.view_edit_text_omv, this)
        // The CHANGING transition animates size changes of the children, such as the field
        // growing.
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        editText = findViewById(R.id.view_text_input_omv_input)
        inputIcon = findViewById(R.id.view_text_input_omv_input_icon)

        // This must run after the findViewById calls, because it configures those views.
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        val ta: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.QEightEditText,
            defStyle, 0
        )

        val labelTextRes: Int =
            ta.getResourceId(R.styleable.QEightEditText_labelTextRes, 0)
        val errorTextRes: Int =
            ta.getResourceId(R.styleable.QEightEditText_errorTextRes, 0)
        // The defaults apply when the attribute is absent: the Done action, plain text and one
        // line.
        val imeOptions: Int =
            ta.getInt(R.styleable.QEightEditText_android_imeOptions, EditorInfo.IME_ACTION_DONE)
        val inputType: Int =
            ta.getInt(R.styleable.QEightEditText_android_inputType, InputType.TYPE_CLASS_TEXT)
        val minLines: Int = ta.getInt(R.styleable.QEightEditText_android_minLines, 1)
        val inputImageRes: Int =
            ta.getResourceId(R.styleable.QEightEditText_inputImageRes, 0)

        isRequired = ta.getBoolean(R.styleable.QEightEditText_inputTextRequired, false)
        continuousValidation = ta.getBoolean(R.styleable.QEightEditText_continuousValidation, false)
        setStateAutomatically = ta.getBoolean(R.styleable.QEightEditText_setStateAutomatically, false)
        showSelector = ta.getBoolean(R.styleable.QEightEditText_showSelector, false)

        editText.editInputText.imeOptions = imeOptions
        editText.editInputText.inputType = inputType
        editText.editInputText.minLines = minLines

        initInputId()
        initLabel(labelTextRes)
        initError(errorTextRes)
        initInputIcon(inputImageRes)

        initListeners()

        // Assigning through the setter initialises the lateinit field; no stateListener can be
        // attached yet.
        state = ViewState.EMPTY

        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle()
    }

    private fun initInputId() {
        editText.id += id
    }

    private fun initLabel(textRes: Int) {
        // A resource id of 0 means the attribute was not given, so the layout's hint is left
        // unchanged.
        if (textRes != 0) {
            editText.hint = context.getString(textRes)
        }
    }

    private fun initError(textRes: Int) {
        if (textRes != 0) {
            error = context.getString(textRes)
        }
    }

    private fun initInputIcon(inputImageResource: Int) {
        inputIcon.setImageResource(inputImageResource)
        inputIcon.visibility = View.VISIBLE
    }

    private fun initListeners() {
        editText.editInputText.setOnEditorActionListener { v, actionId, event ->
            shouldHideKeyboard = false

            onImeClick?.invoke()

            // Returning false leaves the event unconsumed, so the platform's default IME action
            // still runs.
            false
        }

        editText.editInputText.addTextChangedListener(TextChangeWatcher { text ->
            if (continuousValidation) {
                invalidateState(text)
            } else {
                if (state == ViewState.ERROR) {
                    state = ViewState.EMPTY
                }
            }
            onTextChange?.invoke(text)

        })
        editText.editInputText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Automatic state is set on focus loss, without includeError, so an empty required
                // field becomes EMPTY rather than ERROR.
                if (setStateAutomatically) {
                    invalidateState(editText.editInputText.value())
                }

                if (shouldHideKeyboard) {
                    editText.editInputText.hideKeyboard()
                } else {
                    shouldHideKeyboard = true
                }
            } else {


                when (actualViewState) {

                    // Focusing a field in error resets it to EMPTY before the user edits it.
                    ViewState.ERROR -> state = ViewState.EMPTY
                    ViewState.EMPTY -> Unit
                    ViewState.FILLED -> Unit
                }

                editText.editInputText.showKeyboard()
            }

            focusListener?.invoke(hasFocus)
        }
        inputIcon.setOnClickListener {
            onIconClick?.invoke()
        }
    }

    /**
     * Computes and assigns state. For example, with isRequired set and no validator, "" gives
     * EMPTY from typing or setValue, but ERROR from forceInvalidateState, since includeError is
     * true only there.
     */
    private fun invalidateState(
        inputText: String,
        includeError: Boolean = false,
        forceInvalidate: Boolean = false
    ) {
        // The forced branch applies only when continuous validation is off; with it on, the next
        // branch already consults the validator.
        state = if (forceInvalidate && !continuousValidation && inputValidator != null) {
            inputValidator!!.invoke(inputText)
        } else if (setStateAutomatically || continuousValidation) {
            if (inputValidator != null) {
                inputValidator!!.invoke(inputText)
            } else {
                if (inputText.isNotEmpty()) {
                    ViewState.FILLED
                } else {
                    if (isRequired && includeError) {
                        ViewState.ERROR
                    } else {
                        ViewState.EMPTY
                    }
                }
            }
        } else {
            // With neither automatic mode on and no forced check, inputValidator is ignored and
            // only emptiness decides.
            if (inputText.isNotEmpty()) {
                ViewState.FILLED
            } else {
                if (isRequired && includeError) {
                    ViewState.ERROR
                } else {
                    ViewState.EMPTY
                }
            }
        }
    }

    private fun showError() {

    }

    private fun hideError() {
        editText.error = null
    }

    fun getInputValue(): String {
        return editText.editInputText.value()
    }

    fun setValue(value: String?, setStateToo: Boolean = true) {
        // Both null and "" become "", so the field is always given a non-null string.
        val v = if (value.isNullOrEmpty()) {
            ""
        } else {
            value!!
        }
        editText.editInputText.setText(v)
        if (setStateToo) {
            // No includeError here, so setting an empty value never produces ERROR from the
            // required rule.
            invalidateState(v)
        }
    }

    fun forceInvalidateState() {
        invalidateState(editText.editInputText.value(), true, true)
    }

    fun forceInvalidateStateWithTrimming() {
        // Trimming makes whitespace-only input count as empty: "  " becomes "", which gives ERROR
        // when the field is required.
        invalidateState(editText.editInputText.value().trim(), true, true)
    }

    fun enable() {
        editText.isEnabled = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.isClickable = true
        editText.editInputText.isFocusable = true
        editText.editInputText.isFocusableInTouchMode = true
        editText.editInputText.isClickable = true
    }

    /**
     * Clears the focus and click flags on both the wrapper and the inner field, so neither can
     * take input focus.
     */
    fun disable() {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.isClickable = false
        editText.editInputText.isFocusable = false
        editText.editInputText.isFocusableInTouchMode = false
        editText.editInputText.isClickable = false
    }

    /**
     * The setter runs on every assignment, even an unchanged one, so stateListener may receive
     * repeated values.
     */
    override var state: ViewState
        get() = actualViewState
        set(state) {
            this.actualViewState = state

            when (state) {
                ViewState.ERROR -> showError()
                else -> hideError()
            }

            stateListener?.invoke(state)
        }

    fun setInputIcon(drawable: Drawable) {
        inputIcon.setImageDrawable(drawable)
        // The drawable is shown at half size in both axes.
        inputIcon.scaleX = .5F
        inputIcon.scaleY = .5F
    }

    fun setMaxLength(max: Int) {
        editText.editInputText.maxLength(max)
    }

}
