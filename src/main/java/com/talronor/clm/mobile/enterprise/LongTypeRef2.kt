package com.talronor.clm.mobile.enterprise

import com.github.salomonbrys.kodein.TypeReference

/**
 * Same captured type as LongTypeRef1: a separate class with an equal Long
 * argument.
 */
class LongTypeRef2 : TypeReference<Long>() {
}
