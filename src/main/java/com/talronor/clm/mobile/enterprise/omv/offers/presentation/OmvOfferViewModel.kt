/*
 * ViewModel for the offer screen that keeps two sorted offer lists in its view state and starts
 * refreshes of offers and customer data. On construction it reads the nearby radius parameter,
 * requests an offer update and subscribes to the accepted and available offer streams. Each
 * emission replaces one list through state.copy and leaves the other list as it was. Every
 * subscription is added to disposables, so it ends along with that container.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlin.comparisons.compareByDescending
import kotlin.comparisons.thenBy

class OmvOfferViewModel(val app: Application) : BaseViewModel<OmvOfferContract.OmvOfferViewState>(app),
    OmvOfferContract.OmvOfferViewModel {

    private val offerUseCase: OmvOfferContract.OmvOfferUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()

    private val LOCATION_NEARBY_RADIUS_CODE = "LOCATION_NEARBY_RADIUS"
    /**
     * Radius used when the parameter arrives without a value.
     */
    private val DEFAULT_RADIUS = 500.0
    private var nearbyRadius = DEFAULT_RADIUS
    private var memberDisposable: Disposable? = null

    private var disposable1: Disposable? = null
    private var disposable2: Disposable? = null

    override fun getDefaultViewState(): OmvOfferContract.OmvOfferViewState = OmvOfferContract.OmvOfferViewState()

    init {
        parametersUseCase.getParameter(LOCATION_NEARBY_RADIUS_CODE).subscribeWith(ViewModelObserver(this) { settings ->
            nearbyRadius = settings.value?.value?.toDouble() ?: DEFAULT_RADIUS
        }).addTo(disposables)

        // Starts the refresh, and the results reach the two offer streams subscribed below.
        updateOffers()

        // Sorted newest startDateLong first, with ties ordered by lowercased name. For example,
        // (5,"b"), (3,"c") and (5,"A") come out as A, b, c.
        offerUseCase.getOffers(accepted = true)
            .subscribeWith(
                ViewModelObserver(this) { acceptedOffers ->
                    state = state.copy(
                        offerByAccept = acceptedOffers.sortedWith(compareByDescending(OmvOfferDataContract.OmvOffer::startDateLong).thenBy { it.name.toLowerCase() })
                    )
                }
            ).addTo(disposables)

        offerUseCase.getOffers()
            .subscribeWith(
                ViewModelObserver(this) { availableOffers ->
                    state = state.copy(
                        offers = availableOffers.sortedWith(compareByDescending(OmvOfferDataContract.OmvOffer::startDateLong).thenBy { it.name.toLowerCase() })
                    )
                }
            ).addTo(disposables)
    }

    override fun updateOffers() {
        offerUseCase.updateOffers()
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }

    override fun refreshNearby() {
    }

    override fun updateCustomer(forced: Boolean) {
        // Removes the previous customer update from disposables, so repeated calls keep only the
        // latest one tracked.
        memberDisposable?.let { disposables.remove(it) }

        memberDisposable = memberUseCase.updateCustomer(forced)
            .subscribeWith(ViewModelCompletableObserver(this, false))
        // The cast cannot fail because memberDisposable was assigned on the line above.
        disposables.add(memberDisposable as Disposable)
    }

}
