/*
 * Serializable walkthrough destinations; only the register route carries data, an optional
 * registration form JSON string that defaults to null.
 */
package com.talronor.clm.mobileapp.walkthrough.view

import java.io.Serializable

sealed class WalkthroughRoute: Serializable {
    object LOGIN_ROUTE: WalkthroughRoute()
    data class REGISTER_ROUTE(val registrationFormJson: String? = null): WalkthroughRoute()
    object GUEST_ROUTE: WalkthroughRoute()
    object HOME_ROUTE: WalkthroughRoute()
}
