/*
 * Captures the FilterContract.FilterProvider interface type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

class FilterProviderTypeRef : TypeReference<FilterContract.FilterProvider>()
