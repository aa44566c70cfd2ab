/*
 * Holds the shared error logging that the view model observers run before posting ErrorResult.
 */
@file:JvmName("ViewModelObserversKt")

package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger

internal fun logError(e: Throwable) {
    ClmLogger.log("ErrorResult: $e")
}
