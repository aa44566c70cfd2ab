package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.offer.presentation.OfferFilter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import android.app.Application

import io.reactivex.subjects.BehaviorSubject

internal object OfferFiltersProvider : (NoArgBindingKodein) -> BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {
    /**
     * Resolves OfferFilter from the container (bound per Application) and returns the subject its
     * initFilters builds.
     */
    override fun invoke(provider: NoArgBindingKodein) = provider.with(provider.instance<Application>()).instance<OfferFilter>().initFilters()
}
