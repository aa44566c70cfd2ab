/*
 * Builds the state for a donations wishlist screen. At construction it reads the donation category
 * code from stored parameters and subscribes to the wishlist filtered to that category. It also
 * subscribes to three more streams: the visible channels, the channel exposure and the default
 * currency symbol. Each stream merges its value into the shared state through
 * setState(state.copy(...)), so every update keeps the fields the other streams set. The wishlist
 * subscription is held in its own field and disposed by hand, while the other three go into
 * disposables.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMMapperPredicateViewToDataBase
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class WishlistDonationsViewModel(app: Application) : BaseViewModel<WishlistContract.WishlistState>(app),
    WishlistContract.WishlistViewModel {

    private val useCase : WishlistContract.WishlistUseCase = app.injector().instance()
    var wishListObserver : ViewModelObserver<List<Reward>>? = null
    val filterPredicate = CLMFilterPredicate()
    val sortPredicate = CLMSortPredicate()

    private val mapperPredicate: CLMMapperPredicateViewToDataBase = app.injector().instance()

    private val parametersUseCase: ParametersContract.ParametersUseCase = app.injector().instance()
    private val parametersRepository: ParametersContract.ParametersRepository = app.injector().instance()
    private val currencyUseCase: CurrencyContract.CurrencyUseCase = app.injector().instance()

    init {
        // Falls back to the fixed code when the parameter is absent or its value is null, so the
        // wishlist query always has a category to match.
        val donationCategory = parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")?.value ?: "9706001"
        refreshObserverAndGetWishList(null, donationCategory)

        parametersUseCase.getParameter("MOBILE_REWARDS_VIEW_CHANNELS")
            .subscribeWith(ViewModelObserver(this, onNext = {
                it.value?.let {
                    // The value is a comma-separated list, so for example "A,B" becomes ["A", "B"]
                    // in visiblePricePlanChannels.
                    setState(state.copy(visiblePricePlanChannels = it.value!!.split(",")))
                }
            }))
            .addTo(disposables)

        parametersUseCase.getParameter("MOBILE_REWARDS_CHANNELS_EXPOSURE")
            .subscribeWith(ViewModelObserver(this, onNext = {
                it.value?.let {
                    setState(state.copy(pricePlanVisibilityNumber = it.value))
                }
            }))
            .addTo(disposables)

        currencyUseCase.getDefaultCurrencySymbol()
            .subscribeWith(ViewModelObserver(this,
                onNext = {
                    setState(state.copy(currencySign = it))
                }))
            .addTo(disposables)
    }

    override fun onAddToWishlistClicked(reward: Reward) {
        useCase.onAddToWishlistClicked(reward)
    }

    override fun getDefaultViewState(): WishlistContract.WishlistState = WishlistContract.WishlistState()

    private fun refreshObserverAndGetWishList(clmSort: CLMSortPredicate? = null, donationsCategory: String) {
        // Keep only the reward sort types and apply every checked one
        val donationsPredicate = sort.typesSort.filter { it.packagePredicate.contains(Reward.REWARD) }
        // If no sort type belongs to rewards, sortPredicate keeps its earlier typesSort, order and
        // sortFieldName.
        if(donationsPredicate.isNotEmpty()){
            sortPredicate.typesSort = donationsPredicate.toTypedArray()
            // When more than one type is checked, each one overwrites the one before it, so the
            // last checked type in the array decides order and sortFieldName.
            sortPredicate.typesSort.forEach {
                if (it.isChecked) {
                    sortPredicate.order = it.order
                    sortPredicate.sortFieldName = it.nameField
                }
            }
        }

        // Disposing the earlier subscription first means only one wishlist stream writes
        // wishlistModels at a time.
        wishListObserver?.dispose()
        val predicate: Predicate = mapperPredicate.predicateFactory
            .equal(Reward.CATEGORY, donationsCategory)
        // This subscription is not added to disposables, so its lifetime is handled here and in
        // onCleared.
        wishListObserver = useCase.getWishlist(predicate).subscribeWith(ViewModelObserver(this, onNext = { newWishlist ->
            setState(state.copy(wishlistModels = newWishlist))
        }))
    }

    override fun onCleared() {
        wishListObserver?.dispose()
        super.onCleared()
    }
}
