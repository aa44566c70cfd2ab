/*
 * Feeds the active-offers dashboard component by starting two independent Rx subscriptions in
 * runTasks, each bound to this model and added to the inherited disposables container.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.offer.OfferContract
import io.reactivex.rxkotlin.addTo

class ActiveOffersDashboardComponentModel(
    offersUseCase: OfferContract.OfferUseCase,
    offerDetailsUseCase: OfferContract.OfferDetailsUseCase
) : OffersDashboardComponentModel(
    offersUseCase,
    offerDetailsUseCase
) {

    override fun runTasks() {
        // Refresh failures go to the completable observer with this prefix; the active-offers
        // query below is subscribed regardless of whether the refresh succeeds.
        offersUseCase.updateOffers()
            .subscribeWith(
                DashboardComponentCompletableObserver(this, "Offer update error:")
            )
            .addTo(disposables)

        // Because the two subscriptions are independent, results may arrive before or after the
        // update completes.
        offersUseCase.getActiveOffers()
            .subscribeWith(
                DashboardComponentObserver(this)
            )
            .addTo(disposables)
    }
}
