package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Matches bindings whose factory argument is declared as Architecture.CustomView.
 */
class CustomViewTypeReference : TypeReference<Architecture.CustomView>()
