/*
 * Wraps ProcessingPaymentScreen.ENTRY in a singleton EnterpriseScreen whose NavigationScreen uses
 * BackstackOption.WITH, leaving every other NavigationScreen and EnterpriseScreen parameter at its
 * default.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.processingpayment.ProcessingPaymentScreen

object PROCESSING_PAYMENT_SCREEN : EnterpriseScreen(
    screen = NavigationScreen(
        navigationPoint = ProcessingPaymentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
