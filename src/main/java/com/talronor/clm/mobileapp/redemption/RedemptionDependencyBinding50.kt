package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for SearchContract.SearchComponentRenderable; RedemptionDependencyBinding52 names it too.
 */
class RedemptionDependencyBinding50 : TypeReference<SearchContract.SearchComponentRenderable>()
