/*
 * Wraps ApplicationContract.ApplicationState in a TypeReference so Kodein can resolve it by full
 * type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class ApplicationStateTypeRef : TypeReference<ApplicationContract.ApplicationState>()
