/*
 * Drives the chat screen by sending user actions (text, typing events, images) to the view model
 * and handling each new view state. Each state is rendered whole, and then its one-off parts are
 * handled. A new message is rendered and then reported back through newMessageRendered. Close and
 * archive events open a CloseChatDialog with this presenter as listener. Lifecycle start and stop
 * log screen show and hide analytics, and start also refreshes the chat. Photos arrive through the
 * media presenter's cropper callbacks.
 */
package com.talronor.clm.mobile.enterprise.omv.chat

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Messenger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.CloseEvent
import com.talronor.clm.mobileapp.chat.presentation.CloseChatDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.theartofdev.edmodo.cropper.CropImageView

class OmvChatPresenter(val router: Architecture.Router,
                       val view: ChatContract.ChatView,
                       private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                       val mediaPresenter: MediaContract.MediaPresenter,
                       viewModel: ChatContract.ChatViewModel,
                       uiEventHandler: Architecture.UiEventHandler,
                       private val analytics: ClmAnalytics) :
        BasePresenter<ChatContract.ChatViewState, ChatContract.ChatViewModel>(viewModel, uiEventHandler),
        ChatContract.ChatPresenter, CloseChatDialog.ChatCloseListener, MediaController.CropperListener {
    private var isConnected = false
    private var chatMessenger: Messenger? = null
    // The close event stays in the state, so each one is shown once, not on every later state.
    private var shownCloseEvent: CloseEvent? = null

    /**
     * The view gets a current user only when the view model already has one. A null user leaves
     * the view as it is.
     */
    init {
        val currentChatUser = viewModel.currentChatUser
        if (currentChatUser != null) {
            view.setCurrentUser(currentChatUser)
        }
    }

    override fun onSendMessagePressed(message: String) {
        viewModel.sendMessage(message)
    }

    /**
     * Runs on ON_STOP, pairing the hide event with the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ChatScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ChatScreen::class.simpleName)
        viewModel.refreshChat()
    }

    /**
     * Asks for confirmation first. Only the positive button calls closeChat; the neutral button
     * has no listener and just dismisses.
     */
    override fun onClosePressed() {
        AlertDialog.Builder(view.getContext(), R.style.OmvDialogStyle).setTitle(R.string.chat_close_chat_dialog_title)
                .setMessage(R.string.chat_close_chat_dialog_contnet)
                .setNeutralButton(R.string.chat_close_chat_dialog_cancel, null)
                .setPositiveButton(R.string.chat_close_chat_dialog_close) { _, _ -> closeChat() }
                .show()
    }

    /**
     * Goes back through the router first, then tells the view model to minimize the chat.
     */
    override fun onMinimizePressed() {
        router.previousScreen()
        viewModel.minimizeChat()
    }

    override fun onAttachmentButtonPressed() {
        mediaPresenter.chooseOrTakePhoto(this, CropImageView.CropShape.RECTANGLE)
    }

    /**
     * An intent without a data URI is ignored.
     */
    override fun sendImage(data: Intent) {
        data.data?.let { viewModel.sendImage(it) }
    }

    override fun sendTypingEvent() {
        viewModel.sendIsTypingEvent()
    }

    override fun onViewStateChanged(state: ChatContract.ChatViewState) {
        super.onViewStateChanged(state)
        view.render(state)

        // The null check here is what makes the !! on the next line hold.
        if (state.newChatMessage != null) {
            view.renderNewMessage(state.newChatMessage!!)
            viewModel.newMessageRendered()
        }
        // Events are compared by reference, so a state carrying the same event object as last time
        // is skipped. A new event object opens the dialog with false, where the archived case
        // below passes true.
        if (state.roomClosedEvent != null && state.roomClosedEvent !== shownCloseEvent) {
            shownCloseEvent = state.roomClosedEvent
            navigator.showCLMDialog(CloseChatDialog.getInstance(this, false))
            viewModel.refreshChat()
        }
        if (state.roomArchivedEvent != null) {
            navigator.showCLMDialog(CloseChatDialog.getInstance(this, true))
            viewModel.refreshChat()
        }
    }

    /**
     * Reached from the positive button in onClosePressed. It closes the chat in the view model
     * before routing to the next screen.
     */
    override fun closeChat() {
        viewModel.closeChat()
        router.nextScreen()
    }

    /**
     * Cropper callback: the resulting URI is sent through the same view model call as sendImage.
     */
    override fun onUri(uri: Uri) {
        viewModel.sendImage(uri)
    }

    /**
     * Cropper errors are only logged, and nothing is shown to the user.
     */
    override fun onError(errorMessage: String) {
        ClmLogger.log("Chat123 IMAGE CHOOS OR TAKE error = $errorMessage")
    }


}
