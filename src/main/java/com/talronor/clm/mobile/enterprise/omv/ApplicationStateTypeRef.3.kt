package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the generic type at runtime for looking up ApplicationContract.ApplicationState.
 */
class ApplicationStateTypeRef: TypeReference<ApplicationContract.ApplicationState>()
