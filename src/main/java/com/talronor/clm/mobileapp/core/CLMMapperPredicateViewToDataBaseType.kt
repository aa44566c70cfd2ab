/*
 * Kodein type token that serves as the binding and lookup key for
 * CLMMapperPredicateViewToDataBase.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.github.salomonbrys.kodein.TypeReference

class CLMMapperPredicateViewToDataBaseType : TypeReference<CLMMapperPredicateViewToDataBase>()
