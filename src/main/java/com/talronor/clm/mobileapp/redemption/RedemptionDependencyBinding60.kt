package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.FilterContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * FilterProvider token, identical in type to RedemptionDependencyBinding59.
 */
class RedemptionDependencyBinding60 : TypeReference<FilterContract.FilterProvider>()
