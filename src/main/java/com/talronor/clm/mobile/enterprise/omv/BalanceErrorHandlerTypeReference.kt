/*
 * Captures Architecture.ErrorHandler as a Kodein TypeReference so its type stays available at
 * runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class BalanceErrorHandlerTypeReference : TypeReference<Architecture.ErrorHandler>()
