/*
 * Connects the start-chat view to its view model: name and e-mail edits go to the view model, and
 * each new view state is rendered and may lead to the chat screen. Signed-in users are routed at
 * once through startChat. Guests first ask the view model to check for a chat room, and the first
 * guest state that then carries a current user is routed.
 */
package com.talronor.clm.mobileapp.chat.presentation

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class StartChatPresenter(
    val router: Architecture.Router,
    val view: ChatContract.StartChatView,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: ChatContract.StartChatViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ChatContract.StartChatViewState, ChatContract.StartChatViewModel>(
    viewModel,
    uiEventHandler
),
    ChatContract.StartChatPresenter {

    /**
     * Stops repeated guest routing while states keep arriving; it is cleared on each new guest
     * request.
     */
    private var guestChatRouted = false

    init {
        // Both subscriptions are added to the inherited disposables.
        view.emailChanged().subscribe {
            viewModel.onGuestEmailChanged(it)
        }.addTo(disposables)

        view.nameChanged().subscribe {
            viewModel.onGuestNameChanged(it)
        }.addTo(disposables)

    }

    override fun startChat(chatUser: ChatContract.ChatInfo) {
        router.nextScreen(chatUser)
    }

    override fun startGuestChat(guestName: String, guestEmail: String) {
        guestChatRouted = false
        // No routing happens here; it waits for a later state in onViewStateChanged.
        viewModel.checkChatRoomForGuest()

    }
    override fun onViewStateChanged(state: ChatContract.StartChatViewState) {
        view.render(state)

        val current = state.currentUser
        // Routing happens once for the first guest state that has a current user; the guest name and e-mail
        // are written onto that user object before it is passed on.
        if (state.isGuest == true && current != null && !guestChatRouted) {
            guestChatRouted = true
            current.fullName = state.guestName
            current.email = state.guestEmail
            router.nextScreen(ChatContract.ChatInfo(current, true))
        }
    }
}
