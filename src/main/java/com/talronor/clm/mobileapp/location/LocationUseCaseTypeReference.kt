/*
 * Kodein type token for LocationContract.LocationUseCase in container bindings.
 */
package com.talronor.clm.mobileapp.location

import com.github.salomonbrys.kodein.TypeReference

class LocationUseCaseTypeReference : TypeReference<LocationContract.LocationUseCase>()
