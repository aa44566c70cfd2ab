package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Preserves Architecture.CustomView as a runtime type token, matching the scoped lookup in the
 * presenter factory.
 */
class CustomViewTypeRef : TypeReference<Architecture.CustomView>()
