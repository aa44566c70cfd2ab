package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * The subclass keeps the CustomView type at runtime for Kodein scoped lookups.
 */
class CustomViewTypeReference : TypeReference<Architecture.CustomView>()
