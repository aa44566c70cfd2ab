/*
 * Kodein type key for the nested SearchContract.SearchComponentRenderable interface.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.SearchContract
import com.github.salomonbrys.kodein.TypeReference

class SearchComponentRenderableType : TypeReference<SearchContract.SearchComponentRenderable>()
