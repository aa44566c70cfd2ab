package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * FilterProvider token, identical in type to FilterProviderTypeRef1.
 */
class FilterProviderTypeRef2 : TypeReference<FilterContract.FilterProvider>()
