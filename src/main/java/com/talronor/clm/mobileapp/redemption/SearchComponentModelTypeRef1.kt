package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for SearchContract.SearchComponentModel; SearchComponentModelTypeRef2 names the same
 * type.
 */
class SearchComponentModelTypeRef1 : TypeReference<SearchContract.SearchComponentModel>()
