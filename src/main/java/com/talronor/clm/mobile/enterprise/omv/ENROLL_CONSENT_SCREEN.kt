/*
 * Maps the enroll consent screen's ENTRY point with BackstackOption.WITH, using named arguments
 * and passing no explicit transition option or menu visibility.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

internal object ENROLL_CONSENT_SCREEN : OmvEnterpriseScreen(
    navigationScreen = NavigationScreen(
        navigationPoint = OmvEnrollConsentScreen.ENTRY,
        backstackOption = BackstackOption.WITH
    )
)
