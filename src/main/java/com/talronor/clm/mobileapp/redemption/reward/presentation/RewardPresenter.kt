/*
 * Glue for the rewards screen: it turns the view's filter, search and basket actions into
 * analytics events and router calls, and it pushes each new view state from the view model to the
 * view. The filter subscription is created in the constructor and added to the inherited
 * disposables. Screen show and hide events are logged from lifecycle callbacks, which only fire if
 * the presenter is registered as a lifecycle observer. componentTag picks which view model name or
 * search tag travels with the filter and search routes.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel

import io.reactivex.rxkotlin.addTo

/**
 * The view and router are public vals, while the view model and event handler go straight to
 * BasePresenter, which drives onViewStateChanged.
 */
internal class RewardPresenter(
    val view: RewardContract.RewardsView,
    val router: Architecture.Router,
    viewModel: RewardContract.RewardViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics,
    private val componentTag: String
) : BasePresenter<RewardContract.RewardListViewState, RewardContract.RewardViewModel>(viewModel, uiEventHandler),
    RewardContract.RewardPresenter {

    init {
        // filterPressed() is subscribed to once, at construction, so the view must already be able
        // to supply its filter-click stream when the presenter is built.
        view.filterPressed().subscribe {
            analytics.logButtonClickEvent(
                "${ClmAnalyticsItemId.RewardsScreen::class.simpleName}.filterButton"
            )
            // Only the exact reward search tag opens the filter for RewardViewModel; any other
            // tag, donations or not, opens it for DonationsViewModel.
            if (componentTag == RewardSearchComponentModel.COMPONENT_TAG) {
                val filterOptions = FilterContract.FilterOptions(
                    RewardViewModel::class.java.canonicalName!!,
                    componentTag,
                    Reward::class.java
                )
                router.nextScreen(FilterContract.FilterRoute(filterOptions))
            } else {
                val filterOptions = FilterContract.FilterOptions(
                    DonationsViewModel::class.java.canonicalName!!,
                    componentTag,
                    Reward::class.java
                )
                router.nextScreen(FilterContract.FilterRoute(filterOptions))
            }
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.RewardsScreen::class.simpleName)
    }

    /**
     * The category string itself is passed to the router as the destination.
     */
    override fun toRewardsList(category: String) {
        router.nextScreen(category)
    }

    override fun onSearchPressed() {
        analytics.logButtonClickEvent(
            "${ClmAnalyticsItemId.RewardsScreen::class.simpleName}.searchButton"
        )
        // This check runs the other way from the filter check: only the donations tag searches
        // donations, and every other tag falls back to the reward search tag.
        if (componentTag == RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) {
            router.nextScreen(SearchContract.SearchRoute(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS))
        } else {
            router.nextScreen(SearchContract.SearchRoute(RewardSearchComponentModel.COMPONENT_TAG))
        }

    }

    override fun onBasketPressed() {
        analytics.logButtonClickEvent(
            "${ClmAnalyticsItemId.RewardsScreen::class.simpleName}.basketButton"
        )
        router.nextScreen(RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute)
    }

    override fun onViewStateChanged(state: RewardContract.RewardListViewState) {
        view.render(state)
    }

    /**
     * Despite its name, this runs on ON_STOP, so every ON_START show event is matched by a hide
     * event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.RewardsScreen::class.simpleName)
    }
}
