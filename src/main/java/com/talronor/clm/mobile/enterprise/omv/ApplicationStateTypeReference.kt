/*
 * Names ApplicationContract.ApplicationState as a Kodein TypeReference, keeping the type readable
 * at runtime.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateTypeReference : TypeReference<ApplicationContract.ApplicationState>()
