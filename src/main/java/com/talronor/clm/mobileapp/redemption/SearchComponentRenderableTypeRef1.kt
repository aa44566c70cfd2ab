package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for SearchContract.SearchComponentRenderable; SearchComponentRenderableTypeRef2 names it too.
 */
class SearchComponentRenderableTypeRef1 : TypeReference<SearchContract.SearchComponentRenderable>()
