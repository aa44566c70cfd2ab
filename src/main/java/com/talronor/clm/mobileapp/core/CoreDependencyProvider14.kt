package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.MoreMenuScreen
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider14] is the Kodein type token for [List]<[MoreMenuScreen.IncludeView]>.
 */
class CoreDependencyProvider14 : TypeReference<List<MoreMenuScreen.IncludeView>>()
