package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.R

class CLMFieldRequiredValidator(
        useDefaultErrorText: Boolean = false,
        override var errorMessage: String = ""
) : CLMValidator(errorMessage) {

    init {
        // Without the default flag, the message passed in is kept as is.
        errorMessage = when(useDefaultErrorText) {
            false -> errorMessage
            true -> clmEditText?.context?.getString(R.string.labels_cma_core_validation_fieldRequired) ?: ""
        }
    }

    /**
     * Empty or whitespace-only input fails.
     */
    override fun validate(text: CharSequence): Boolean = text.trim().isNotBlank()
}
