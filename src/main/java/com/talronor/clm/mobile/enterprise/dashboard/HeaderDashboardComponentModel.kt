/*
 * Keeps the header's data fresh and combines it for display. runTasks starts refreshes of customer
 * and tier data and uploads the push token, and it logs only their failures. It then merges the
 * customer and tier streams into HeaderDashboardModel objects for the header observer. Every
 * subscription goes into disposables.
 */
package com.talronor.clm.mobile.enterprise.dashboard

import com.talronor.clm.mobileapp.communication.NotificationContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.BaseDashboardComponentModel
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.TierContract
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

class HeaderDashboardComponentModel(private val useCase: MemberContract.MemberUseCase,
                                    private val tierUseCase: TierContract.TierUseCase,
                                    private val notificationRepository: NotificationContract.NotificationRepository)
    : BaseDashboardComponentModel<HeaderDashboardModel>() {

    override fun runTasks() {
        useCase.updateCustomer()
                .subscribeBy(onError = { ClmLogger.log("Update customer err: $it") })
                .addTo(disposables)

        tierUseCase.updateCustomerTiers()
                .subscribeBy(onError = { ClmLogger.log("Update customer tiers err: $it") })
                .addTo(disposables)

        // The token is read from Firebase when this runs and can be null before registration
        // completes; in that case nothing is uploaded on this run.
        FirebaseInstanceId.getInstance().token?.let { token ->
            notificationRepository.saveFirebaseToken(token)
                    .subscribeBy(onError = { ClmLogger.log("Update toker firebase err: $it") })
                    .addTo(disposables)
        }

        // combineLatest waits until both streams have emitted once, then builds a model on every
        // later emission of either; a null customer becomes NO_CUSTOMER.
        Observable.combineLatest(useCase.getCustomer(), tierUseCase.getCustomerTier(),
                BiFunction { t1, t2 -> HeaderDashboardModel((t1.value
                        ?: HeaderDashboardComponentController.NO_CUSTOMER), t2) })
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(DashboardComponentObserver(this))
                .addTo(disposables)
    }

}
