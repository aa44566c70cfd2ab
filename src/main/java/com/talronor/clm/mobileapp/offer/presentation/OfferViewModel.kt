/*
 * Drives the offers screen by holding an OfferViewState and rebuilding it from reactive streams
 * that the use cases supply. For a logged-in user, construction starts sync and network state
 * tracking, subscribes to the shared filter subject, starts the offer and coupon updates and loads
 * the list; a guest only gets isGuest set. Each filter change goes through
 * refreshObserverAndGetOffer. That method turns the filter views into database predicates,
 * combines the offer and coupon queries and publishes a merged list of pairs, sorted by name,
 * through GetOffersObserver. Every subscription is added to disposables.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.Offer
import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

/**
 * argAdapter picks the tab predicate in refreshObserverAndGetOffer: 1 adds the active-offer
 * predicate, 2 adds the special-offer predicate, and any other value adds none.
 */
open class OfferViewModel(val app: Application, val argAdapter: Int) : BaseViewModel<OfferContract.OfferViewState>(app), OfferContract.OfferViewModel {

    protected val useCase: OfferContract.OfferUseCase = app.injector().instance()
    protected val useCaseDetails: OfferContract.OfferDetailsUseCase = app.injector().instance()
    private val couponUseCase: OfferContract.CouponUseCase = app.injector().instance()
    private val tokenRepository: Architecture.TokenRepository = app.injector().instance()
    /**
     * offerFilter rebuilds this on every refresh from the current filter views, and the coupon
     * query is built from it.
     */
    var filterCoupon: List<CLMFilterPredicate.FilterDataViewInterface> = listOf()

    /**
     * This observer is injected once with this view model, while a new GetOffersObserver is
     * fetched for each refresh.
     */
    private val updateOffersObserver: Observers.UpdateOffersObserver = app.injector().with(this).instance()
    private val dateFormatter: ClmDateFormatter = app.injector().instance()
    protected val mapper: CLMMapperPredicateViewToDataBase = app.injector().instance()
    protected val offerFilter: OfferFilter = app.injector().with(app).instance()
    /**
     * The subject is shared under the search component tag, and as a BehaviorSubject it hands its
     * latest list, if it has one, to the subscriber in init straight away.
     */
    private val filterDataViews: BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>> = app.injector().instance(tag = OfferSearchComponentModel.COMPONENT_TAG)
    /**
     * Holds the current combined offers subscription so the next refresh can drop it before
     * starting a new one.
     */
    private var offersDisposable: Disposable? = null


    override fun getDefaultViewState(): OfferContract.OfferViewState {
        return OfferContract.OfferViewState()
    }

    init {
        // A guest only gets isGuest set, and none of the streams below are subscribed, so offers
        // and coupons stay at their default state.
        if (!tokenRepository.isLoggedIn()) {
            this.state = state.copy(isGuest = true)
        } else {
            launchSyncStateObservables()

            filterDataViews
                    .subscribeWith(ViewModelObserver<List<CLMFilterPredicate.FilterDataViewInterface>>(this, onNext = { refreshObserverAndGetOffer(it) }))
                    .addTo(disposables)

            // The update completable is turned into an observable so it fits UpdateOffersObserver,
            // which logs when it completes.
            useCase.updateOffers()
                    .toObservable<Any>()
                    .subscribeWith(updateOffersObserver)
                    .addTo(disposables)

            // This call loads with an empty filter list, so activeFilter becomes 0 and only the
            // tab predicate applies.
            refreshObserverAndGetOffer()
            updateCoupon()
        }
    }

    open fun updateCoupon() {
        // Coupon refresh results reach the view model only through ViewModelCompletableObserver,
        // and nothing is posted on success.
        couponUseCase.updateCoupons()
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
    }

    private fun launchSyncStateObservables() {
        // Any sync value other than DONE_SYNCING or SYNCING is shown as "ERROR SYNCING", and any
        // network value other than CONNECTED or WIFI is shown as "disconnected".
        useCase
                .getSyncState()
                .subscribeWith(ViewModelObserver(this, onNext =
                    { syncState ->
                        state = state.copy(stateSync =
                            when (syncState) {
                                ApplicationContract.ApplicationState.SyncState.DONE_SYNCING -> "DONE"
                                ApplicationContract.ApplicationState.SyncState.SYNCING -> "SYNCING"
                                else -> "ERROR SYNCING"
                            }
                        )
                    }
                ))
                .addTo(disposables)

        useCase
                .getNetworkState()
                .subscribeWith(ViewModelObserver(this, onNext =
                    { networkState ->
                        state = state.copy(stateNetwork =
                            when (networkState) {
                                ApplicationContract.ApplicationState.NetworkState.CONNECTED -> "connected"
                                ApplicationContract.ApplicationState.NetworkState.WIFI -> "wifi"
                                else -> "disconnected"
                            }
                        )
                    }
                ))
                .addTo(disposables)
    }

    /**
     * Each call replaces the previous combined subscription in disposables and resets
     * activeFilterCount to the number of active filter views.
     */
    open fun refreshObserverAndGetOffer(filterViews: List<CLMFilterPredicate.FilterDataViewInterface> = listOf()) {
        // For example, three views with two of them active gives activeFilter = 2.
        val activeFilterCount = filterViews.count { it.isActive }
        state = state.copy(activeFilter = activeFilterCount)
        // A fresh observer is fetched for each call, because the previous one is dropped a few
        // lines below.
        val getOffersObserver: Observers.GetOffersObserver = app.injector().with(this).instance()
        filterCoupon = offerFilter.createFilterCoupon(filterViews, mapper.predicateFactory)
        // Only the first sort view counts, and when none exists the merged list falls back to
        // ascending name order.
        val sortDataView = filterViews.find { it is CLMFilterPredicate.SortDataView } as? CLMFilterPredicate.SortDataView
        val tabPredicate = when (argAdapter) {
            1 -> listOf(useCase.getPredicateActive())
            2 -> listOf(useCase.getPredicateForSpecial())
            else -> listOf()
        }

        // The tab predicate is passed as an extension so it applies alongside the user's filters.
        val predicate = mapper.mapperViewToFilter(filterViews, extensionPredicate = tabPredicate)
        // Removing the old subscription from the composite also disposes it, so the old query
        // stops pushing lists into state before the new one starts.
        offersDisposable?.let { disposables.remove(it) }
        // combineLatest emits only after both queries have emitted once, and then again whenever
        // either one emits, rebuilding the whole list each time.
        Observable.combineLatest(
                useCase.getOffers(predicate),
                couponUseCase.getCoupons(mapper.mapperViewToFilter(filterCoupon)),
                BiFunction<List<Offer>, List<Coupon>, List<Pair<Offer?, Coupon?>>>
                { offers, coupons ->

                    fun nameOf(pair: Pair<Offer?, Coupon?>) =
                            if (pair.first != null) pair.first!!.name else pair.second!!.typeName

                    val retList: MutableList<Pair<Offer?, Coupon?>> = mutableListOf()

                    // This finds the offer/coupon type filter, and if several items are checked,
                    // the fieldValue of the last checked one wins.
                    val filterOfOffSrc = filterViews.find { it is CLMFilterPredicate.SingleChoiceFilterDataView && it.packagePredicate == "OFFER_MODELS" } as? CLMFilterPredicate.SingleChoiceFilterDataView
                    var filterOfOffStr = ""
                    filterOfOffSrc?.itemList?.let { items -> items.forEach { if (it.isChecked) filterOfOffStr = it.fieldValue } }

                    // "O" keeps only offers, "C" only coupons, nothing checked keeps both
                    if (filterOfOffStr == "O" || filterOfOffStr == "") {
                        for (offer in offers) {
                            retList.add(Pair(offer, null))
                        }
                    }
                    // Any value other than "O", "C" or empty matches neither branch, so the list
                    // stays empty.
                    if (filterOfOffStr == "C" || filterOfOffStr == "") {
                        for (coupon in coupons) {
                            retList.add(Pair(null, coupon))
                        }
                    }


                    if (sortDataView != null) {
                        // The order defaults to ascending, and the last checked option tab sets
                        // it, so with no tab checked the list is sorted A to Z.
                        var filterData: Order = Order.ASCENDING
                        for (item in sortDataView.optionTabs) {
                            if (item.isChecked) {
                                filterData = item.order
                            }
                        }
                        if (filterData == Order.ASCENDING) {
                            // The if/else is the lambda's last expression, so the sorted copy is
                            // what combineLatest emits, and retList itself stays unsorted.
                            retList.sortedWith(Comparator { o1, o2 -> compareValues(nameOf(o1), nameOf(o2)) })
                        } else {
                            retList.sortedWith(Comparator { o1, o2 -> compareValues(nameOf(o2), nameOf(o1)) })
                        }
                    } else {
                        retList.sortedWith(Comparator { o1, o2 -> compareValues(nameOf(o1), nameOf(o2)) })
                    }
                })
                .subscribeWith(getOffersObserver)
                .also { offersDisposable = it }
                .addTo(disposables)
    }

    /**
     * Each interface joins Observer and Disposable, so subscribeWith returns a value that addTo
     * can register in disposables.
     */
    interface Observers {
        interface UpdateOffersObserver : Observer<Any>, Disposable
        interface GetOffersObserver : Observer<List<Pair<Offer?, Coupon?>>>, Disposable
    }

    inner class UpdateOffersObserver : ViewModelObserver<Any>(this@OfferViewModel), Observers.UpdateOffersObserver {
        override fun onComplete() {
            super.onComplete()
            ClmLogger.log("update offers completed")
        }
    }

    inner class GetOffersObserver : ViewModelObserver<List<Pair<Offer?, Coupon?>>>(this@OfferViewModel), Observers.GetOffersObserver {
        override fun onComplete() {
            super.onComplete()
            ClmLogger.log("get offers completed")
        }

        override fun onNext(t: List<Pair<Offer?, Coupon?>>) {
            super.onNext(t)
            // Each emission replaces the whole offers list in state.
            state = state.copy(offers = t)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * ActivateSuccessResult is posted only after acceptOffer completes, and an error goes through
     * ViewModelCompletableObserver without posting it.
     */
    override fun activateOffer(code: String) {
        useCaseDetails.acceptOffer(code)
                .subscribeWith(ViewModelCompletableObserver(this) {
                    postEvent(OfferContract.ActivateSuccessResult())
                }).addTo(disposables)
    }
}
