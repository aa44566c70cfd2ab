/*
 * Drives the location screen's state by loading location lists from the use case and storing them
 * with the active-filter count and the distance-sort flag. The filter list is mapped to a
 * predicate for each load. After the location update completes, a one-off read fills the list. A
 * live query is held in locationsDisposable and is replaced each time the filter subject emits.
 * Partner and offer refreshes run as completables, and partner locations stream into state.
 * Map-item details are refreshed and observed through a second serial slot, and every subscription
 * is added to disposables.
 */
package com.talronor.clm.mobileapp.location.main

import android.app.Application
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.talronor.clm.mobileapp.location.domain.LocationSearchComponentModel
import com.talronor.clm.mobileapp.location.map.ClmMapItem
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

open class LocationViewModel(val app: Application) : BaseViewModel<LocationContract.LocationState>(app),
    LocationContract.LocationViewModel {
    protected val useCase: LocationContract.LocationUseCase = injector(app).instance()
    private val updatePartners: Completable =
        injector(app).instance(LocationContract.COMPLETABLE_LOCATION_PARTNER)
    private val updateOffers: Completable =
        injector(app).instance(LocationContract.COMPLETABLE_LOCATION_OFFER)

    override val filterPredicate = CLMFilterPredicate()

    protected val mapperPredicate: CLMMapperPredicateViewToDataBase = injector(app).instance()

    /**
     * Resolved from the injector under the search component tag; as a BehaviorSubject it replays
     * its latest list to updateFilters on subscribe, and clearFilter reads that list.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> =
        injector(app).instance(LocationSearchComponentModel.COMPONENT_TAG)

    /**
     * Setting a new subscription here disposes the previous one, so only one live location query
     * runs at a time; being added to disposables, it ends with the view model.
     */
    private val locationsDisposable = SerialDisposable().also { it.addTo(disposables) }

    /**
     * Holds the details observation, so picking another map item stops observing the previously
     * chosen location.
     */
    private val locationDetailsDisposable = SerialDisposable().also { it.addTo(disposables) }

    /**
     * Order matters: the unfiltered fetch starts first, then the filter subject may emit right away
     * and replace it, then the background refreshes start, and every subscription lives in
     * disposables until the view model clears it.
     */
    init {
        updateLocations()
        refreshObserverAndFetchLocation(isObservable = true)
        updateFilters()
        updatePartners()
        updateOffers()
        observePartnerLocation()
    }

    private fun observePartnerLocation() {
        useCase.observePartnerLocation().subscribeBy(
            onNext = { partnerLocations -> setState(state.copy(partnerLocations = partnerLocations)) },
        ).addTo(disposables)
    }

    private fun updatePartners() {
        updatePartners.subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    open fun updateOffers() {
        updateOffers.subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    open fun updateFilters() {
        // Each emission, including the replayed current value, rebuilds the predicate and swaps in
        // a new live query.
        filterDataViews.subscribeWith(
            ViewModelObserver(
                this,
                onNext = { filterDataViews -> refreshObserverAndFetchLocation(filterDataViews, isObservable = true) }
            )
        ).addTo(disposables)
    }

    open fun updateLocations() {
        useCase.updateLocations().subscribeWith(
            ViewModelCompletableObserver(
                viewModel = this,
                onComplete = { refreshObserverAndFetchLocation(isObservable = false) }
            )
        ).addTo(disposables)
    }

    override fun clearFilter() {
        // Emitting the reset list goes through the updateFilters observer, which refetches with
        // the cleared filters.
        val clearList = CLMFilterPredicate.resetListFilter(filterDataViews.value)
        filterDataViews.onNext(clearList)
    }

    protected fun refreshObserverAndFetchLocation(
        filters: List<CLMFilterPredicate.FilterDataViewInterface> = emptyList(),
        isObservable: Boolean = false
    ) {
        // Sort entries are not counted; two active filters plus an active SortDataView give 2.
        val amount = filters.count {
            it.isActive && it !is CLMFilterPredicate.SortDataView
        }
        val sortDistance = isSortDistance(filters)
        val predicate = getPredicate(filters)
        // The observable path replaces the serial slot and updates state on every emission, while
        // the other path reads the list once and sets state a single time.
        if (isObservable) {
            locationsDisposable.set(useCase.getLocationObservableList(predicate)
                .subscribeWith(ViewModelObserver(
                    viewModel = this,
                    onNext = {
                        setState(
                            state.copy(
                                locations = it,
                                activeFilter = amount,
                                isSortDistance = sortDistance
                            )
                        )
                    }
                )))
        } else {
            val list = useCase.getLocationList(predicate)
            setState(state.copy(locations = list, activeFilter = amount, isSortDistance = sortDistance))
        }
    }

    open fun isSortDistance(filters: List<CLMFilterPredicate.FilterDataViewInterface>): Boolean =
        filters.any {
            // Distance sort is on when any SortDataView has its first option tab checked; an empty
            // list gives false.
            it is CLMFilterPredicate.SortDataView && it.optionTabs[0].isChecked
        }

    /**
     * The predicate may be null and is passed as is to the use case.
     */
    open fun getPredicate(filters: List<CLMFilterPredicate.FilterDataViewInterface>): Predicate? =
        mapperPredicate.mapperViewToFilter(filters)

    override fun getLocationDetails(mapItem: WeakReference<ClmMapItem>) {
        // Requests a refresh of this location; its errors and completion are ignored.
        useCase.updateLocation(mapItem.get()?.location?.id!!)
            .subscribeBy(
                onError = { },
                onComplete = { }
            )
            .addTo(disposables)

        // Observes the same id; each non-null value is written into the map item, if still
        // referenced, and into locationDetails.
        locationDetailsDisposable.set(useCase.observeLocation(mapItem.get()?.location!!.id)
            .subscribeBy(
                onError = { },
                onNext = {
                    if (it.value != null) {
                        mapItem.get()?.location = it.value!!
                        setState(state.copy(locationDetails = it.value))
                    }
                }
            )
            )

    }

    override fun getOffersLocation(partnerId: String): List<LocationRelatedItem> {
        // The list comes from the injector, using partnerId as the binding argument, rather than
        // from the use case.
        return injector(app)
            .with(partnerId)
            .instance()
    }

    /**
     * State starts as a default LocationState until the first fetch sets it.
     */
    override fun getDefaultViewState() = LocationContract.LocationState()
}
