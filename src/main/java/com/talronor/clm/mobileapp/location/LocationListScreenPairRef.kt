/*
 * Keeps the Pair of LocationListScreen and Fragment intact as a Kodein type token.
 */
package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class LocationListScreenPairRef : TypeReference<Pair<LocationContract.LocationListScreen, Fragment>>()
