package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.OmvWalletViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

// Shared with the hosting activity
fun BindingKodein.omvWalletViewModelFactory(fragment: Fragment) : OmvWalletViewModel =
viewModelOf(fragment.requireActivity(), OmvWalletViewModel::class.java)
