/*
 * Holds the splash-consent view model contract type as a Kodein type key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.github.salomonbrys.kodein.TypeReference

class SplashConsentViewModelTypeRef : TypeReference<OmvSplashContract.OmvSplashConsentViewModel>()
