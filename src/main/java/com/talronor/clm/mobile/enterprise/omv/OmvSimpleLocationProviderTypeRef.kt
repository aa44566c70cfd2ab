/*
 * Kodein type token that keeps OmvSimpleLocationProvider readable at runtime for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.geofence.OmvSimpleLocationProvider
import com.github.salomonbrys.kodein.TypeReference

class OmvSimpleLocationProviderTypeRef : TypeReference<OmvSimpleLocationProvider>()
