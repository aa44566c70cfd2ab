/*
 * Wraps Architecture.ErrorHandler in a TypeReference so Kodein resolves it by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class ErrorHandlerTypeRef : TypeReference<Architecture.ErrorHandler>()
