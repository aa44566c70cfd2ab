package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Pair<Long, Long> again, identical in type to LongPairTypeRef1.
 */
class LongPairTypeRef2 : TypeReference<Pair<Long, Long>>() {
}
