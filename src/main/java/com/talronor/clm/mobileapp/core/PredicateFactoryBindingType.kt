/*
 * Kodein type token for PredicateFactory from the repository filter package.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryBindingType : TypeReference<PredicateFactory>()
