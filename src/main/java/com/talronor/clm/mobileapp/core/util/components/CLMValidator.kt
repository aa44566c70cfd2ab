package com.talronor.clm.mobileapp.core.util.components

import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

/**
 * Base of the input validators. attachTo validates every text of a CLMEditText, shows the error
 * message on the field while the text is invalid and clears it once the text is valid.
 */
abstract class CLMValidator(open var errorMessage: String = "") {

    companion object {
        /**
         * A date in the app's date format, dd/MM/yyyy.
         */
        val DATE_REGEX = Regex("^\\d{2}/\\d{2}/\\d{4}$")
        val EMAIL_REGEX = Regex("^[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+$")
    }

    /**
     * The field this validator was last attached to; null until attachTo is called.
     */
    var clmEditText: CLMEditText? = null

    abstract fun validate(text: CharSequence): Boolean

    /**
     * How many texts, counted from the one present when attachTo subscribes, are validated without
     * showing or clearing an error. One keeps an untouched empty field free of errors.
     */
    open fun skipInit(skipInitialValue: Boolean): Long = if (skipInitialValue) 1 else 0

    open fun setNullError() {
        clmEditText?.setError(null)
    }

    /**
     * A blank message marks the field as erroneous without a text.
     */
    open fun setError() {
        if (errorMessage.isBlank()) clmEditText?.setError() else clmEditText?.setError(errorMessage)
    }

    /**
     * Emits the validity of the field's current text on subscription and after every change.
     */
    fun attachTo(editText: CLMEditText): Observable<Boolean> {
        clmEditText = editText
        return Observable.defer {
            var count = 0L
            val skipped = skipInit(true)
            RxTextView.textChanges(editText.editInputText).map { text ->
                val valid = validate(text)
                if (count++ >= skipped) {
                    if (valid) setNullError() else setError()
                }
                valid
            }
        }
    }
}
