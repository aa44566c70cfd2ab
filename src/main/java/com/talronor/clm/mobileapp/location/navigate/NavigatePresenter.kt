/*
 * Drives the navigate map screen. It forwards location-details state from the view model to the
 * view and turns FAB presses into current-location updates on the view model. Lifecycle events tie
 * it to its owner: ON_CREATE registers it with the callbacks handler, ON_START asks the view model
 * to refresh the location, and ON_DESTROY unregisters it and disposes the FAB subscription made in
 * init.
 */
package com.talronor.clm.mobileapp.location.navigate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.location.LocationContract
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class NavigatePresenter(
    private val view: LocationContract.NavigateScreen,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler,
    viewModel: LocationContract.LocationDetailsViewModel,
    private val tracking: TrackingContract.LocationTracking
) : BasePresenter<LocationContract.LocationDetailsState, LocationContract.LocationDetailsViewModel>(viewModel, uiEventHandler), LocationContract.NavigatePresenter, Architecture.CLMCallback {

    /**
     * FAB stream subscription created in init, released only in onDestroy.
     */
    private var subscription: Disposable? = null

    init {
        // Each FAB press emits the last known device location, if any.
        subscription = view
            .onFabPressed()
            .flatMap {
                Observable.create<LatLng> { emitter ->
                    tracking.lastLocation {
                        it.addOnSuccessListener { location ->
                            location?.let {
                                // Emits only for a non-null location; a press with no known
                                // location leaves the view model untouched.
                                emitter.onNext(LatLng(location.latitude, location.longitude))
                            }
                        }
                    }
                }
            }
            .subscribe { viewModel.locationCurrentLocation(it) }
    }

    override fun onViewStateChanged(state: LocationContract.LocationDetailsState) {
        super.onViewStateChanged(state)
        // Runs on every state change, so map setup always precedes render.
        view.initMaps()
        view.render(state)
    }

    override fun mapDisplayed() {
        viewModel.mapDisplayed()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(this)

        // Skips disposal when there is no subscription or it is already disposed.
        if (subscription != null && !subscription!!.isDisposed) {
            subscription?.dispose()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with removeCallback in onDestroy.
        callbacksHandler.addCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewModel.refreshLocation()
    }

}
