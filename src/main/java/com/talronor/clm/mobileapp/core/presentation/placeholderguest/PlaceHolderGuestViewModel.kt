/*
 * View model for the guest placeholder screen. Its init replaces the default empty view state with
 * the state passed to the constructor. So observers see the injected title, description, image and
 * bottom-menu flag, not the defaults.
 */
package com.talronor.clm.mobileapp.core.presentation.placeholderguest

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

class PlaceHolderGuestViewModel(
        val app: Application,
        viewState: PlaceHolderGuestContract.PlaceHolderGuestViewState
) : BaseViewModel<PlaceHolderGuestContract.PlaceHolderGuestViewState>(app), PlaceHolderGuestContract.PlaceHolderGuestViewModel {
    override fun getDefaultViewState(): PlaceHolderGuestContract.PlaceHolderGuestViewState = PlaceHolderGuestContract.PlaceHolderGuestViewState()

    init {
        setState(viewState)
    }
}
