/*
 * Maps the profile edit screen's ENTRY point to an OmvEnterpriseScreen with BackstackOption.WITH,
 * passed as named arguments, and sets no transition option or menu visibility.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.edit.OmvEditProfileScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object EDIT_PROFILE_SCREEN: OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(navigationPoint = OmvEditProfileScreen.ENTRY, backstackOption = BackstackOption.WITH)
)
