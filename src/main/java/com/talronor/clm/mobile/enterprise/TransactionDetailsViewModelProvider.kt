/*
 * A Kodein factory that gets the EnterpriseTransactionDetailsViewModel for a given Fragment
 * through viewModelOf, keyed by a transaction id read from the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object TransactionDetailsViewModelProvider :
    Function2<BindingKodein, Fragment, EnterpriseTransactionDetailsViewModel> {
    override fun invoke(factory: BindingKodein, fragment: Fragment): EnterpriseTransactionDetailsViewModel {
        // Null arguments yield 0L, and Bundle.getLong also returns 0 when OBJECT_ID is absent, so
        // both cases reach viewModelOf as id 0.
        val transactionId = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        return fragment.viewModelOf(EnterpriseTransactionDetailsViewModel::class.java, transactionId)
    }
}
