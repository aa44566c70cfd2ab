package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for FilterContract.FilterProvider; FilterProviderTypeRef2 names the same type.
 */
class FilterProviderTypeRef1 : TypeReference<FilterContract.FilterProvider>()
