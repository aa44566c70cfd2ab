/*
 * Builds a new DefaultFilterProvider on each call from two untagged container bindings: the local
 * repository and the view-to-database predicate mapper.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.filter.DefaultFilterProvider
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object DefaultFilterProviderProvider : Function1<NoArgBindingKodein, DefaultFilterProvider> {
  /**
   * Both bindings must be registered or the lookup throws; arguments are passed in constructor
   * order, repository first, then mapper, and each is cast to its expected type.
   */
  override  fun invoke(binding: NoArgBindingKodein): DefaultFilterProvider =
      com.talronor.clm.mobileapp.core.presentation.filter.DefaultFilterProvider(binding.kodein.Instance(object : TypeReference<Architecture.LocalRepository>() {}, null) as Architecture.LocalRepository, binding.kodein.Instance(object : TypeReference<CLMMapperPredicateViewToDataBase>() {}, null) as com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase)
}
