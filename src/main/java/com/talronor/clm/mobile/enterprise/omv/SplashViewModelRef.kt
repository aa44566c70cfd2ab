/*
 * Captures the OmvSplashContract.OmvSplashViewModel type as a Kodein type reference via
 * subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashContract
import com.github.salomonbrys.kodein.TypeReference

private class SplashViewModelRef : TypeReference<OmvSplashContract.OmvSplashViewModel>()
