/*
 * Kodein type token for resolving the Architecture.ErrorHandler binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerTypeRef : TypeReference<Architecture.ErrorHandler>()
