package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type reference to [Architecture.CustomView] used for Kodein lookups.
 */
class ResendVerificationCustomViewTypeRef : TypeReference<Architecture.CustomView>()
