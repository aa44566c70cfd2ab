/*
 * Keeps the generic type FilterContract.FilterProvider available to Kodein at runtime for lookups.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

class FilterProviderTypeToken : TypeReference<FilterContract.FilterProvider>()
