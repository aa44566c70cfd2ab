/*
 * Builds the customer card-details view model for the given fragment through viewModelOf.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.customer_card_details.OmvCustomerCardDetailsViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Unlike the add-card and card-details factories, this one reads no extra value from the
 * fragment's arguments.
 */
fun BindingKodein.omvCustomerCardDetailsViewModelFactory(fragment: Fragment) : OmvCustomerCardDetailsViewModel =
    viewModelOf(fragment, OmvCustomerCardDetailsViewModel::class.java)
