/*
 * Loads coupons for the dashboard in runTasks by starting a coupon refresh and a coupon query as
 * independent subscriptions. Both send their outcomes to observers bound to this model and are
 * kept in the inherited disposables container.
 */
package com.talronor.clm.mobileapp.offer.dashboard

import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import io.reactivex.rxkotlin.addTo

class CouponsDashboardComponentModel(
    val couponUseCase: OfferContract.CouponUseCase,
    val predicateFactory: PredicateFactory
) : BaseDashboardComponentModel<List<Coupon>>() {

    override fun runTasks() {
        // Refresh failures are reported through the completable observer with this prefix; the
        // query below is still subscribed whether or not the refresh succeeds.
        couponUseCase.updateCoupons()
            .subscribeWith(
                DashboardComponentCompletableObserver(this, "Coupons update error")
            )
            .addTo(disposables)

        couponUseCase.getCoupons(null, true)
            .subscribeWith(
                DashboardComponentObserver(this)
            )
            .addTo(disposables)
    }
}
