/*
 * Creates the transaction details view model for a fragment through viewModelOf and hands it the
 * object id stored in the fragment's arguments.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.transactions.presentation.details.OmvTransactionDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

import java.io.Serializable

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal object OmvTransactionDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvTransactionDetailsViewModel {
    override fun invoke(bind: BindingKodein, fragment: Fragment): OmvTransactionDetailsViewModel {
        // If the fragment has no arguments or no OBJECT_ID entry, the id falls back to 0L, so the
        // model always receives an id.
        val id: Serializable = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: 0L
        return viewModelOf(fragment, OmvTransactionDetailsViewModel::class.java, id)
    }
}
