/*
 * Builds a TransactionFilter from four untagged container bindings: the Application, the
 * parameters use case, the transaction use case and a PredicateFactory. All four are looked up
 * again each time this provider runs, in the order the constructor takes them.
 */
package com.talronor.clm.mobileapp.transaction

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.transaction.presentation.TransactionFilter
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object TransactionFilterProvider : (NoArgBindingKodein) -> TransactionFilter {
    override fun invoke(provider: NoArgBindingKodein): TransactionFilter =
        TransactionFilter(
            provider.kodein.Instance(object : TypeReference<Application>() {}, null),
            provider.kodein.Instance(object : TypeReference<ParametersContract.ParametersUseCase>() {}, null),
            provider.kodein.Instance(object : TypeReference<TransactionContract.TransactionUseCase>() {}, null),
            provider.kodein.Instance(object : TypeReference<PredicateFactory>() {}, null)
        )
}
