/*
 * Gives Kodein a type token for the concrete LocationProviderImpl class, not an interface.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.domain.LocationProviderImpl
import com.github.salomonbrys.kodein.TypeReference

class LocationProviderImplRef : TypeReference<LocationProviderImpl>()
