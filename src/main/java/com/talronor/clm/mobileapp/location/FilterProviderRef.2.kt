package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * This captures the nested FilterContract.FilterProvider interface as a reflectable type argument.
 */
class FilterProviderRef : TypeReference<FilterContract.FilterProvider>()
