/*
 * Creates the card-details view model for a fragment, passing the string stored under
 * BaseFragment.OBJECT_ID in its arguments.
 */
package com.talronor.clm.mobileapp.payments

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.payments.presentation.carddetails.CardDetailsViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object CardDetailsViewModelFactory: (BindingKodein, Fragment) -> CardDetailsViewModel {

    override fun invoke(factory: BindingKodein, fragment: Fragment): CardDetailsViewModel {
        // getString gives null for a missing key or a non-string value. Both cases, and a missing
        // bundle, become an empty string.
        val argument = fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
        return fragment.viewModelOf(CardDetailsViewModel::class.java, argument)
    }
}
