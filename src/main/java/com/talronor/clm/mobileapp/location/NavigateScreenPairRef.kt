/*
 * Keeps Pair<NavigateScreen, Fragment> with both arguments as a Kodein type token.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class NavigateScreenPairRef : TypeReference<Pair<LocationContract.NavigateScreen, Fragment>>()
