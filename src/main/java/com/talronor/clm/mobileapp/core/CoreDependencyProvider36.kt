package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider36] is the Kodein type token for [CLMMapperPredicateViewToDataBase].
 */
class CoreDependencyProvider36 : TypeReference<CLMMapperPredicateViewToDataBase>()
