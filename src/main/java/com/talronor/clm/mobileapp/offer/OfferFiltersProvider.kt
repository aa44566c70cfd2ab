package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

import io.reactivex.subjects.BehaviorSubject

internal object OfferFiltersProvider : (NoArgBindingKodein) -> BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {
    /**
     * Resolves OfferFilter from the container and returns the subject its initFilters builds.
     */
    override fun invoke(provider: NoArgBindingKodein) = provider.instance<OfferFilter>().initFilters()
}
