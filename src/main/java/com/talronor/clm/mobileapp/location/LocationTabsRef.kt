/*
 * Captures the nested LocationContract.LocationTabs type as a Kodein type token.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference

class LocationTabsRef : TypeReference<LocationContract.LocationTabs>()
