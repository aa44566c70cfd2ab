package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same SearchComponentRouteHandler type as SearchComponentRouteHandlerTypeRef1, as a separate token
 * class.
 */
class SearchComponentRouteHandlerTypeRef2 : TypeReference<SearchContract.SearchComponentRouteHandler>()
