/*
 * Wraps ChoosePaymentMethodScreen.ENTRY in a singleton EnterpriseScreen that uses
 * BackstackOption.WITH.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.payments.presentation.choosepaymentmethod.ChoosePaymentMethodScreen

/**
 * Its settings are identical to CHOOSE_PAYMENT_METHOD_SCREEN, so both objects lead to the same
 * entry point and differ only in object identity.
 */
object CHOOSE_PAYMENT_METHOD_DECLINE_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = ChoosePaymentMethodScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
