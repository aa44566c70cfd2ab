/*
 * Connects the location screen to its view model and router: offer lookups go to the view model,
 * navigation requests become router routes, and each state passed to onViewStateChanged is
 * rendered on the view.
 */
package com.talronor.clm.mobileapp.location.main

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem

open class LocationPresenter(val view: LocationContract.LocationScreen, val router: Architecture.Router, viewModel: LocationContract.LocationViewModel, uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<LocationContract.LocationState, LocationContract.LocationViewModel>(viewModel, uiEventHandler),
        LocationContract.LocationPresenter {

    override fun getOffersLocation(partnerId: String): List<LocationRelatedItem> {
        // Returns the view model's list as is, with no filtering or caching in the presenter.
        return viewModel.getOffersLocation(partnerId)
    }

    override fun toDetails(code: String) {
        // The second element of the pair is always null here, so the offer route receives only the
        // offer code.
        router.nextScreen(LocationContract.LocationRoute.OfferRoute(Pair(code,null)))
    }

    /**
     * If showMenu is true this opens NavigateRoute, otherwise WebBridgeRoute. Both routes get the
     * same locationId.
     */
    override fun toNavigate(locationId: Long, showMenu:Boolean) {
        showMenu.let{
            if(showMenu){
                router.nextScreen(LocationContract.LocationRoute.NavigateRoute(locationId))
            }else{
                router.nextScreen(LocationContract.LocationRoute.WebBridgeRoute(locationId))
            }
        }
    }

    override fun onViewStateChanged(state: LocationContract.LocationState) {
        view.render(state)
    }
}
