/*
 * Declares the reward catalogue's contract: the presenter, view, view-model, use-case and
 * repository interfaces, plus the state, argument and route types passed between them. Views
 * expose user input as Observable streams and take immutable state objects through render. The use
 * case offers Observable getters alongside Completable update methods. The repository splits into
 * fetch methods returning Single and get methods returning either Single or Observable, with
 * several save overloads.
 */
package com.talronor.clm.mobileapp.redemption.reward

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.redemption.reward.data.model.PricePlan
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardCategoryImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardImpl
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import com.talronor.clm.mobileapp.redemption.reward.presentation.DynamicPriceplanDialog
import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

/**
 * Nesting every type here means callers refer to them as RewardContract.X, which keeps names such
 * as RewardDetailsViewState from clashing with other features.
 */
interface RewardContract {

    interface RewardPresenter : Architecture.Presenter {
        fun toRewardsList(category: String)

        fun onBasketPressed()

        fun onSearchPressed()
    }

    interface RewardsView : Architecture.Screen<RewardPresenter>, BaseView {

        fun render(state: RewardListViewState)

        /**
         * The Observable carries Any, so each emission is only a signal that the filter was
         * pressed; no typed payload is promised.
         */
        fun filterPressed(): Observable<Any>

    }

    interface RewardsListPresenter : Architecture.Presenter {
        /**
         * The empty default body means implementers that don't override toOtherDetails silently do
         * nothing when it is called.
         */
        fun toOtherDetails(id: Int) {

        }

        /**
         * Omitting isDonation opens the reward with the flag false; the same flag also appears on
         * RewardDetailsArgs and RewardDetailsViewState.
         */
        fun toRewardDetails(code: String, isDonation: Boolean = false)

        fun onAddToWishlistClicked(reward: Reward)
    }

    interface RewardsListView : Architecture.Screen<RewardsListPresenter>, BaseView {

        fun render(state: RewardListViewState)
    }

    interface RewardUseCase : Architecture.UseCase {

        /**
         * The defaulted predicate sits before the required category, so a Kotlin caller that skips
         * the predicate must pass category by name.
         */
        fun getActiveRewards(filterPredicate: Predicate? = null, category: String): Observable<List<Reward>>

        fun getRewardsCategory(): Observable<List<RewardCategory>>

        /**
         * This and the other update methods return Completable, so they report only completion or
         * an error and hand back no data.
         */
        fun updateRewardsCategory(): Completable

        fun getRelatedRewards(idReward: String): Observable<List<Reward>>

        fun updateRelatedRewards(idReward: String): Completable

        fun getSameCategoryRewards(category: String, excludedRewardId: String?): Observable<List<Reward>>

        fun getRewardDetails(code: String): Observable<Reward>

        fun updateRewardDetails(idReward: String): Completable

        fun updateRewards(category: String? = null): Completable

        fun getRewardComments(idReward: String): Observable<List<Comment>>

        fun sendReview(code: String, rewardReview: RewardReview): Completable

        /**
         * A plain Int rather than a stream, so callers get one value at call time and no later
         * updates.
         */
        fun getItemsInBasket(): Int

        /**
         * Unlike getActiveRewards, category comes first here, so the defaulted predicate can be
         * dropped positionally.
         */
        fun observeRewardsWithPrice(category: String, filterPredicate: Predicate? = null): Observable<List<RewardWithPrice>>

        fun getRewardOrders(pricePlanList: List<String>): Single<List<Reward>>

        fun getRewardAttributes(): Single<List<Attribute>>

        fun getRewardCategory(category: String): Observable<RewardCategory>

        /**
         * The price is a Double and the points are a Long, matching the money and points split
         * used by PricePlanMax.
         */
        fun updateLocalPricePlan(rewardCode: String, pricePlanCode: String, price: Double, points: Long): Single<PricePlan>
    }

    interface RewardListViewModel : Architecture.ViewModel<RewardListViewState> {
        fun setSelectedSort(position: Int)
        fun onAddToWishlistClicked(reward: Reward)
        val sortPredicate: CLMSortPredicate
        val filterPredicate: CLMFilterPredicate
    }

    /**
     * Every field has a default, so RewardListViewState() is a usable initial state.
     * selectedPosition starts at -1, outside any list index, and balance starts at Price("0").
     * Both list view-models and both list views share this one state type.
     */
    data class RewardListViewState(
        val isLoggedIn: Boolean = true,
        val rewardsList: List<RewardWithPrice> = listOf(),
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        val selectedPosition: Int = -1,
        val rewardsCategory: List<RewardCategory> = listOf(),
        val balance: Price = Price("0"),
        val activeFilter: Int = 0,
        val currencySign: String? = null,
        val renderable: List<Renderable> = emptyList(),
        val amountItemAddedToBasket: Int = 0,
        val rewardsUpdated: Boolean = false,
    ) : BaseViewModel.ApplicationViewState

    interface RewardsRepository : Architecture.Repository, Architecture.LocalRepository {

        fun fetchRewardCategories(): Single<List<RewardCategory>>

        /**
         * All three filters are nullable and default to null, so fetchRewards() can be called with
         * no arguments.
         */
        fun fetchRewards(category: String? = null, status: String? = null, endDateFrom: String? = null): Single<List<Reward>>

        fun getRewardsSingle(filterPredicate: Predicate? = null): Single<List<Reward>>

        fun getRewards(filterPredicate: Predicate? = null, category: String): Observable<List<Reward>>

        fun getRewardsCategory(): Observable<List<RewardCategory>>

        fun fetchRelatedRewards(idReward: String): Single<List<Reward>>

        fun fetchRewardDetails(idReward: String): Single<Reward>

        fun getRewardComments(idReward: String): Single<List<Comment>>

        fun getRewardAttributes(): Single<List<Attribute>>

        /**
         * save is overloaded on its argument type (a list, a single Reward or a RelatedRewards),
         * so the overload Kotlin picks follows the static type that is passed.
         */
        fun save(rewards: List<Reward>)

        fun sendReview(code: String, rewardReview: RewardReview): Completable

        fun getRelatedRewards(idReward: String): Observable<List<Reward>>

        fun getRewardDetails(code: String): Observable<Reward>

        /**
         * Paired with save(rewards) as a separate entry point for storing a list only when it is
         * not already present.
         */
        fun saveIfNotExist(rewards: List<Reward>)

        fun updateLocalPricePlan(rewardCode: String, pricePlanCode: String, price: Double, points: Long): Single<PricePlan>

        fun save(reward: Reward)

        /**
         * Returns a List directly rather than a Single or Observable, so the call runs
         * synchronously on the caller's thread.
         */
        fun getRewardTypesForFilter(): List<Reward>

        fun getRewardCategory(category: String): Observable<RewardCategory>

        fun save(relatedRewards: RelatedRewards)
    }


    interface RewardDetailsView : Architecture.Screen<RewardDetailsPresenter>, BaseView {

        fun render(state: RewardDetailsViewState)

        fun leftActionImageClicks(): Observable<Any>

        fun rightActionImageClicks(): Observable<Any>

        /**
         * goBackToBasket and isDonation mirror the fields on RewardDetailsArgs, so the view gets
         * the navigation context along with the new basket count.
         */
        fun renderItemAddedToBasket(numOfItemsInBasket: Int, goBackToBasket: Boolean, isDonation: Boolean)

        fun renderCheckPricePlan()

    }

    interface RewardDetailsPresenter : Architecture.Presenter {

        fun toRewardDetails(code: String, goBackToBasket: Boolean)

        fun goToBasket()
        fun onAddToCard()

        fun addCommentClicked(reward: Reward)

        fun onChangePricePlanClicked(pricePlan: PricePlan)

        fun showPriceplanDialog(instance: DynamicPriceplanDialog)

        fun updateCustomerDynamicPricePlanPresets(rewardCode: String, pricePlanCode: String, price: Double, points: Long)

        fun onAddToWishlistClicked()
    }

    interface RewardDetailsViewModel : Architecture.ViewModel<RewardDetailsViewState> {

        /**
         * Exposes the arguments the screen was opened with, of the same type carried by
         * RewardMoreDetailsRoute.
         */
        val rewardDetailsArgs: RewardDetailsArgs

        fun addToBasket()

        fun getItemsInBasket(): Int

        fun onUpdatePricePlan(rewardCode: String, pricePlanCode: String, price: Double, points: Long)

        fun onAddToWishlistClicked()

        fun onChangePricePlanClicked(pricePlan: PricePlan)

        fun refreshComments()

    }

    interface RewardCommentView : Architecture.Screen<RewardCommentPresenter>, BaseView {

        fun render(state: RewardCommentViewState)

        fun enableSendButton()

        fun disableSendButton()

        fun onSendReview(): Observable<RewardReview>

        fun onCommentTextChange(): Observable<String>
    }


    interface RewardCommentPresenter : Architecture.Presenter

    interface RewardCommentViewModel : Architecture.ViewModel<RewardCommentViewState> {

        fun onSendReview(rewardReview: RewardReview)
    }

    /**
     * review and showItemAddedToBasket are var, so they can be changed on an existing instance
     * without copy(). Because data-class equality includes them, such a change also changes equals
     * and hashCode for that state. Unlike RewardListViewState, this type has no stateSync or
     * stateNetwork.
     */
    data class RewardDetailsViewState(
        val reward: Reward = RewardImpl(),
        val rewardComments: List<Comment> = emptyList(),
        var review: RewardReview = RewardReview(),
        val activePricePlan: PricePlan? = null,
        val isLoggedIn: Boolean = true,
        val defaultCurrencySign: String? = null,
        val author: String = "",
        var showItemAddedToBasket: Boolean = false,
        val amountItemAddedToBasket: Int = 0,
        val rewardCategory: RewardCategory = RewardCategoryImpl(),
        val relatedRewards: List<Reward> = emptyList(),
        val visiblePricePlanChannels: List<String> = emptyList(),
        val possibleOrderPricePlanChannels: List<String> = emptyList(),
        val pricePlanVisibilityNumber: String? = null,
        val sameCategoryRewards: List<Reward> = emptyList(),
        val goBackToBasket: Boolean = false,
        val isDonation: Boolean = false,
    )

    /**
     * review is var here as well, so the comment screen can update it in place.
     */
    data class RewardCommentViewState(
        val reward: Reward = RewardImpl(),
        var review: RewardReview = RewardReview(),
        val author: String = ""
    )

    data class CustomerName(
        val name: String = ""
    )

    /**
     * The list is passed up to SearchContract.SearchResultData, so search results can carry
     * rewards together with their prices.
     */
    data class RewardsRenderableData(val rewardsWithPrice: List<RewardWithPrice>) : SearchContract.SearchResultData(rewardsWithPrice)

    /**
     * Carries no fields; it is told apart from other SuccessResult subclasses only by its type.
     */
    class CommentAddResult : SuccessResult()

    data class CustomerBalance(val points: Long = 0)

    /**
     * Shares RewardListViewState with RewardListViewModel but differs from it: sortPredicate is
     * var here, and setSortPredicate takes no position argument.
     */
    interface RewardViewModel : Architecture.ViewModel<RewardListViewState> {
        fun setSortPredicate()
        var sortPredicate: CLMSortPredicate
        val filterPredicate: CLMFilterPredicate
    }

    /**
     * The sealed class is Serializable, so every route can be stored. The objects are fixed
     * destinations, while RewardMoreDetailsRoute can only serialize because RewardDetailsArgs is
     * Serializable too.
     */
    sealed class RewardDetailsRoute : Serializable {

        object RewardToRewardsCatalogRoute : RewardDetailsRoute()

        object RewardToDonationsCatalogRoute : RewardDetailsRoute()

        object RewardToBasketCheckoutRoute : RewardDetailsRoute()

        class RewardMoreDetailsRoute(var rewardDetailsArgs: RewardDetailsArgs) : RewardDetailsRoute()

    }

    @Parcelize
    data class RewardDetailsArgs(
        val rewardId: String,
        val goBackToBasket: Boolean = false,
        val isDonation: Boolean = false,
    ) : Parcelable, Serializable

    /**
     * Forms a recursive tree in which each node holds a category and a mutable list of child
     * nodes. The default mutableListOf() creates a fresh list for each instance.
     */
    data class ListRewardCategory(
        var category: RewardCategory,
        var categories: MutableList<ListRewardCategory> = mutableListOf()
    )

    /**
     * points is always present, while money is null when no money price is given.
     */
    data class RewardWithPrice(
        val reward: Reward,
        val points: Price,
        val money: Price? = null
    )

    /**
     * All four maxima are var and start at zero, so they can be raised in place while scanning
     * price plans.
     */
    data class PricePlanMax(
        var pointsPricePlanMax: Long = 0,
        var moneyPricePlanMax: Double = 0.toDouble(),
        var pointsAndMoneyPricePlanPointsMax: Long = 0,
        var pointsAndMoneyPricePlanMoneyMax: Double = 0.toDouble()
    )

    /**
     * price is typed as Number, so implementers may return Int, Long or Double, and readers have
     * to convert it explicitly.
     */
    interface Renderable {
        val id: Int
        val endDate: Date?
        val doShowAsAuction: Boolean
        val price: Number
        val title: String
        val imageId: String?
        val type: String
    }

    data class RewardTab(val titleRes: Int, val view: Fragment)

    data class RewardTabs(val fragmentsWithTitles: List<RewardTab>)

    /**
     * Only code-to-enum text is held; no reverse lookup exists here, so turning a code back into a
     * constant needs a search over values().
     */
    enum class RewardDeliveryMethod(val code: String) {
        HOME("H"),
        ONLINE("I"),
        EMAIL("E"),
        POS("L")
    }

    /**
     * Every constant except STATUS_ACTIVE has a value equal to its own name.
     */
    companion object {
        const val STATUS_ACTIVE = "A"
        const val CATEGORY_DISPLAY_NAMES = "CATEGORY_DISPLAY_NAMES"
        const val DONATIONS_TAG = "DONATIONS_TAG"
        const val DONATION_REWARD_CATEGORY = "DONATION_REWARD_CATEGORY"
        const val DONATION_EXCLUDED_CATEGORY_DISPLAY_CODE = "DONATION_EXCLUDED_CATEGORY_DISPLAY_CODE"
        const val MOBILE_REWARDS_VIEW_CHANNELS = "MOBILE_REWARDS_VIEW_CHANNELS"
        const val MOBILE_REWARDS_ORDER_CHANNELS = "MOBILE_REWARDS_ORDER_CHANNELS"
        const val MOBILE_REWARDS_CHANNELS_EXPOSURE = "MOBILE_REWARDS_CHANNELS_EXPOSURE"
        const val MOBILE_SHOW_REWARDS = "MOBILE_SHOW_REWARDS"
    }
}
