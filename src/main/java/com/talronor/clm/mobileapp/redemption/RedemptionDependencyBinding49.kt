package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for SearchContract.SearchComponentRouteHandler; RedemptionDependencyBinding51 names it
 * too.
 */
class RedemptionDependencyBinding49 : TypeReference<SearchContract.SearchComponentRouteHandler>()
