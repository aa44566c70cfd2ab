/*
 * Builds the add-card-details view model for a fragment, passing viewModelOf the serializable
 * stored under BaseFragment.OBJECT_ID.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card.OmvAddCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * If the fragment has no arguments or lacks that key, an empty OmvWalletCardData() is passed
 * instead.
 */
fun BindingKodein.omvAddCardDetailsViewModelFactory(fragment: Fragment) : OmvAddCardDetailsViewModel =
viewModelOf(fragment, OmvAddCardDetailsViewModel::class.java,
fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: OmvWalletContract.OmvWalletCardData()
)
