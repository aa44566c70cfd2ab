/*
 * Builds a SearchUseCase from four provider bindings; each binding type is inferred from the
 * parameter it fills.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.search.SearchUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object SearchUseCaseFactory : (NoArgBindingKodein) -> SearchUseCase {
    /**
     * Named arguments keep each resolved instance tied to its parameter, whatever order the
     * constructor declares them in.
     */
    override fun invoke(provider: NoArgBindingKodein): SearchUseCase = SearchUseCase(
        searchRepository = provider.instance(),
        schedulerApplier = provider.instance(),
        applicationState = provider.instance(),
        predicateFactory = provider.instance()
    )
}
