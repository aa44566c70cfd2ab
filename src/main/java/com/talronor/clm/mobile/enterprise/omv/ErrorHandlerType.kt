/*
 * Type token for Architecture.ErrorHandler, so Kodein can bind and resolve it by full type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
