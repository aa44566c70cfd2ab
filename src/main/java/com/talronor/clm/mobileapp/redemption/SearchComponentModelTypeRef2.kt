package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same SearchComponentModel type as SearchComponentModelTypeRef1, declared as another class.
 */
class SearchComponentModelTypeRef2 : TypeReference<SearchContract.SearchComponentModel>()
