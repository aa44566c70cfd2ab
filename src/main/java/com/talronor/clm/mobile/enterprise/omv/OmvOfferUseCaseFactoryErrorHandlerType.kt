/*
 * Result type key for Architecture.ErrorHandler, resolved with a Context in
 * OmvOfferUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactoryErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
