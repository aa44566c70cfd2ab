/*
 * Creates the confirmation view model for a fragment and passes viewModelOf the
 * BasketConfirmationArgs stored under BaseFragment.OBJECT_ID in the fragment's arguments. The
 * Kodein parameter is not used.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketConfirmationViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val BasketConfirmationViewModelFactory: Function2<BindingKodein, Fragment, BasketConfirmationViewModel> = { _, fragment ->
    val args: BasketContract.BasketConfirmationArgs = fragment.run {
        // If the arguments or that entry are missing, the null reaches a non-null cast and throws,
        // so the fragment must be opened with these args.
        arguments?.getSerializable(BaseFragment.OBJECT_ID) as BasketContract.BasketConfirmationArgs
    }

    viewModelOf(fragment, BasketConfirmationViewModel::class.java, args)
}
