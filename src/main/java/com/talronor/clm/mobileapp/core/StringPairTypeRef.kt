package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * [StringPairTypeRef] is the Kodein type token for [Pair]<[String], [String]>.
 */
class StringPairTypeRef : TypeReference<Pair<String, String>>()
