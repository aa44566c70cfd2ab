/*
 * Feeds a wishlist screen's state from injected use cases. On construction it sets up reward
 * sorting and subscribes to the wishlist with donation-category rewards left out. It also loads
 * two channel parameters and the default currency symbol into state. Each stream updates state
 * through copy, so it changes only its own fields, and add-to-wishlist clicks are passed straight
 * to the wishlist use case.
 */
package com.talronor.clm.mobileapp.redemption.wishlist.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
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

class WishlistViewModel(app: Application) : BaseViewModel<WishlistContract.WishlistState>(app), WishlistContract.WishlistViewModel {

    /**
     * Public so the view can read the sort and filter settings; sortPredicate is filled in by
     * refreshObserverAndGetWishList.
     */
    val filterPredicate: CLMFilterPredicate
    val sortPredicate: CLMSortPredicate
    private val mapperPredicate: CLMMapperPredicateViewToDataBase
    private val useCase: WishlistContract.WishlistUseCase = injector(app).instance()
    private val parametersUseCase: ParametersContract.ParametersUseCase
    private val currencyUseCase: CurrencyContract.CurrencyUseCase
    private val parametersRepository: ParametersContract.ParametersRepository
    override fun onAddToWishlistClicked(reward: Reward) {
        useCase.onAddToWishlistClicked(reward)
    }

    override fun getDefaultViewState() = WishlistContract.WishlistState()
    /**
     * Held apart from disposables so a refresh can dispose just this subscription; onCleared
     * disposes it explicitly.
     */
    var wishListObserver: ViewModelObserver<List<Reward>>? = null
    init {
        filterPredicate = CLMFilterPredicate()
        sortPredicate = CLMSortPredicate()
        mapperPredicate = injector(app).instance()
        parametersUseCase = injector(app).instance()
        currencyUseCase = injector(app).instance()
        parametersRepository = injector(app).instance()
        // If the DONATION_REWARD_CATEGORY parameter is missing or has a null value, the fixed
        // fallback code is used as the category to exclude.
        refreshObserverAndGetWishList(donationsCategory = parametersRepository.getByCode(Parameter::class.java, "DONATION_REWARD_CATEGORY")?.value ?: "9706001")

        // The parameter is a comma-separated list, so "a,b" becomes ["a", "b"]; an empty optional
        // leaves state untouched.
        parametersUseCase.getParameter("MOBILE_REWARDS_VIEW_CHANNELS").subscribeWith(ViewModelObserver(this, onNext = {
            it.value?.let { optParam -> state = state.copy(visiblePricePlanChannels = optParam.value.split(",")) }
        })).addTo(disposables)
        parametersUseCase.getParameter("MOBILE_REWARDS_CHANNELS_EXPOSURE").subscribeWith(ViewModelObserver(this, onNext = {
            it.value?.let { optParam -> state = state.copy(pricePlanVisibilityNumber = optParam.value) }
        })).addTo(disposables)

        currencyUseCase.getDefaultCurrencySymbol().subscribeWith(ViewModelObserver(this,
                onNext = { state = state.copy(currencySign = it) })
        ).addTo(disposables)}

    /**
     * Can be called again safely, since the previous wishlist subscription is disposed before a
     * new one is made.
     */
    private fun refreshObserverAndGetWishList(clmSort: CLMSortPredicate? = null, donationsCategory: String) {
        sort.typesSort.filter { it.packagePredicate.contains(Reward.REWARD) }
                .toTypedArray().let {
                    // When no sort type matches Reward.REWARD, sortPredicate keeps its default
                    // types, order and field.
                    if(it.isNotEmpty()){
                        sortPredicate.typesSort = it
                        // If several types are checked, the last checked one decides order and
                        // sortFieldName.
                        sortPredicate.typesSort.forEach {
                            if(it.isChecked) {
                                sortPredicate.order = it.order
                                sortPredicate.sortFieldName = it.nameField
                            }
                        }
                    }
                }

        wishListObserver?.dispose()
        // Rewards from the donation category are left out of the wishlist
        val predicate = mapperPredicate.predicateFactory.not(mapperPredicate.predicateFactory.equal(Reward.CATEGORY, donationsCategory))
        // Each emission replaces wishlistModels with the whole new list.
        wishListObserver = useCase.getWishlist(predicate).subscribeWith(ViewModelObserver(this, onNext = { state = state.copy(wishlistModels = it)
        }))

    }

    /**
     * Needed because wishListObserver was never added to disposables, so the base cleanup would
     * not dispose it.
     */
    override fun onCleared() {
        wishListObserver?.dispose()
        super.onCleared()
    }
}
