package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CLMMapperPredicateViewToDataBaseTypeRef] is the Kodein type token for [CLMMapperPredicateViewToDataBase].
 */
class CLMMapperPredicateViewToDataBaseTypeRef : TypeReference<CLMMapperPredicateViewToDataBase>()
