package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ShortcutDataListTypeRef] is the Kodein type token for [List]<[ShortcutData]>.
 */
class ShortcutDataListTypeRef : TypeReference<List<ShortcutData>>()
