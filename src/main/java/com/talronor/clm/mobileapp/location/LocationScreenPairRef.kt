/*
 * Holds Pair<LocationScreen, Fragment> with its type arguments as a Kodein token.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class LocationScreenPairRef : TypeReference<Pair<LocationContract.LocationScreen, Fragment>>()
