package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Subclassing keeps the CustomView type argument at runtime for Kodein With calls.
 */
class CustomViewTypeReference : TypeReference<Architecture.CustomView>()
