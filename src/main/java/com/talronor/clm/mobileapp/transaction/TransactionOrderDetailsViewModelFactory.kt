/*
 * Builds the TransactionOrderDetailsViewModel for a fragment through the viewModelOf helper,
 * passing the object id from the fragment's arguments; unlike TransactionsViewModelFactory, the
 * fragment itself is the receiver.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.transaction.presentation.TransactionOrderDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object TransactionOrderDetailsViewModelFactory :
    (BindingKodein, Fragment) -> TransactionOrderDetailsViewModel {
    /**
     * A missing arguments bundle gives 0L, and so does a bundle without OBJECT_ID, because
     * Bundle.getLong defaults to 0.
     */
    override fun invoke(
        factory: BindingKodein,
        fragment: Fragment
    ): TransactionOrderDetailsViewModel =
            fragment.viewModelOf(
                TransactionOrderDetailsViewModel::class.java,
                fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
            )
}
