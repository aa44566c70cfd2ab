/*
 * Kodein type token for ApplicationContract.ApplicationState, which subclassing TypeReference
 * keeps available at runtime.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>()
