/*
 * A third List<ShortcutData> token, equal by key to ShortcutDataListTypeRef1 and 2.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.TypeReference

class ShortcutDataListTypeRef3 : TypeReference<List<ShortcutData>>()
