/*
 * Keeps both Long arguments of Pair visible to Kodein at runtime.
 */
package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.TypeReference

class LongPairTypeRef: TypeReference<Pair<Long, Long>>()
