/*
 * Combines validators with AND. The first failing validator stops the check and copies its
 * errorMessage, even a blank one. With no validators, any text passes.
 */
package com.talronor.clm.mobileapp.core.util.components

class CLMCombinedValidator(
		private var validators: Array<CLMValidator>,
		errorMessage: String = ""
) : CLMValidator(errorMessage) {
	/**
	 * Lets callers list the validators directly instead of building an array.
	 */
	constructor(vararg validators: CLMValidator) : this(arrayOf(*validators))

	fun addValidator(validator: CLMValidator) {
		validators = validators.toMutableList().apply { add(validator) }.toTypedArray()
	}

	override fun validate(text: CharSequence): Boolean {
		validators.forEach {
			if (!it.validate(text)) {
				errorMessage = it.errorMessage
				return false
			}
		}
		return true
	}
}
