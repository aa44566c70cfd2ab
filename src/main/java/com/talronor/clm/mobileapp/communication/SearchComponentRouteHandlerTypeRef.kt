/*
 * Carries the SearchContract.SearchComponentRouteHandler type for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

class SearchComponentRouteHandlerTypeRef: TypeReference<SearchContract.SearchComponentRouteHandler>()
