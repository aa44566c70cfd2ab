package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.R

class CLMFieldRequiredValidator(
        private val useDefaultErrorText: Boolean = false,
        errorMessage: String = ""
) : CLMValidator(errorMessage) {

    /**
     * Without the default flag, the message passed in is kept as is. The default text is read from
     * the field's context, which is there once the validator is attached.
     */
    override var errorMessage: String = errorMessage
        get() = when(useDefaultErrorText) {
            false -> field
            true -> clmEditText?.context?.getString(R.string.labels_cma_core_validation_fieldRequired) ?: ""
        }

    /**
     * Empty or whitespace-only input fails.
     */
    override fun validate(text: CharSequence): Boolean = text.trim().isNotBlank()
}
