package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.R

class CLMTextLengthValidator(
    private val minLength: Int = -1,
    val maxLength: Int = -1,
    errorMessage: String = "",
    private val useDefaultErrorText: Boolean = false
) : CLMValidator(errorMessage) {

    /**
     * A bound of -1 means unbounded, so the default message names only the bound that was given.
     * It is read from the field's context once the validator is attached, and is an empty string
     * before.
     */
    override var errorMessage: String = errorMessage
        get() = if (useDefaultErrorText) {
            if (minLength == -1) {
                clmEditText?.context?.getString(R.string.labels_cma_core_validation_maxLength, maxLength) ?: ""
            } else if (maxLength == -1) {
                clmEditText?.context?.getString(R.string.labels_cma_core_validation_minLength, minLength) ?: ""
            } else {
                clmEditText?.context?.getString(R.string.labels_cma_core_validation_length, minLength, maxLength)
                    ?: ""
            }
        } else field

    /**
     * With minLength 3 and maxLength 5, "abcd" passes and "ab" fails. Empty text passes when
     * minLength is 0 or -1.
     */
    override fun validate(text: CharSequence): Boolean {
        val validMinLength = if (minLength >= 0) text.length >= minLength else true
        val validMaxLength = if (maxLength != -1) text.length <= maxLength else true
        return validMinLength && validMaxLength
    }
}
