/*
 * Preserves both Pair type arguments, LocationDetailsScreen and Fragment, in one Kodein type
 * token.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class LocationDetailsScreenPairRef : TypeReference<Pair<LocationContract.LocationDetailsScreen, Fragment>>()
