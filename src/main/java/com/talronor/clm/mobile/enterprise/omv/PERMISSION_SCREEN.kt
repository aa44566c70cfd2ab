package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission.OmvPermissionScreen
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Singleton screen for the permission entry point with backstack option WITH, hidden menu, added
 * to back stack, not skipped.
 */
object PERMISSION_SCREEN : OmvEnterpriseScreen(
    Architecture.Navigator.NavigationScreen(OmvPermissionScreen.ENTRY, Architecture.Navigator.BackstackOption.WITH)
)
