package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Runtime type token for ApplicationState, used as a Kodein binding key.
 */
class ApplicationStateTypeRef: TypeReference<ApplicationContract.ApplicationState>()
