/*
 * Kodein type token that keys lookups of PredicateFactory, including the lookup
 * CLMMapperPredicateViewToDataBaseProvider makes.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryType : TypeReference<PredicateFactory>()
