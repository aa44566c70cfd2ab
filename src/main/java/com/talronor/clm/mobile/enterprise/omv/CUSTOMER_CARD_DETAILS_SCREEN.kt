/*
 * Maps the customer card details ENTRY point with BackstackOption.WITH and passes menuVisible =
 * false explicitly rather than relying on the OmvEnterpriseScreen default.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details.OmvCustomerCardDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object CUSTOMER_CARD_DETAILS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvCustomerCardDetailsScreen.ENTRY, BackstackOption.WITH),
    menuVisible = false
)
