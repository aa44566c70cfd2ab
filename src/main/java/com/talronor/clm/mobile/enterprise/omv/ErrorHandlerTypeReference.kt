/*
 * Captures Architecture.ErrorHandler as a Kodein TypeReference for runtime type lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerTypeReference : TypeReference<Architecture.ErrorHandler>()
