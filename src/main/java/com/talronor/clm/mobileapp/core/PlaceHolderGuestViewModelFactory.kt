/*
 * Produces the PlaceHolderGuestViewModel for a fragment through viewModelOf, seeding it with the
 * view state stored in the fragment's arguments under BaseFragment.OBJECT_ID. When that entry is
 * missing, null or of another type, a default guest-login state built from string and drawable
 * resources is used instead.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestViewModel
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.bindings.BindingKodein

object PlaceHolderGuestViewModelFactory :
    Function2<BindingKodein, Fragment, PlaceHolderGuestViewModel> {
  override  fun invoke(
    binding: BindingKodein,
    fragment: Fragment,
  ): PlaceHolderGuestViewModel {
    val viewModel: PlaceHolderGuestViewModel
    // A null arguments bundle makes this expression null, and null is not a
    // PlaceHolderGuestViewState, so that case also takes the default branch.
    if (fragment.arguments?.get(BaseFragment.OBJECT_ID) is PlaceHolderGuestContract.PlaceHolderGuestViewState) {
      // The entry is read a second time for the cast; the type check just above ensures this cast
      // succeeds.
      viewModel = viewModelOf(fragment, PlaceHolderGuestViewModel::class.java,
          fragment.arguments?.get(BaseFragment.OBJECT_ID) as com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract.PlaceHolderGuestViewState)
    } else {
      // No state passed in the arguments: fall back to the guest login placeholder
      viewModel = viewModelOf(fragment, PlaceHolderGuestViewModel::class.java,
          com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract.PlaceHolderGuestViewState(
          com.talronor.clm.mobileapp.core.`R`.string.labels_cma_core_quest_login, null,
          com.talronor.clm.mobileapp.core.`R`.string.labels_cma_core_quest_login_description,
          com.talronor.clm.mobileapp.core.`R`.drawable.empty_state_search))
    }
    return viewModel
  }
}
