package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.github.salomonbrys.kodein.TypeReference

/**
 * [IncludeViewListTypeRef] is the Kodein type token for [List]<[MoreMenuScreen.IncludeView]>.
 */
class IncludeViewListTypeRef : TypeReference<List<MoreMenuScreen.IncludeView>>()
