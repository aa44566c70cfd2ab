/*
 * Loads the advertised offer from the offer use case and passes each non-empty one to a
 * DashboardComponentObserver bound to this model.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Offer

import io.reactivex.rxkotlin.addTo

class AdDashboardComponentModel(private val useCase: OfferContract.OfferUseCase) : BaseDashboardComponentModel<Offer>() {

    override fun runTasks() {
        // Null values are filtered out first, so the cast below cannot fail and no empty offer
        // reaches the observer.
        useCase.getAdvertOffer()
                .filter { it.value != null }
                .map { it.value as Offer }
                .subscribeWith(DashboardComponentObserver(this))
                .addTo(disposables)
    }

}
