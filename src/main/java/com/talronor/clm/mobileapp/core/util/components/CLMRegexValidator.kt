package com.talronor.clm.mobileapp.core.util.components

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.ClmLogger
import java.util.regex.Pattern

/**
 * CLMValidator child for validation data with regular expression
 */
class CLMRegexValidator(
        regex: String,
        private val useDefaultErrorText: Boolean = false,
        errorMessage: String = "",
        flag: Int? = null,
) : CLMValidator(errorMessage) {
    /**
     * A null flag compiles the pattern with default flags.
     */
    private val pattern: Pattern = try {
        flag?.let { Pattern.compile(regex, it) } ?: Pattern.compile(regex)
    } catch (e: Exception) {
        ClmLogger.log("CLMRegexValidator pattern compile error: $e")
        // A bad regex is logged, not thrown. Its fallback accepts any single-line text, so
        // `validate` passes almost everything.
        Pattern.compile("^.*$")
    }

    /**
     * The default text is read from the field's context, which is there once the validator is
     * attached.
     */
    override var errorMessage: String = errorMessage
        get() = if (useDefaultErrorText) {
            clmEditText?.context?.getString(R.string.labels_cma_core_validation_pattern) ?: ""
        } else {
            field
        }

    override fun validate(text: CharSequence): Boolean {
        // matches() needs the whole text to fit the pattern, not just part of it.
        return pattern.matcher(text).matches()
    }
}
