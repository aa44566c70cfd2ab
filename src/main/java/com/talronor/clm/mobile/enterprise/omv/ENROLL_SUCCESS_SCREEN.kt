/*
 * Maps the enroll confirmation screen's ENTRY point with BackstackOption.CLEAR, the same option
 * both home screen entries use, and leaves the transition and menu visibility at their defaults.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.confirmation.OmvEnrollConfirmationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object ENROLL_SUCCESS_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = OmvEnrollConfirmationScreen.ENTRY,
        backstackOption = BackstackOption.CLEAR
    )
)
