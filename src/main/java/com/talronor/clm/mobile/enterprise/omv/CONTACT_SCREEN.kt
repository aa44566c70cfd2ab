/*
 * Maps the contact form screen's ENTRY point to an OmvEnterpriseScreen with BackstackOption.WITH,
 * leaving the transition option and menu visibility at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.contact_form.presentation.OmvContactScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object CONTACT_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(OmvContactScreen.ENTRY, BackstackOption.WITH)
)
