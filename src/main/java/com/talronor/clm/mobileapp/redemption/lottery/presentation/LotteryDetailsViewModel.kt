/*
 * A view model that holds the details state for one lottery id. When it is created, it starts a
 * refresh through updateLotteryDetails and subscribes to getLotteryDetails, copying each non-null
 * lottery into state. codeChanged validates the coupon text, and registerCoupon sends the stored
 * code, writing the outcome into the isRegistered flag and message. Every subscription is kept in
 * the base class's disposables.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl
import com.github.salomonbrys.kodein.instance
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class LotteryDetailsViewModel(val app: Application, override val lotteryId: String)
    : BaseViewModel<LotteryContract.LotteryDetailsViewState>(app)
        , LotteryContract.LotteryDetailsViewModel {

    /**
     * Taken from the application-level injector at construction, before init runs.
     */
    private val useCase: LotteryContract.LotteryDetailsUseCase = app.injector().kodein.instance()

    override fun getDefaultViewState(): LotteryContract.LotteryDetailsViewState =
        LotteryContract.LotteryDetailsViewState()

    init {
        // Errors from the refresh are only logged. The state is not changed, so the screen keeps
        // whatever getLotteryDetails last delivered.
        addToDisposables(useCase.updateLotteryDetails(lotteryId)
                .subscribeBy(
                        onError = {
                            ClmLogger.log(it.message
                                    ?: "error updating lottery detail")
                        }
                ))

        addToDisposables(useCase.getLotteryDetails(lotteryId)
                .subscribeBy(
                        onError = {
                            ClmLogger.log(it.message
                                    ?: "error getting lottery detail")
                        },
                        onNext = {
                            if (it.value != null) state = state.copy(lottery = it.value!!)
                        }
                ))
    }

    override fun codeChanged(code: String) {
        // Any non-empty text counts as valid, including spaces. Empty input marks the code invalid
        // and sets the message but keeps the previous couponCode.
        if (code.isNotEmpty()) {
            state = state.copy(couponCode = code, isValidCouponCode = true)
        } else {
            state = state.copy(isValidCouponCode = false, message = "Code is required")
        }
    }

    override fun registerCoupon() {
        // Proceeds only if the latest codeChanged marked the code valid; it sends the couponCode
        // stored by that call.
        if (state.isValidCouponCode) {
            val coupon = LotteryCouponImpl(couponCode = state.couponCode)

            useCase.registerCoupon(lotteryId, coupon)
                    .subscribe(object : CompletableObserver {
                        override fun onComplete() {
                            state = state.copy(isRegistered = true)
                            ClmLogger.log("on complete")
                        }


                        override fun onSubscribe(d: Disposable) {
                            // Registered as soon as the subscription starts, so the call is
                            // tracked by the view model's disposables while it is still running.
                            addToDisposables(d)
                            ClmLogger.log("on subscribe")
                        }

                        override fun onError(e: Throwable) {
                            // A generic message is used when the exception carries none.
                            state = state.copy(isRegistered = false, message = e.message ?: "Ups! Something went wrong :()")
                            ClmLogger.log("on error $e")
                        }
                    })
        } else {
            state = state.copy(message = "Code is required")
        }
    }
}
