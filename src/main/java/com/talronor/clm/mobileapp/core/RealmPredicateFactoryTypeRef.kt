package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.realm.RealmPredicateFactory
import com.github.salomonbrys.kodein.TypeReference

/**
 * [RealmPredicateFactoryTypeRef] is the Kodein type token for [RealmPredicateFactory].
 */
class RealmPredicateFactoryTypeRef : TypeReference<RealmPredicateFactory>()
