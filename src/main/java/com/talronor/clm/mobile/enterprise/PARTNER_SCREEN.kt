/*
 * Opens PartnerScreen.ENTRY with BackstackOption.WITH; menuVisible is omitted, so the
 * EnterpriseScreen default applies.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.partner.presentation.PartnerScreen

object PARTNER_SCREEN: EnterpriseScreen(
    screen = Architecture.Navigator.NavigationScreen(
        navigationPoint = PartnerScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
