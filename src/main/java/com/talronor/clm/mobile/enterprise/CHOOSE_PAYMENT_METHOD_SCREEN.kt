/*
 * Wraps ChoosePaymentMethodScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH
 * and default menu and transition settings, the same values that
 * CHOOSE_PAYMENT_METHOD_DECLINE_SCREEN holds.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod.ChoosePaymentMethodScreen

object CHOOSE_PAYMENT_METHOD_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = ChoosePaymentMethodScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
