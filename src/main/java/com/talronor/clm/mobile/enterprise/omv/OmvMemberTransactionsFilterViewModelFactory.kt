/*
 * Supplies the filter view model for a given fragment through viewModelOf, without resolving
 * anything from the Kodein context.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.details.transactions.filter.OmvMemberTransactionsFilterViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvMemberTransactionsFilterViewModelFactory : Function2<BindingKodein, Fragment, OmvMemberTransactionsFilterViewModel> {
    /**
     * viewModelOf receives the fragment and the class token, so how the model is scoped and reused
     * depends on that helper.
     */
    override operator fun invoke(bindingKodein: BindingKodein, fragment: Fragment): OmvMemberTransactionsFilterViewModel =
        viewModelOf(fragment, OmvMemberTransactionsFilterViewModel::class.java)
}
