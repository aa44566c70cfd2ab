/*
 * Resolves the TransactionFilter bound in the container and returns the BehaviorSubject from its
 * initFilters() call, so each new subscriber first gets the latest filter list the subject holds.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.subjects.BehaviorSubject

/**
 * Hands out the filter stream that TransactionFilter.initFilters() builds.
 */
internal object TransactionFiltersSubjectProvider :
    (NoArgBindingKodein) -> BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> {
    /**
     * The cast throws ClassCastException when the binding receiver is not a KodeinAwareBase.
     */
    override fun invoke(singleton: NoArgBindingKodein): BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> =
        (singleton as KodeinAwareBase).kodein.Instance(TransactionFilterRef26(), null).initFilters()
}
