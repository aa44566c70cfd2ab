/*
 * Captures List<ShortcutData>, the same binding key as ShortcutDataListTypeRef1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.TypeReference

class ShortcutDataListTypeRef2 : TypeReference<List<ShortcutData>>()
