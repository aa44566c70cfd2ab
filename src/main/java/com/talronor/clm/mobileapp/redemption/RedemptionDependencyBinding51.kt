package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same SearchComponentRouteHandler type as RedemptionDependencyBinding49, as a separate token
 * class.
 */
class RedemptionDependencyBinding51 : TypeReference<SearchContract.SearchComponentRouteHandler>()
