/*
 * Kodein type token for PredicateFactory, letting bindings be looked up by type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryRef : TypeReference<PredicateFactory>()
