package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider44] is the Kodein type token for [Regex].
 */
class CoreDependencyProvider44 : TypeReference<Regex>()
