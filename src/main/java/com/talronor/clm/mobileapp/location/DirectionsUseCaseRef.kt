/*
 * Supplies Kodein with a reusable type token naming DirectionsUseCase as its type.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.location.domain.DirectionsUseCase
import com.github.salomonbrys.kodein.TypeReference

class DirectionsUseCaseRef : TypeReference<DirectionsUseCase>()
