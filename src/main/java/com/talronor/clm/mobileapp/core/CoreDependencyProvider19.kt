package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider19] is the Kodein type token for [List]<[ShortcutData]>.
 */
class CoreDependencyProvider19 : TypeReference<List<ShortcutData>>()
