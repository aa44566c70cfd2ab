package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ShortcutsHandlerTypeRef] is the Kodein type token for [ShortcutsHandler].
 */
class ShortcutsHandlerTypeRef : TypeReference<ShortcutsHandler>()
