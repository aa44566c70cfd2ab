/*
 * Connects the map screen to the location view model. Each new state is passed to the view to
 * render, and details requests for a map item go straight to the view model.
 */
package com.talronor.clm.mobileapp.location.map

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import java.lang.ref.WeakReference

open class LocationMapPresenter(val view: LocationContract.LocationMapScreen,
                                viewModel: LocationContract.LocationViewModel,
                                val router: Architecture.Router,
                                uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<LocationContract.LocationState, LocationContract.LocationViewModel>(viewModel, uiEventHandler), LocationContract.LocationMapPresenter {

    override fun onViewStateChanged(state: LocationContract.LocationState) {
        view.render(state)
    }

    /**
     * The item is passed on unchanged, still wrapped in its WeakReference.
     */
    override fun getLocationDetails(it: WeakReference<ClmMapItem>){
        viewModel.getLocationDetails(it)
    }
}
