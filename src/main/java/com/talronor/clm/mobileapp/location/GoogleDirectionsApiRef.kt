/*
 * Provides a Kodein type token for GoogleDirectionsApi, usable when binding or retrieving it.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.data.repository.GoogleDirectionsApi
import com.github.salomonbrys.kodein.TypeReference

class GoogleDirectionsApiRef : TypeReference<GoogleDirectionsApi>()
