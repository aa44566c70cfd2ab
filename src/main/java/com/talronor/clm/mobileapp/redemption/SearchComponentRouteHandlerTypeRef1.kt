package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for SearchContract.SearchComponentRouteHandler; SearchComponentRouteHandlerTypeRef2 names it
 * too.
 */
class SearchComponentRouteHandlerTypeRef1 : TypeReference<SearchContract.SearchComponentRouteHandler>()
