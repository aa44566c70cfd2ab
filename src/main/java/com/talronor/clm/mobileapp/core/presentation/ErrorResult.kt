/*
 * Result event that carries a failure cause; the String constructor wraps the message in an
 * InternalError.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.data.model.error.InternalError

open class ErrorResult(val cause: Throwable) : ResultEventData() {
    constructor(message: String)
            : this(InternalError(message))
}
