/*
 * Presenter for the filter screen that forwards view actions to the view model and router, and
 * passes each new view state to the view for rendering. Applying sets the predicate before going
 * back to the previous screen, and dismissing restores the current filters before going back.
 * Screen show and hide analytics events are logged on start and stop, but only when the view
 * model's filter tag is the reward component tag.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class FilterPresenter(val view: FilterContract.FilterView,
                      viewModel: FilterContract.FilterViewModel,
                      val router: Architecture.Router,
                      val uiEventHandler: Architecture.UiEventHandler,
                      private val analytics: ClmAnalytics
): BasePresenter<FilterContract.FilterViewState, FilterContract.FilterViewModel>(viewModel, uiEventHandler),
    FilterContract.FilterPresenter {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (viewModel.filterOptionsTag == FilterContract.REWARD_COMPONENT_TAG) {
            analytics.logScreenShowEvent(ClmAnalyticsItemId.RewardsFilterScreen::class.simpleName)
        }
    }

    override fun refreshAmountButton() {
        viewModel.refreshAmountButton()
    }

    override fun showFilter() {
        viewModel.setPredicate()
        router.previousScreen()
    }

    override fun dismiss() {
        viewModel.restoreCurrentFilters()
        router.previousScreen()
    }

    override fun resetCurrentFilter() {
        viewModel.resetFilter()
    }

    override fun onViewStateChanged(state: FilterContract.FilterViewState) {
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        if (viewModel.filterOptionsTag == FilterContract.REWARD_COMPONENT_TAG) {
            analytics.logScreenHideEvent(ClmAnalyticsItemId.RewardsFilterScreen::class.simpleName)
        }
    }
}
