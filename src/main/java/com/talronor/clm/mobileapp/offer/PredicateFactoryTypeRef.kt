/*
 * Kodein type token for resolving the PredicateFactory binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryTypeRef : TypeReference<PredicateFactory>()
