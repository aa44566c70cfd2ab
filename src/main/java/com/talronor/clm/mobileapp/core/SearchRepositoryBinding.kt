/*
 * Builds a SearchRepository around the untagged instance bound to LocalRepositoryTypeReference,
 * and resolves that dependency from the container on every invocation.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.search.SearchRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object SearchRepositoryBinding : (NoArgBindingKodein) -> SearchRepository {
  override fun invoke(binding: NoArgBindingKodein): SearchRepository =
    SearchRepository( binding.kodein.Instance(LocalRepositoryTypeReference(), null) )
}
