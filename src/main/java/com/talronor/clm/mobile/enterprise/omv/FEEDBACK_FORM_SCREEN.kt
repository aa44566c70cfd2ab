/*
 * Points at OmvWebComponentScreen.ENTRY, the generic web component screen, rather than a dedicated
 * feedback screen, with BackstackOption.WITH and menuVisible explicitly false.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object FEEDBACK_FORM_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(navigationPoint = OmvWebComponentScreen.ENTRY, backstackOption = BackstackOption.WITH),
    menuVisible = false
)
