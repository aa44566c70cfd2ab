/*
 * Obtains the TransactionsViewModel through viewModelOf called on the fragment's host activity
 * rather than on the fragment.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object TransactionsViewModelFactory : (BindingKodein, Fragment) -> TransactionsViewModel {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, and unlike
     * the detail factories no object id is passed.
     */
    override fun invoke(factory: BindingKodein, fragment: Fragment): TransactionsViewModel =
            fragment.requireActivity().viewModelOf(TransactionsViewModel::class.java)
}
