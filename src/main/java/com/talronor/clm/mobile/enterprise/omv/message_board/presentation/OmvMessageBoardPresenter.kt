/*
 * Connects the message board view, router and view model. Taps on a message or on search move to
 * another screen through the router, while mark-as-read and delete are passed to the view model.
 * Each new view state is sent back to the view to draw. The start and destroy lifecycle callbacks
 * log a screen-show and a screen-hide event under the same id, so they form a pair.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMessageBoardPresenter(
    val view: MessageBoardContract.MessageBoardView,
    val router: Architecture.Router,
    viewModel: MessageBoardContract.MessageBoardViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<MessageBoardContract.MessageBoardViewState, MessageBoardContract.MessageBoardViewModel>(viewModel, uiEventHandler),
    MessageBoardContract.MessageBoardPresenter {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The screen id is the simple class name of MessageBoardScreen. It must match the one in
        // onDestroy so the show and hide events pair up.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MessageBoardScreen::class.simpleName)
    }

    override fun goToDetails(messageId: Long) {
        // Only the message id goes into the route, so the details screen works from the id alone.
        router.nextScreen(MessageBoardContract.MessageBoardRoute.MessageDetailsRoute(messageId))
    }

    override fun onSearchClicked() {
        router.nextScreen(SearchContract.SearchRoute("messageBoard"))
    }

    override fun onMarkAsReadClicked(item: Message) {
        // The view model does the change, and the result comes back to the view through
        // onViewStateChanged.
        viewModel.markAsRead(item)
    }

    override fun onDeleteClicked(item: Message) {
        viewModel.deleteItem(item)
    }

    override fun onViewStateChanged(state: MessageBoardContract.MessageBoardViewState) {
        // The state is passed to the view unchanged.
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MessageBoardScreen::class.simpleName)
    }
}
