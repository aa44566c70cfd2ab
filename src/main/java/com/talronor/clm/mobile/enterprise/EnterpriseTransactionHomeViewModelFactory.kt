/*
 * Supplies the transaction home view model for a fragment by calling viewModelOf on it.
 */
package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionHomeViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object EnterpriseTransactionHomeViewModelFactory : Function2<BindingKodein, Fragment, EnterpriseTransactionHomeViewModel> {
    override fun invoke(
        factory: BindingKodein,
        fragment: Fragment
    ): EnterpriseTransactionHomeViewModel {
        // The BindingKodein parameter is unused here; only the fragment is handed on to
        // viewModelOf.
        return fragment.viewModelOf(EnterpriseTransactionHomeViewModel::class.java)
    }

}
