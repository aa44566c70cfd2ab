package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the generic type at runtime for looking up Architecture.ErrorHandler.
 */
class ErrorHandlerTypeRef: TypeReference<Architecture.ErrorHandler>()
