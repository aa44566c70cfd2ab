/*
 * Kodein type token for CLMMapperPredicateViewToDataBase, used as the key when binding or
 * retrieving that mapper.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.github.salomonbrys.kodein.TypeReference

class CLMMapperPredicateViewToDataBaseBindingType : TypeReference<CLMMapperPredicateViewToDataBase>()
