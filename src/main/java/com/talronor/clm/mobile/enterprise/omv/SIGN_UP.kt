/*
 * Registers OmvSignUpScreen.ENTRY, found in the walkthrough package, as an enterprise screen with
 * the CLEAR backstack option and default transition.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignUpScreen
import com.talronor.clm.mobileapp.core.Architecture

object SIGN_UP : OmvEnterpriseScreen(
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvSignUpScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.CLEAR
    )
)
