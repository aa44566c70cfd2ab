/*
 * Holds the state for the basket confirmation screen, seeded from navigation arguments. The
 * default state has the transaction id, an empty coupon list and the payment flag. During
 * construction it subscribes to four forced refresh Completables resolved from the app's Kodein.
 * The coupons from the arguments enter the state only when the coupon refresh completes, so the
 * screen first renders its empty layout.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

open class BasketConfirmationViewModel(
    app: Application,
    val basketConfirmationArgs: BasketContract.BasketConfirmationArgs
) : BaseViewModel<BasketContract.BasketSuccessfulTransactionState>(app),
    BasketContract.BasketConfirmationViewModel {

    /**
     * Both flags are read from the arguments on every access rather than stored.
     */
    override val donationArgument: Boolean
        get() = basketConfirmationArgs.donationsInBasket
    override val rewardArgument: Boolean
        get() = basketConfirmationArgs.rewardsInBasket

    /**
     * Each use case is looked up by its tag in the app injector when this object is constructed.
     */
    protected val updateCouponsUseCase: Completable = (app.injector() as KodeinAwareBase).kodein.instance(BasketContract.UPDATE_COUPONS_FORCED)
    protected val updateCustomerUseCase: Completable = (app.injector() as KodeinAwareBase).kodein.instance(BasketContract.UPDATE_CUSTOMER_FORCED)
    protected val updateBalancesUseCase: Completable = (app.injector() as KodeinAwareBase).kodein.instance(BasketContract.UPDATE_BALANCES_FORCED)
    protected val updateTransaction: Completable = (app.injector() as KodeinAwareBase).kodein.instance(BasketContract.UPDATE_TRANSACTION_FORCED)

    /**
     * These four properties are declared above this block, so they are already set when it runs. A
     * subclass override of `updateCoupons`, however, runs before that subclass's own properties
     * are initialized.
     */
    init {
        updateCoupons()
    }

    /**
     * Starting with an empty coupon list makes the screen show its placeholder until
     * `updateCoupons` sets the coupons.
     */
    override fun getDefaultViewState(): BasketContract.BasketSuccessfulTransactionState {
        return BasketContract.BasketSuccessfulTransactionState(
            basketConfirmationArgs.transactionId,
            listOf(),
            basketConfirmationArgs.isPaymentMustCreate
        )
    }

    open fun updateCoupons() {
        // On completion the state's coupons are replaced with the list from the arguments, not
        // with data from the use case.
        updateCouponsUseCase
            .subscribeWith(ViewModelCompletableObserver(this, false) {
                setState(getState().copy(coupons = basketConfirmationArgs.coupons))
            })
            .addTo(disposables)
        // The remaining three refreshes are subscribed independently, so their relative order is
        // not fixed. All four disposables go into `disposables`.
        updateCustomerUseCase
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
        updateTransaction
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
        updateBalancesUseCase
            .subscribeWith(ViewModelCompletableObserver(this, false))
            .addTo(disposables)
    }
}
