package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider18] is the Kodein type token for [ShortcutsHandler].
 */
class CoreDependencyProvider18 : TypeReference<ShortcutsHandler>()
