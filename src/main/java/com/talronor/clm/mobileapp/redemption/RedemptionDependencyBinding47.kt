package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for SearchContract.SearchComponentModel; RedemptionDependencyBinding48 names the same
 * type.
 */
class RedemptionDependencyBinding47 : TypeReference<SearchContract.SearchComponentModel>()
