/*
 * Connects the leave-family screen to its view model. Button clicks from the view are throttled
 * and forwarded to the view model, and every state change is passed back to the view to render. A
 * leave success result makes the router return to the previous screen. Screen show and hide
 * analytics follow the lifecycle start and stop events.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.member.leave

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class OmvLeaveFamilyPresenter(
    val view: OmvHouseholdContract.OmvLeaveFamilyView,
    val router: Architecture.Router,
    viewModel: OmvHouseholdContract.OmvLeaveFamilyViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvHouseholdContract.OmvLeaveFamilyViewState, OmvHouseholdContract.OmvLeaveFamilyViewModel>(viewModel, uiEventHandler),
    OmvHouseholdContract.OmvLeaveFamilyPresenter {

    init {
        // throttleFirst passes the first click and drops the rest for 300 ms, so a double tap
        // sends one leave request. For example, taps at 0, 120 and 310 ms trigger requests at 0
        // and 310 ms. The subscription is added to the presenter's disposables.
        view.leaveFamily()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.leaveFamily() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LeaveFamilyScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvHouseholdContract.OmvLeaveFamilyViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is OmvHouseholdContract.OmvHouseholdCustomerLeaveResult -> {
                // Success results of any other type go to the base handling.
                router.previousScreen()
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    /**
     * Runs on ON_STOP, so the hide event pairs with the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LeaveFamilyScreen::class.simpleName)
    }
}
