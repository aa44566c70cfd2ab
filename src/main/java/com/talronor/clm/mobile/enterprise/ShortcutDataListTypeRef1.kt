/*
 * Kodein type token that keeps List<ShortcutData> intact despite generic erasure.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.github.salomonbrys.kodein.TypeReference

class ShortcutDataListTypeRef1 : TypeReference<List<ShortcutData>>()
