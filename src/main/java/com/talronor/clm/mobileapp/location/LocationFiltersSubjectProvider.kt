/*
 * Kodein provider for the filter list stream: it resolves LocationFilters from the container and
 * returns the BehaviorSubject produced by calling initFilters() on it.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.location.main.LocationFilters
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.subjects.BehaviorSubject

internal object LocationFiltersSubjectProvider : (NoArgBindingKodein) -> BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {
    override fun invoke(bindingKodein: NoArgBindingKodein): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = bindingKodein.run {
        // LocationFilters is resolved again on every invoke, so whether the same instance backs
        // each subject depends on how that type is bound.
        instance<LocationFilters>().initFilters()
    }
}
