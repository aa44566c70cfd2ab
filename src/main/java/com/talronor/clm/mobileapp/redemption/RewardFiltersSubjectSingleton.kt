/*
 * Kodein binding function that resolves the RewardFilters instance from the container and returns
 * the BehaviorSubject made by its initFilters(). A BehaviorSubject hands each new subscriber its
 * latest list of filter predicates first, then later updates.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardFilters
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.subjects.BehaviorSubject

internal object RewardFiltersSubjectSingleton : (NoArgBindingKodein) -> BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {

    override fun invoke(ctx: NoArgBindingKodein): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {
        // The anonymous TypeReference subclass keeps the generic type at runtime, and the null tag
        // selects the untagged binding.
        return ctx.kodein.Instance(object : TypeReference<RewardFilters>() {}, null).initFilters()
    }
}
