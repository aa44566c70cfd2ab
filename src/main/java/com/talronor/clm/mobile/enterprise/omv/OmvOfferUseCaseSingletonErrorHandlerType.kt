/*
 * Type key for Architecture.ErrorHandler, resolved argument-free by OmvOfferUseCaseSingleton.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
