/*
 * Wraps AddressDetailsScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH, and
 * leaves menuVisible and the transition option at their constructor defaults.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.member.presentation.address.AddressDetailsScreen

object ADDRESS_DETAILS_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AddressDetailsScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
