/*
 * Records Pair<LocationMapScreen, Fragment> with both type arguments as a Kodein type token.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class LocationMapScreenPairRef : TypeReference<Pair<LocationContract.LocationMapScreen, Fragment>>()
