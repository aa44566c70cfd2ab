/*
 * Registers OmvWebComponentScreen.ENTRY with the WITH backstack option and
 * TransistionOption.DIALOG, the only entry here that selects a transition other than DEFAULT.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentScreen
import com.talronor.clm.mobileapp.core.Architecture

object WEB_COMPONENT_SCREEN : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvWebComponentScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH,
        transistionOption = Architecture.Navigator.TransistionOption.DIALOG
    )
)
