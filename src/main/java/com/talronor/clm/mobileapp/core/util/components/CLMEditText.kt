package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMBaseStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.util.components.styles.CLMEditTextStyles
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

/**
 * Text field: a TextInputLayout (floating hint, error text, end icon) around editInputText, the
 * field that holds the text.
 */
class CLMEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    private val styleContainer: CLMStyleContainer<Style> = context.injector().instance<CLMEditTextStyles>()

    private val inputText = InputEditText(context)
    private var currentStyle: Style? = null
    private var textListener: ((String) -> Unit)? = null
    private var textListenerWithBlank: ((String) -> Unit)? = null

    val editInputText: InputEditText
        @JvmName("editInputTextView") get() = inputText

    /**
     * The current text; an empty field gives "".
     */
    val text: String
        @JvmName("textValue") get() = inputText.text?.toString() ?: ""

    var inputType: Int
        get() = inputText.inputType
        @JvmName("inputTypeValue") set(value) {
            setInputType(value)
        }

    init {
        // TextInputLayout hands these to its input frame and, outside the filled box mode, reads them as a LinearLayout child's.
        addView(inputText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                textListenerWithBlank?.invoke(value)
                if (value.isNotBlank()) textListener?.invoke(value)
            }
        })

        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.CLMEditText, 0, 0).apply {
                if (hasValue(R.styleable.CLMEditText_android_inputType)) {
                    setInputType(getInt(R.styleable.CLMEditText_android_inputType, InputType.TYPE_CLASS_TEXT))
                }
                if (hasValue(R.styleable.CLMEditText_android_imeOptions)) {
                    inputText.imeOptions = getInt(R.styleable.CLMEditText_android_imeOptions, 0)
                }
                if (hasValue(R.styleable.CLMEditText_clmEditTextStyle)) {
                    setStyle(styleContainer.fromKey(getResourceId(R.styleable.CLMEditText_clmEditTextStyle, 0)))
                }
                if (hasValue(R.styleable.CLMEditText_android_text)) {
                    inputText.setText(getString(R.styleable.CLMEditText_android_text))
                }
                recycle()
            }
        }
    }

    fun getEditInputText(): InputEditText = inputText

    fun getText(): String = text

    fun setText(value: String?) {
        inputText.setText(value)
    }

    /**
     * Sets the text only when it differs, so rendering the same state again keeps the cursor.
     */
    fun renderText(value: String?) {
        if (text != (value ?: "")) {
            inputText.setText(value)
            inputText.setSelection(inputText.length())
        }
    }

    fun renderHint(value: String?) {
        hint = value
    }

    fun setInputType(type: Int) {
        inputText.inputType = type
    }

    fun setMaxLine(lines: Int) {
        inputText.maxLines = lines
    }

    fun setMinLine(lines: Int) {
        inputText.minLines = lines
    }

    /**
     * Marks the field as erroneous without an error text.
     */
    fun setError() {
        error = " "
    }

    /**
     * The listener gets every non-blank text the field takes; a later call replaces it.
     */
    fun setTextListener(listener: (String) -> Unit) {
        textListener = listener
    }

    /**
     * Like setTextListener, but blank texts (a cleared field) are reported too.
     */
    fun setTextListenerWithBlank(listener: (String) -> Unit) {
        textListenerWithBlank = listener
    }

    /**
     * Called when the keyboard's action key (done, next, ...) is pressed in the field.
     */
    fun setOnImeClick(listener: () -> Unit) {
        inputText.setOnEditorActionListener { _, _, _ ->
            listener()
            true
        }
    }

    /**
     * Gets the key events that reach the field before the keyboard handles them (such as back
     * while the keyboard is shown); returning true consumes the event.
     */
    fun setKeyImeListener(listener: (keyCode: Int, event: KeyEvent) -> Boolean) {
        inputText.keyImeListener = listener
    }

    /**
     * Gets the touches on the field, so a tap on its end drawable can be told apart; returning true
     * consumes the touch.
     */
    fun setEndDrawableClick(listener: (view: View, event: MotionEvent?) -> Boolean) {
        inputText.setOnTouchListener { view, event -> listener(view, event) }
    }

    /**
     * Focus moves to the text field inside, so its focus changes are the ones reported.
     */
    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        inputText.onFocusChangeListener = listener
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        inputText.setOnClickListener(listener)
    }

    fun setStyle(@StringRes styleKey: Int) {
        setStyle(styleContainer.fromKey(styleKey))
    }

    /**
     * The underline takes the accent colour while the field is focused, the hint takes it when it
     * floats above the text. A password style hides the text and shows the visibility toggle.
     */
    fun setStyle(style: Style) {
        currentStyle = style
        resourcesResolver.setCLMFontOnText(style.font, inputText)
        inputText.setTextColor(resourcesResolver.resolveColor(style.fontColor))
        setDefaultHintColor()
        val accentColor = resourcesResolver.resolveColor(style.accentColor)
        hintTextColor = ColorStateList.valueOf(accentColor)
        ViewCompat.setBackgroundTintList(
            inputText,
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(accentColor, resourcesResolver.resolveColor(style.defaultUnderlineColor))
            )
        )
        if (style.isPassword) {
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            endIconMode = END_ICON_PASSWORD_TOGGLE
        }
    }

    /**
     * Gives the hint the colour of the current style again; without a style nothing changes.
     */
    fun setDefaultHintColor() {
        currentStyle?.let {
            defaultHintTextColor = ColorStateList.valueOf(resourcesResolver.resolveColor(it.defaultHintColor))
        }
    }

    /**
     * The text field inside; it hands the key events before the keyboard to keyImeListener.
     */
    class InputEditText(context: Context) : TextInputEditText(context) {
        internal var keyImeListener: ((Int, KeyEvent) -> Boolean)? = null

        override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean =
            keyImeListener?.invoke(keyCode, event) ?: super.onKeyPreIme(keyCode, event)
    }

    /**
     * Colour and font fields are keys for CLMResourcesResolver.
     */
    class Style(
        key: Int,
        @StringRes val font: Int,
        @StringRes val fontColor: Int,
        @StringRes val defaultHintColor: Int,
        @StringRes val accentColor: Int,
        @StringRes val defaultUnderlineColor: Int,
        val isPassword: Boolean = false
    ) : CLMBaseStyle(key)
}
