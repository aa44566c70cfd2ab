/*
 * Second Kodein type token for PredicateFactory, naming the same type as
 * PredicateFactoryTypeReference.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class SecondPredicateFactoryTypeReference : TypeReference<PredicateFactory>()
