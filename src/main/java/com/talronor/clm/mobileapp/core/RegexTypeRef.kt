package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * [RegexTypeRef] is the Kodein type token for [Regex].
 */
class RegexTypeRef : TypeReference<Regex>()
