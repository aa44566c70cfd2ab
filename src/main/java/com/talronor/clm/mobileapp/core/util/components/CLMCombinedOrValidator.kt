/*
 * Combines validators with OR: text is valid as soon as any inner validator accepts it. On
 * failure, errorMessage is left as the message of the last failing validator whose message is not
 * blank. With no validators, validate returns false.
 */
package com.talronor.clm.mobileapp.core.util.components

class CLMCombinedOrValidator(
		private var validators: Array<CLMValidator>,
		errorMessage: String = "",
		val useDefaultErrorText: Boolean =false
) : CLMValidator(errorMessage) {
	override fun skipInit(skipInitialValue: Boolean): Long = 0

	fun addValidator(validator: CLMValidator) {
		validators = validators.toMutableList().apply { add(validator) }.toTypedArray()
	}

	override fun validate(text: CharSequence): Boolean {
		validators.forEach {
			if (it.validate(text)) {
				return true
			} else if (!it.errorMessage.isBlank()) {
				errorMessage = it.errorMessage
			}
		}
		return false
	}

	override fun setNullError() {
		super.setNullError()
		// The hint colour is reset only when the field's text is blank.
		if (clmEditText?.text?.isBlank() == true) {
			clmEditText?.setDefaultHintColor()
		}
	}
}
