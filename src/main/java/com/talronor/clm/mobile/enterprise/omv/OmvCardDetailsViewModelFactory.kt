/*
 * Builds the card-details view model for a fragment, passing viewModelOf the serializable stored
 * under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.OmvCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * If the fragment has no arguments or lacks that key, the Long 0L is passed instead.
 */
fun BindingKodein.omvCardDetailsViewModelFactory(fragment: Fragment) : OmvCardDetailsViewModel =
viewModelOf(fragment, OmvCardDetailsViewModel::class.java,
fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: 0L)
