package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures FilterContract.FilterProvider, the type FilterProviderProvider resolves.
 */
class FilterProviderTypeRef1 : TypeReference<FilterContract.FilterProvider>()
