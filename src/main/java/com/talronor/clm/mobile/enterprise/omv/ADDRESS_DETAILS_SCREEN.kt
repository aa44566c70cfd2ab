/*
 * Defines a singleton navigation target for the OmvAddressDetailsScreen entry using
 * BackstackOption.WITH, with the transition and the other OmvEnterpriseScreen options left at
 * their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvAddressDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object ADDRESS_DETAILS_SCREEN :
    OmvEnterpriseScreen(
        NavigationScreen(
            navigationPoint = OmvAddressDetailsScreen.ENTRY,
            backstackOption = BackstackOption.WITH
        )
    )
