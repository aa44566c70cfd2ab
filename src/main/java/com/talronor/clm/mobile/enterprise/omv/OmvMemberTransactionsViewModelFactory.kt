/*
 * Creates the member-transactions view model from a Long id in the fragment's arguments, scoped to
 * the hosting activity rather than the fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.OmvMemberTransactionsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMemberTransactionsViewModelFactory : (BindingKodein, Fragment) -> OmvMemberTransactionsViewModel {

    override fun invoke(it: BindingKodein, fragment: Fragment): OmvMemberTransactionsViewModel {
        // requireActivity throws if the fragment is not attached, so this factory must run after
        // attachment.
        val activity = fragment.requireActivity()
        // The id falls back to 0 both when arguments are null and when the key is absent, because
        // getLong defaults to 0.
        val id = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        return viewModelOf(activity, OmvMemberTransactionsViewModel::class.java, id)
    }
}
