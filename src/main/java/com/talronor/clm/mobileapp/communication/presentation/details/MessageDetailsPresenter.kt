/*
 * Connects the message details view to its view model. Each new view state goes to the view for
 * rendering, and a delete tap is forwarded to the view model. The deletion success result makes
 * the router go back to the previous screen. Screen show and hide analytics events are logged on
 * the lifecycle start and destroy events. Both are tagged with the id of the message held in the
 * view model state at that moment.
 */
package com.talronor.clm.mobileapp.communication.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

class MessageDetailsPresenter(
    val view: MessageBoardContract.MessageDetailsView,
    val router: Architecture.Router,
    viewModel: MessageBoardContract.MessageDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<MessageBoardContract.MessageDetailsViewState, MessageBoardContract.MessageDetailsViewModel>(
    viewModel,
    uiEventHandler
), MessageBoardContract.MessageDetailsPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The id is read from the current state, so if the details have not loaded yet, the event
        // carries whatever id the default state holds.
        analytics.logScreenShowEvent(
            ClmAnalyticsItemId.MessageBoardDetailsScreen::class.simpleName,
            viewModel.state.messageDetails.id.toString(),
            ClmAnalytics.ClmAnalyticsContentType.MESSAGE_BOARD
        )
    }

    override fun onViewStateChanged(state: MessageBoardContract.MessageDetailsViewState) {
        super.onViewStateChanged(state)
        // The view renders only after the base class has handled the same state.
        view.render(state)
    }

    override fun onDeleteClicked() {
        viewModel.deleteMessage()
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only the deletion result is intercepted here; every other success result falls through
        // to the base handling.
        when (successResult) {
            is MessageBoardContract.MessageDeletedResult -> router.previousScreen()
            else -> super.handleSuccessEvent(successResult)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analytics.logScreenHideEvent(
            ClmAnalyticsItemId.MessageBoardDetailsScreen::class.simpleName,
            viewModel.state.messageDetails.id.toString(),
            ClmAnalytics.ClmAnalyticsContentType.MESSAGE_BOARD
        )
    }

}
