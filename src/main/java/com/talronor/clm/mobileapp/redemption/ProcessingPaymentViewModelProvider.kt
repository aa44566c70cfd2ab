/*
 * Kodein factory that returns a fragment-scoped ProcessingPaymentViewModel. Its first dialog state
 * comes from the fragment's OBJECT_ID argument, or from a built-in fallback state when that
 * argument is absent or of another type.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.processingpayment.ProcessingPaymentViewModel
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ProcessingPaymentViewModelProvider :
    Function2<BindingKodein, Fragment, ProcessingPaymentViewModel> {
    override fun invoke(bindingKodein: BindingKodein, fragment: Fragment): ProcessingPaymentViewModel {
        // The is check is false for null arguments, a missing key or a value of another type. The
        // cast repeats the lookup because a call result cannot be smart-cast.
        return if (fragment.arguments?.get(BaseFragment.OBJECT_ID) is StatusDialogContract.StatusDialogViewState) {
            viewModelOf(
                fragment,
                ProcessingPaymentViewModel::class.java,
                fragment.arguments?.get(BaseFragment.OBJECT_ID) as StatusDialogContract.StatusDialogViewState
            )
        } else {
            // Fallback state: empty text fields, a null third value and the empty search
            // illustration from the core module's drawables.
            viewModelOf(
                fragment,
                ProcessingPaymentViewModel::class.java,
                StatusDialogContract.StatusDialogViewState(
                    "",
                    null,
                    "",
                    com.talronor.clm.mobileapp.core.R.drawable.empty_state_search
                )
            )
        }
    }
}
