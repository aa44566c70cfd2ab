/*
 * Kodein type token for looking up the ApplicationContract.ApplicationState binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateTypeRef : TypeReference<ApplicationContract.ApplicationState>()
