/*
 * Drives the basket checkout screen's state. At construction it subscribes to the basket, its
 * transaction simulations, the external order field, the default currency symbol and the
 * POINT_TYPES dictionary, and merges each emission into the current BasketCheckoutViewState
 * through copy and setState. The user actions (quantity change, wishlist, delete, clear) set the
 * state to LOADING and run a completable on the basket use case. The state returns to READY only
 * when the simulation stream emits a new transaction. Every subscription is added to disposables,
 * so they share the view model's lifetime.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketCheckoutDataState
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketCheckoutViewState
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.basket.data.BasketOrderRequestExtendField
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

open class BasketCheckoutViewModel(app: Application) : BaseViewModel<BasketCheckoutViewState>(app), BasketContract.BasketCheckoutViewModel {

    /**
     * Protected so subclasses can make their own basket calls.
     */
    protected val basketUseCase: BasketContract.BasketUseCase = injector(app).instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = injector(app).instance()
    private val tokenRepository: Architecture.TokenRepository = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector(app).instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()

    /**
     * Runs during construction, after the property initializers above, so the use cases are
     * already resolved when init subscribes.
     */
    init {
        init()
    }

    /**
     * An override runs from the base constructor, before any property of the subclass is
     * initialized, so it must not depend on subclass fields.
     */
    open fun init() {
        // Only a logged-out user sets isGuest to true; a logged-in user keeps the view state's
        // default value.
        if (!userUseCase.isLoggedIn())
            setState(getState().copy(isGuest = true))
        observeBasket()
        // switchMap drops the pending rewards request whenever the basket emits again, so
        // proposedRewards follows the latest basket contents.
        basketUseCase.observeBasket().switchMap { it ->
            setState(getState().copy(basketItems = it))
            // Items without a reward are skipped. Category and code are appended together, so
            // index i in both lists belongs to the same reward. For example, two reward items and
            // one plain item give two-element lists.
            val category = ArrayList<String>()
            val code = ArrayList<String>()
            it.forEach {
                if (it.reward != null) {
                    category.add(it.reward!!.category)
                    code.add(it.reward!!.code)
                }
            }
            basketUseCase.getRewards(category, code, 5)
        }.subscribeWith(ViewModelObserver<List<Reward>>(this) { rewards ->
            setState(getState().copy(proposedRewards = rewards))
        }).addTo(disposables)

        basketUseCase.getExternalBasketField().subscribeWith(ViewModelObserver<ClmOptional<BasketOrderRequestExtendField>>(this) {
            // An empty optional resets external_field, so clearing the field upstream clears it here.
            setState(getState().copy(extendField = it.value))

        }).addTo(disposables)

        currencyUseCase.getDefaultCurrencySymbol()
            .subscribeWith(ViewModelObserver<String>(this) { setState(getState().copy(defaultCurrencySymbol = it)) })
            .addTo(disposables)

        // Point types are read from the parameters dictionary under the POINT_TYPES key and stored
        // as received.
        parametersUseCase.getDictionary("POINT_TYPES")
            .subscribeWith(ViewModelObserver<List<Dictionary>>(this) { pointTypes ->
                setState(getState().copy(pointTypes = pointTypes))
            }).addTo(disposables)


    }

    /**
     * Called from init. Each simulation emission both stores the transaction and ends the LOADING
     * state set by the actions below.
     */
    override fun observeBasket() {
        basketUseCase.observeBasketTransactionSimulations()
            .subscribeWith(ViewModelObserver<BasketContract.BasketTransactionForScreen>(this) { transactionSimulation ->
                setState(getState().copy(dataState = BasketCheckoutDataState.READY, basketTransaction = transactionSimulation))
            })
            .addTo(disposables)
    }

    override fun getDefaultViewState(): BasketCheckoutViewState {
        return BasketCheckoutViewState()
    }

    /**
     * LOADING is set before the request and nothing in this method resets it. READY comes from the
     * next simulation emission handled in observeBasket, and the same holds for the other basket
     * actions.
     */
    override fun changeQuantity(item: BasketItem, quantity: Int) {
        setState(getState().copy(dataState = BasketCheckoutDataState.LOADING))

        basketUseCase.changeQuantity(item, quantity)
                .subscribeWith(ViewModelCompletableObserver(this, true))
                .addTo(disposables)
    }

    override fun addItemToWishlist(item: BasketItem) {
        setState(getState().copy(dataState = BasketCheckoutDataState.LOADING))

        basketUseCase.addToWishlist(item)
                .subscribeWith(ViewModelCompletableObserver(this, true))
                .addTo(disposables)
    }

    override fun deleteItem(item: BasketItem) {

        setState(getState().copy(dataState = BasketCheckoutDataState.LOADING))

        basketUseCase.deleteItem(item)
                .subscribeWith(ViewModelCompletableObserver(this, true))
                .addTo(disposables)
    }

    override fun clearAllItems() {
        setState(getState().copy(dataState = BasketCheckoutDataState.LOADING))

        basketUseCase.clearBasket()
                .subscribeWith(ViewModelCompletableObserver(this, true))
                .addTo(disposables)
    }

    /**
     * State is not touched here. extendField changes only through the getExternalBasketField
     * subscription started in init.
     */
    override fun clearExternalField() {
        basketUseCase.clearExternalBasketField()
    }

    override fun errorState(errorResult: ErrorResult) {
        // Errors do not change this screen's state
    }
}
