/*
 * Kodein type key for PredicateFactory, used to build the dictionary query predicate.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryTypeRef : TypeReference<PredicateFactory>()
