/*
 * Kodein type token for FilterContract.FilterProvider, used to name that type in bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

class FilterProviderTypeReference : TypeReference<FilterContract.FilterProvider>()
