/*
 * Kodein type token for the Architecture.ErrorHandler injected into the driving-distance use case.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvDrivingDistanceUseCaseErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
