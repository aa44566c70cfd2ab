/*
 * Kodein TypeReference capturing FilterContract.FilterProvider as a type token for bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

class FilterProviderRef : TypeReference<FilterContract.FilterProvider>()
