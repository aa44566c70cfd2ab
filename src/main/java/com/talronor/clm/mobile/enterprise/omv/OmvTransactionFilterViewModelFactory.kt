/*
 * Creates the transaction filter view model for a fragment through viewModelOf. Unlike the details
 * factory, it reads nothing from the fragment's arguments and passes no id.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.filter.OmvTransactionFilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal object OmvTransactionFilterViewModelFactory : (BindingKodein, Fragment) -> OmvTransactionFilterViewModel {
    override fun invoke(bind: BindingKodein, fragment: Fragment): OmvTransactionFilterViewModel {
        return viewModelOf(fragment, OmvTransactionFilterViewModel::class.java)
    }
}
