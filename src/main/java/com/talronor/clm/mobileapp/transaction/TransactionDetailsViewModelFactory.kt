/*
 * Builds the TransactionDetailsViewModel for a fragment through the viewModelOf helper, handing it
 * the object id stored in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object TransactionDetailsViewModelFactory :
    (BindingKodein, Fragment) -> TransactionDetailsViewModel {
    /**
     * With no arguments bundle the id falls back to 0L, and Bundle.getLong also returns 0 when
     * OBJECT_ID is absent, so both cases give an id of 0.
     */
    override fun invoke(factory: BindingKodein, fragment: Fragment): TransactionDetailsViewModel =
            fragment.viewModelOf(
                TransactionDetailsViewModel::class.java,
                fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
            )
}
