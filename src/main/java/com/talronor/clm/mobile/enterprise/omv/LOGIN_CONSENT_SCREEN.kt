/*
 * Registers the enrolment consent screen under the name LOGIN_CONSENT_SCREEN, pairing
 * OmvEnrollConsentScreen.ENTRY with BackstackOption.WITH and the default menuVisible.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.enroll_consent.OmvEnrollConsentScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen

object LOGIN_CONSENT_SCREEN : OmvEnterpriseScreen(
    NavigationScreen(
        OmvEnrollConsentScreen.ENTRY, BackstackOption.WITH
    )
)
