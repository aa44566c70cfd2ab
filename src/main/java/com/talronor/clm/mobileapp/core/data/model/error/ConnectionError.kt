/*
 * Wraps a failure cause, so its message is the cause's string form.
 */
package com.talronor.clm.mobileapp.core.data.model.error

class ConnectionError(cause: Throwable) : Throwable(cause)
