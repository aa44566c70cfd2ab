/*
 * Feeds the offers dashboard component: each run starts a remote offer update and subscribes to
 * the most popular offers, and the base model receives results through two observer types. Both
 * subscriptions join the shared disposables, so they are released together.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Offer
import io.reactivex.rxkotlin.addTo

open class OffersDashboardComponentModel(
    val offersUseCase: OfferContract.OfferUseCase,
    val offersDetailsUseCase: OfferContract.OfferDetailsUseCase
) : BaseDashboardComponentModel<List<Offer>>() {

    override fun runTasks() {
        offersUseCase
            .updateOffers()
            .subscribeWith(DashboardComponentCompletableObserver(this, "Offer update error:"))
            .addTo(disposables)

        // This stream is not chained after the update, so it emits whatever it yields whether the
        // update succeeds or fails.
        offersUseCase
            .getMostPopularOffers()
            .subscribeWith(DashboardComponentObserver(this))
            .addTo(disposables)
    }
}
