/*
 * Captures the Fragment type as a Kodein type reference by subclassing.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

private class SplashFragmentRef : TypeReference<Fragment>()
