/*
 * Supplies the edit-card view model for a Fragment by passing the view model class and an object
 * id to viewModelOf.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit.OmvEditCardDetailsViewModel
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object OmvEditCardDetailsViewModelFactory : (BindingKodein, Fragment) -> OmvEditCardDetailsViewModel {

    /**
     * The id falls back to 0 when the Fragment has no arguments or no OBJECT_ID entry.
     */
    override fun invoke(kodein: BindingKodein, arg: Fragment): OmvEditCardDetailsViewModel = arg.viewModelOf(
        OmvEditCardDetailsViewModel::class.java,
        arg.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: 0
    )
}
