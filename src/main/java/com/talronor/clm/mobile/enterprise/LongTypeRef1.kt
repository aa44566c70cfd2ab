package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Token for Long. LongTypeRef2 captures the identical type.
 */
class LongTypeRef1 : TypeReference<Long>() {
}
