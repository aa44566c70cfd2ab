/*
 * Registers OmvUnderConstructionScreen.ENTRY with the WITH backstack option and sets isSkipped to
 * true, overriding the default that most entries here leave untouched.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.under_construction.OmvUnderConstructionScreen
import com.talronor.clm.mobileapp.core.Architecture

object UNDER_CONSTRUCTION : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvUnderConstructionScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    ),
    isSkipped = true
)
