/*
 * Holds the enter-code view state and submits a coupon for the lottery id given at construction.
 * registerCoupon wraps the code in LotteryCouponImpl and passes it to the details use case. It
 * subscribes with an observer whose disposable joins the view model's disposables. Completion and
 * errors become pairs of setState calls that set a success flag or a message and then clear it
 * again.
 */
package com.talronor.clm.mobileapp.redemption.lottery.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.lottery.LotteryContract
import com.talronor.clm.mobileapp.redemption.lottery.data.model.realm.LotteryCouponImpl
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException

import retrofit2.HttpException

class LotteryEnterCodeViewModel(
    val app: Application,
    val lotteryId: String
) : BaseViewModel<LotteryContract.LotteryEnterCodeViewState>(app), LotteryContract.LotteryEnterCodeViewModel {

    private val useCase: LotteryContract.LotteryDetailsUseCase = (app.injector() as KodeinAwareBase).instance()

    override fun getDefaultViewState() = LotteryContract.LotteryEnterCodeViewState("")

    override fun registerCoupon(code: String) {
        useCase.registerCoupon(lotteryId, LotteryCouponImpl(code)).subscribe(object : CompletableObserver {
            override fun onComplete() {
                ClmLogger.log("on complete")
                // The flag is reset right after being set, so it acts as a one-time signal and
                // later state copies do not carry succes = true.
                setState(state.copy(succes = true))
                setState(state.copy(succes = null))
            }

            override fun onSubscribe(d: Disposable) {
                addToDisposables(d)
                ClmLogger.log("on subscribe")
            }

            override fun onError(e: Throwable) {
                // Marks that a branch below has already published a state, so one outcome is
                // emitted per error.
                var didSmtWithCompositeException = false
                try {
                    // A failed cast or an empty exceptions list throws here; the catch swallows it
                    // and the next branch is tried.
                    if (((e as CompositeException).exceptions[0] as HttpException).code() == 500) {
                        setState(state.copy(succes = true))
                        setState(state.copy(succes = null))
                        didSmtWithCompositeException = true
                    }
                } catch (e: Exception) {
                }
                if (!didSmtWithCompositeException) {
                    try {
                        // Uses the first inner exception's message, which may be null; the screen
                        // then shows nothing.
                        setState(state.copy(message = (e as CompositeException).exceptions[0].message))
                        setState(state.copy(message = null))
                        didSmtWithCompositeException = true
                    } catch (e: Exception) {

                    }
                }
                if (!didSmtWithCompositeException) {
                    // Reached when e is not a CompositeException or holds no inner exceptions.
                    setState(state.copy(message = "Internal error"))
                    setState(state.copy(message = null))
                }
                ClmLogger.log("on error " + e)
            }

        })

    }


}
