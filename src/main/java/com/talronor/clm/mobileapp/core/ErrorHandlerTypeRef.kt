/*
 * Kodein type key for Architecture.ErrorHandler, the first OtpUseCase constructor argument.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerTypeRef : TypeReference<Architecture.ErrorHandler>()
