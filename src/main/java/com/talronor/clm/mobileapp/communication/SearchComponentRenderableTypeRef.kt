/*
 * Carries the SearchContract.SearchComponentRenderable type for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

class SearchComponentRenderableTypeRef : TypeReference<SearchContract.SearchComponentRenderable>()
