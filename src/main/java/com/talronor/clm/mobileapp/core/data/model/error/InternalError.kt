/*
 * Throwable for internal failures, whose message and cause both default to null.
 */
package com.talronor.clm.mobileapp.core.data.model.error

class InternalError(message: String? = null, cause: Throwable? = null) : Throwable(message, cause)
