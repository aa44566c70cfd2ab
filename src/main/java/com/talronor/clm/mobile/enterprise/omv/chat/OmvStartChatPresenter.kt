/*
 * Runs the start-chat screen. On construction it subscribes to the view's name and email text
 * streams and forwards each value to the view model. View actions go either to the router or to
 * the view model, and every view-model state is rendered back onto the view. For a guest,
 * startGuestChat clears a one-shot flag and asks the view model to check for a chat room. The
 * first later state that is a guest state and has a current user then routes once into the chat.
 */
package com.talronor.clm.mobile.enterprise.omv.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.rxkotlin.addTo

class OmvStartChatPresenter(val router: Architecture.Router,
                            val view: ChatContract.StartChatView,
                            private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                            viewModel: ChatContract.StartChatViewModel,
                            uiEventHandler: Architecture.UiEventHandler,
                            private val analytics: ClmAnalytics) :
        BasePresenter<ChatContract.StartChatViewState, ChatContract.StartChatViewModel>(viewModel, uiEventHandler), ChatContract.StartChatPresenter {

    /**
     * One-shot guard so that a run of guest states with a current user calls the router only once;
     * startGuestChat clears it.
     */
    private var guestChatRouted = false

    init {
        // Both subscriptions go into the base presenter's disposables and are made at
        // construction, so they exist before any lifecycle event.
        view.emailChanged().subscribe { viewModel.onGuestEmailChanged(it) }.addTo(disposables)
        view.nameChanged().subscribe { viewModel.onGuestNameChanged(it) }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.StartChatScreen::class.simpleName)
    }

    override fun startChat(chatUser: ChatContract.ChatInfo) {
        router.nextScreen(chatUser)
    }

    override fun startGuestChat(guestName: String, guestEmail: String) {
        // Cleared before the room check, so that states produced by that check are still allowed
        // to route.
        guestChatRouted = false
        viewModel.checkChatRoomForGuest()
        router.nextScreen(Pair(guestName, guestEmail))
    }

    override fun termsAndConditionsClicked() {
        router.nextScreen(ChatContract.ChatTermsAndConditionsRoute)
    }

    override fun setTermsClicked(isClicked: Boolean) {
        viewModel.setTermsClicked(isClicked)
    }

    override fun onViewStateChanged(state: ChatContract.StartChatViewState) {
        view.render(state)

        // Only the first guest state that has a current user navigates to the chat.
        if (state.isGuest == true && state.currentUser != null && !guestChatRouted) {
            guestChatRouted = true
            router.nextScreen(
                    state.currentUser!!.apply {
                        this.fullName = state.guestName
                        this.email = state.guestEmail
                    }.let { ChatContract.ChatInfo(it, true) }
            )
        }
    }

    /**
     * Despite its name this runs on ON_STOP, so each hide event pairs with the show event logged
     * in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.StartChatScreen::class.simpleName)
    }
}
