/*
 * Wraps AddPaymentScreen.ENTRY, from the payments addpayment package, in a singleton
 * EnterpriseScreen with BackstackOption.WITH and default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.payments.presentation.addpayment.AddPaymentScreen

object ADD_PAYMENT_METHOD_LIST_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AddPaymentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
