package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same SearchComponentModel type as RedemptionDependencyBinding47, declared as another class.
 */
class RedemptionDependencyBinding48 : TypeReference<SearchContract.SearchComponentModel>()
