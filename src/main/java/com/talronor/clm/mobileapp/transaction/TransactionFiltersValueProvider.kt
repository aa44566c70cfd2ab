/*
 * Resolves the bound TransactionFilter, calls initFilters() and reads the subject's current value,
 * so callers get the filter list of that moment.
 */
package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/**
 * Returns a snapshot of the current filters, not the live stream.
 */
internal object TransactionFiltersValueProvider :
    (NoArgBindingKodein) -> List<CLMFilterPredicate.FilterDataViewInterface>? {
    /**
     * The result is null when the subject has not emitted yet, hence the nullable return type.
     */
    override fun invoke(singleton: NoArgBindingKodein): List<CLMFilterPredicate.FilterDataViewInterface>? =
        (singleton as KodeinAwareBase).kodein.Instance(TransactionFilterRef27(), null).initFilters().value
}
