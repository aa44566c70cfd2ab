/*
 * Produces the StatusDialogViewModel for a fragment via viewModelOf, starting from the
 * StatusDialogViewState stored under BaseFragment.OBJECT_ID in the fragment's arguments.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object StatusDialogViewModelFactory :
    Function2<BindingKodein, Fragment, StatusDialogViewModel> {
  override  fun invoke(
    binding: BindingKodein,
    fragment: Fragment,
  ): StatusDialogViewModel {
    val viewModel: StatusDialogViewModel
    // Missing arguments, a missing entry or an entry of another type all fail this check, so the
    // dialog falls back to a default state.
    if (fragment.arguments?.get(BaseFragment.OBJECT_ID) is StatusDialogContract.StatusDialogViewState) {
      viewModel = viewModelOf(fragment, StatusDialogViewModel::class.java,
          fragment.arguments?.get(BaseFragment.OBJECT_ID) as com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract.StatusDialogViewState)
    } else {
      // No state passed in the arguments: fall back to an empty status dialog
      viewModel = viewModelOf(fragment, StatusDialogViewModel::class.java,
          com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract.StatusDialogViewState(
          title = "",   description = "",   imageRes = com.talronor.clm.mobileapp.core.`R`.drawable.empty_state_search))
    }
    return viewModel
  }
}
