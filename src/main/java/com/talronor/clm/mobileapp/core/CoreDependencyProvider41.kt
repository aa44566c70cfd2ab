package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider41] is the Kodein type token for [List]<[String]>.
 */
class CoreDependencyProvider41 : TypeReference<List<String>>()
