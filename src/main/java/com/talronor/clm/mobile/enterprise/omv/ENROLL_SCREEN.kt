/*
 * Maps the enroll screen's ENTRY point with BackstackOption.WITH and TransistionOption.DEFAULT.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption

/**
 * ENROLL_SUCCESS_SCREEN, the confirmation entry, uses BackstackOption.CLEAR instead and passes no
 * transition option.
 */
internal object ENROLL_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = OmvEnrollScreen.ENTRY,
        backstackOption = BackstackOption.WITH,
        transistionOption = TransistionOption.DEFAULT
    )
)
