/*
 * Defines a singleton navigation target for the OmvAddressDeleteScreen entry, passed positionally
 * with BackstackOption.WITH and the NavigationScreen default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.redemption.OmvAddressDeleteScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object ADDRESS_DELETE_SCREEN :
    OmvEnterpriseScreen(
        NavigationScreen(
            OmvAddressDeleteScreen.ENTRY,
            BackstackOption.WITH
        )
    )
