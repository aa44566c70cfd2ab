/*
 * Builds the member transaction-details view model for a fragment. It reads the serializable value
 * stored under BaseFragment.OBJECT_ID in the fragment's arguments and passes it to viewModelOf as
 * the extra argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.details.OmvMemberTransactionDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMemberTransactionDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvMemberTransactionDetailsViewModel {
    override fun invoke(it: BindingKodein, fragment: Fragment): OmvMemberTransactionDetailsViewModel {
        // Falls back to an empty wrapper when no details were passed in the arguments
        val id = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: OmvHouseholdContract.OmvTransactionDetailsWrapper(null)
        // The fragment itself is passed as the owner here, whereas the member-transactions list
        // factory passes the hosting activity.
        return viewModelOf(fragment, OmvMemberTransactionDetailsViewModel::class.java, id)
    }
}
