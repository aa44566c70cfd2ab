/*
 * Registers OmvStampDetailsScreen.ENTRY as an enterprise screen with the WITH backstack option,
 * the same option as the stamps list entry.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.details.OmvStampDetailsScreen
import com.talronor.clm.mobileapp.core.Architecture

object STAMP_DETAILS_SCREEN : OmvEnterpriseScreen (
    navigationScreen = Architecture.Navigator.NavigationScreen(
        navigationPoint = OmvStampDetailsScreen.ENTRY,
        backstackOption = Architecture.Navigator.BackstackOption.WITH
    )
)
