package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same SearchComponentRenderable type as RedemptionDependencyBinding50, as a separate token class.
 */
class RedemptionDependencyBinding52 : TypeReference<SearchContract.SearchComponentRenderable>()
