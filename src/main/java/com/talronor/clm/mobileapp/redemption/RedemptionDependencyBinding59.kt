package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for FilterContract.FilterProvider; RedemptionDependencyBinding60 names the same type.
 */
class RedemptionDependencyBinding59 : TypeReference<FilterContract.FilterProvider>()
