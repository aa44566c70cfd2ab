package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * [StringListTypeRef] is the Kodein type token for [List]<[String]>.
 */
class StringListTypeRef : TypeReference<List<String>>()
