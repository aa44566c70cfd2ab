/*
 * Kodein type token for Architecture.ErrorHandler, captured through the TypeReference superclass.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerReference : TypeReference<Architecture.ErrorHandler>()
