/*
 * A stateless callback that logs a failed customer update to ClmLogger, using the throwable's
 * string form.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.core.util.ClmLogger

internal object UpdateCustomerErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        ClmLogger.log("Update customer error: $it")
    }
}
