package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same SearchComponentRenderable type as SearchComponentRenderableTypeRef1, as a separate token class.
 */
class SearchComponentRenderableTypeRef2 : TypeReference<SearchContract.SearchComponentRenderable>()
