package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for ErrorHandler, keeping the full type at runtime for Kodein.
 */
class ErrorHandlerTypeRef : TypeReference<Architecture.ErrorHandler>()
