/*
 * Keeps the coupon screen's view state up to date from four streams of the coupon use case. Sync
 * and network states are turned into text labels, and the coupon list is placed into the state. An
 * update request is also started. All subscriptions begin during construction. The fields they use
 * are declared above the init block, which matters because Kotlin runs initializers in the order
 * they are written.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

class CouponViewModel(private val app: Application) : BaseViewModel<OfferContract.CouponViewState>(app), OfferContract.CouponViewModel {

    /**
     * These interfaces let the injector supply the observers by type, each as both an observer and
     * a Disposable.
     */
    interface Observers {

        interface UpdateCouponsObserver : CompletableObserver, Disposable
        interface GetCouponsObserver : Observer<List<Coupon>>, Disposable

    }

    /**
     * Built with this view model, like the coupons observer below (it is an inner class of it).
     */
    private val updateCouponsObserver: Observers.UpdateCouponsObserver = injector(app).with(this@CouponViewModel).instance()

    /**
     * The base ViewModelObserver is bound to this view model. This class only adds log lines after
     * the base onNext and onComplete, and leaves onError to the base.
     */
    inner class UpdateCouponsObserver : ViewModelObserver<Unit>(this@CouponViewModel), Observers.UpdateCouponsObserver {

        override fun onNext(t: Unit) {
            super.onNext(t)
            ClmLogger.log("on next update coupons")
        }

        override fun onComplete() {
            super.onComplete()
            ClmLogger.log("update coupons completed")

        }

    }

    /**
     * This must be initialized before init subscribes it. If it were declared below the init
     * block, it would still be null at that point.
     */
    private var getCouponsObserver: Observers.GetCouponsObserver = injector(app).with(this@CouponViewModel).instance()
    inner class GetCouponsObserver : DisposableObserver<List<Coupon>>(), Observers.GetCouponsObserver {

        // Each emission replaces the whole coupon list in a copy of the current state.
        override fun onNext(t: List<Coupon>) {
            setState(state.copy(
                    coupons = t
            ))
        }

        // Errors are only logged, so the state keeps the last list it received.
        override fun onError(e: Throwable) {
            ClmLogger.log(e.toString())
        }

        override fun onComplete() {
            ClmLogger.log("get coupons completed")

        }

    }


    /**
     * Starts as SYNCING and then follows each emission of getSyncState.
     */
    private var syncState: ApplicationContract.ApplicationState.SyncState = ApplicationContract.ApplicationState.SyncState.SYNCING
    private val useCase: OfferContract.CouponUseCase = injector(app).instance()
    private val mapperPredicate: CLMMapperPredicateViewToDataBase = injector(app).instance()

    /**
     * These subscriptions are created as soon as the view model is constructed. Every one is kept
     * in the base class's disposables.
     */
    init {
        val syncStateDisposable = useCase.getSyncState()
                .subscribeWith(object : DisposableObserver<ApplicationContract.ApplicationState.SyncState>() {

                    override fun onNext(networkState: ApplicationContract.ApplicationState.SyncState) {
                        syncState = networkState
                        // DONE_SYNCING maps to "DONE" and SYNCING to "SYNCING". Any other value
                        // maps to "ERROR SYNCING".
                        setState(state.copy(
                                stateSync = if (networkState == ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                                    "DONE"
                                else if (networkState == ApplicationContract.ApplicationState.SyncState.SYNCING)
                                    "SYNCING"
                                else
                                    "ERROR SYNCING"
                        ))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }

                    override fun onComplete() {}

                })
        syncStateDisposable.addTo(disposables)


        val networkStateDisposable = useCase.getNetworkState()
                .subscribeWith(object : DisposableObserver<ApplicationContract.ApplicationState.NetworkState>() {

                    override fun onNext(networkState: ApplicationContract.ApplicationState.NetworkState) {
                        // CONNECTED maps to "connected" and WIFI to "wifi". Every other value maps
                        // to "disconnected".
                        setState(state.copy(
                                stateNetwork = if (networkState == ApplicationContract.ApplicationState.NetworkState.CONNECTED)
                                    "connected"
                                else if (networkState == ApplicationContract.ApplicationState.NetworkState.WIFI)
                                    "wifi"
                                else
                                    "disconnected"
                        ))
                    }

                    override fun onError(e: Throwable) {
                        ClmLogger.log(e.toString())
                    }

                    override fun onComplete() {}

                })
        networkStateDisposable.addTo(disposables)

        // The update is subscribed before the coupon list. Both use observers built by the
        // injector.
        addToDisposables(useCase.updateCoupons().subscribeWith(updateCouponsObserver))

        addToDisposables(useCase.getCoupons().subscribeWith(getCouponsObserver))
    }


    /**
     * The starting state is a new CouponViewState with its default values, replaced step by step
     * by the setState calls above.
     */
    override fun getDefaultViewState(): OfferContract.CouponViewState {
        return OfferContract.CouponViewState()
    }

    override fun addIntervalToList() {

    }

}
