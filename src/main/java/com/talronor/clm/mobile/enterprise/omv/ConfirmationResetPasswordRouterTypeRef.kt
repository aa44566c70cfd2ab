package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [Architecture.Router] used for Kodein lookups.
 */
class ConfirmationResetPasswordRouterTypeRef : TypeReference<Architecture.Router>()
