/*
 * Runtime exception built either from a message or by wrapping another throwable.
 */
package com.talronor.clm.mobileapp.core.data.model.error

/**
 * Domain model for UnexpectedException.
 */
class UnexpectedException : RuntimeException {

    constructor(message: String) : super(message)
    constructor(e: Throwable) : super(e)
}
