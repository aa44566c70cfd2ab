package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider40] is the Kodein type token for [Pair]<[String], [String]>.
 */
class CoreDependencyProvider40 : TypeReference<Pair<String, String>>()
