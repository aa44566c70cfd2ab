/*
 * Wraps AddressDeleteScreen.ENTRY in a singleton EnterpriseScreen with BackstackOption.WITH, and
 * leaves menuVisible and the transition option at their declared defaults.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.member.presentation.address.AddressDeleteScreen

object ADDRESS_DELETE_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = AddressDeleteScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
