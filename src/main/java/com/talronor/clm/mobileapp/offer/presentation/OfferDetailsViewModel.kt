/*
 * Drives an offer details screen from a pair that holds an optional offer id and an optional
 * coupon id. On construction it starts refreshes of offers, coupons and personal offers, reads the
 * stored language code and subscribes to the sync state. Each result is written back by replacing
 * the view state through state.copy. When an offer id is present it loads that offer and up to
 * three further offers; otherwise it loads the coupon if a coupon id was given. Every subscription
 * is added to disposables, and the accept calls either update the loaded offer or post result
 * events.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.offer.OfferContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

class OfferDetailsViewModel(val app: Application, val offerCouponId: Pair<String?, Long?>): BaseViewModel<OfferContract.OfferDetailsViewState>(app), OfferContract.OfferDetailsViewModel {

    private val useCase = app.injector.instance<OfferContract.OfferDetailsUseCase>()
    protected val offerUseCase = app.injector.instance<OfferContract.OfferUseCase>()

    private val couponUseCase = app.injector.instance<OfferContract.CouponUseCase>()
    private val parametersUseCase = app.injector.instance<ParametersContract.ParametersUseCase>()
    private val offerTimeParser = app.injector.instance<OfferTimeParser>()

    /**
     * The renamed getter keeps this nullable property from having the same JVM signature as the
     * getOfferId override below.
     */
    @get:JvmName("offerIdOrNull")
    var offerId: String? = null

    /**
     * Returns an empty string while offerId is still null.
     */
    override fun getOfferId(): String = offerId.orEmpty()

    var couponId: Long? = null

    override fun getDefaultViewState() = OfferContract.OfferDetailsViewState()

    init {
        updateOffersAndCoupons()
        // These two calls run before offerId is assigned, so they read offerCouponId.first
        // directly rather than the property.
        updatePersonalOffers()
        getPersonalOffers()

        state = state.copy(languageCode = parametersUseCase.getLocalPreference("LANGUAGE_CODE"))

        useCase.getSyncState()
            .subscribeWith(object : DisposableObserver<ApplicationContract.ApplicationState.SyncState>() {
                override fun onNext(networkState: ApplicationContract.ApplicationState.SyncState) {
                    // DONE_SYNCING maps to "DONE" and SYNCING to "SYNCING". Any other state
                    // becomes "ERROR SYNCING".
                    val syncState = if (networkState == ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                        "DONE" else if (networkState == ApplicationContract.ApplicationState.SyncState.SYNCING) "SYNCING"
                    else "ERROR SYNCING"
                    state = state.copy(
                        stateSync = syncState
                    )
                }

                // Errors are only logged, so stateSync keeps its last value.
                override fun onError(e: Throwable) {
                    ClmLogger.log(e.toString())
                }

                override fun onComplete() {
                }
            }).addTo(disposables)

        // getOffer and getMostOffers read these properties, so the assignment has to happen before
        // the branch below.
        offerId = offerCouponId.first
        couponId = offerCouponId.second

        // An empty offer id is treated like null and falls through to the coupon path. If both ids
        // are absent, neither an offer nor a coupon is loaded.
        if (!offerId.isNullOrEmpty()) {
            getOffer()
            getMostOffers()
        } else
            couponId?.let{
                getCoupon(it)
            }
    }

    private fun getMostOffers() {
        // Requests at most three offers and passes the current offerId to the use case.
        offerUseCase.getOffers(maxCount = 3, offerId = offerId)
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(
                    mostOffers = it
                )
            }).addTo(disposables)
    }

    fun updatePersonalOffers() {
        offerCouponId.first?.let {
            useCase.updatePersonalOffers(it)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)
        }
    }

    fun getPersonalOffers() {
        offerCouponId.first?.let {
            useCase.getPersonalOffer(it)
                .subscribeWith(ViewModelObserver(this) { offers ->
                    state = state.copy(
                        personalOffers = offers
                    )
                }).addTo(disposables)
        }
    }

    open fun getCoupon(couponId: Long) {
        useCase.getCoupon(couponId)
            .subscribeWith(ViewModelObserver(this) {
                // Stores the value inside the wrapper the use case emits, not the wrapper itself.
                state = state.copy(
                    coupon = it.value
                )
            }).addTo(disposables)
    }

    open fun updateOffersAndCoupons() {
        offerUseCase
            .updateOffers()
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        couponUseCase
            .updateCoupons()
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    override fun acceptOffer() {
        // Does nothing until an offer has been loaded into state.
        state.offer?.let {
            useCase.acceptOffer(it.code)
                .subscribeBy(
                    onError = {
                        postEvent(OfferContract.ActivateErrorResult(it))
                        state = state.copy(isErrorAccept = true)
                    },
                    onComplete = {
                        postEvent(OfferContract.ActivateSuccessResult())
                        val offer = state.offer
                        offer?.optedInDate = Date()
                        offer?.acceptedByUser = true
                        state = state.copy(
                            offer = offer
                        )
                    }
                ).addTo(disposables)
        }
    }

    /**
     * The result goes only to the shared completable observer, and mostOffers in state is not
     * touched here.
     */
    override fun acceptMostOffer(code: String) {
        useCase.acceptOffer(code)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    private fun getOffer() {
        // Requires a non-null offerId, and this method is called only after the non-empty check in
        // init.
        useCase.getOffer(offerId!!)
            .subscribeWith(ViewModelSingleObserver(this) {
                // timeOffer is derived from the same offer by offerTimeParser, so both fields
                // always change together.
                state = state.copy(
                    offer = it,
                    timeOffer = offerTimeParser.parseOfferToTimeOffer(it)
                )
            }).addTo(disposables)
    }

}
