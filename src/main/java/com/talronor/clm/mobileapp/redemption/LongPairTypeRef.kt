/*
 * Captures Pair of Long and Long, keeping both Long type arguments at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class LongPairTypeRef : TypeReference<Pair<Long, Long>>()
