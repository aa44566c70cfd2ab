/*
 * Wraps EnrollScreen.ENTRY from the enrollment presentation package in a singleton
 * EnterpriseScreen with BackstackOption.WITH and default menu and transition settings.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.enrollment.presentation.EnrollScreen

object ENROLL_SCREEN : EnterpriseScreen(
    NavigationScreen(
        navigationPoint = EnrollScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
