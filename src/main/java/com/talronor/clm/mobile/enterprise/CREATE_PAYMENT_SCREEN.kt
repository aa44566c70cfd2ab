/*
 * Wraps CreatePaymentScreen.ENTRY from the redemption createpayment package in a singleton
 * EnterpriseScreen with BackstackOption.WITH, and keeps default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.redemption.createpayment.CreatePaymentScreen

object CREATE_PAYMENT_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = CreatePaymentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
