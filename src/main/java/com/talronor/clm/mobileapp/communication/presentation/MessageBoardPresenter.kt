/*
 * Turns user actions on the message board into calls: opening details or search goes through the
 * router, while read and delete go to the view model. Each view state passed to onViewStateChanged
 * is handed straight to the view to render.
 */
package com.talronor.clm.mobileapp.communication.presentation

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.Message
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class MessageBoardPresenter(
    val view: MessageBoardContract.MessageBoardView,
    val router: Architecture.Router,
    viewModel: MessageBoardContract.MessageBoardViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<MessageBoardContract.MessageBoardViewState, MessageBoardContract.MessageBoardViewModel>(viewModel, uiEventHandler),
    MessageBoardContract.MessageBoardPresenter {

    override fun goToDetails(messageId: Long) {
        router.nextScreen(MessageBoardContract.MessageBoardRoute.MessageDetailsRoute(messageId))
    }

    override fun onSearchClicked() {
        // The "messageBoard" key is the same string the screen uses as the tag when it injects its
        // list renderable.
        router.nextScreen(SearchContract.SearchRoute("messageBoard"))
    }

    override fun onMarkAsReadClicked(item: Message) {
        viewModel.markAsRead(item)
    }

    override fun onDeleteClicked(item: Message) {
        viewModel.deleteItem(item)
    }

    override fun onViewStateChanged(state: MessageBoardContract.MessageBoardViewState) {
        view.render(state)
    }
}
