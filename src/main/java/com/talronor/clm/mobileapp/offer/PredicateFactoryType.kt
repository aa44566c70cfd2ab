/*
 * Type token for the PredicateFactory, which OfferSearchComponentModelProvider resolves.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.github.salomonbrys.kodein.TypeReference

class PredicateFactoryType : TypeReference<PredicateFactory>() {}
