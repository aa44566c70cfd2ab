/*
 * Kodein token for Pair<Long, Long>, the same type LongPairTypeRef2 captures.
 */
package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

class LongPairTypeRef1 : TypeReference<Pair<Long, Long>>() {
}
