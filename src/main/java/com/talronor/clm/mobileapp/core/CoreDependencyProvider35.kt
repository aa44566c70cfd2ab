package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.repository.filter.realm.RealmPredicateFactory
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider35] is the Kodein type token for [RealmPredicateFactory].
 */
class CoreDependencyProvider35 : TypeReference<RealmPredicateFactory>()
