/*
 * Connects the chat view to its view model: user actions from the view are forwarded to the view
 * model, and each new view state is rendered back onto the view. Close and archive events carried
 * in the state open CloseChatDialog, and the presenter serves as that dialog's close listener and
 * as the cropper listener for picked images.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.content.Intent
import android.net.Uri
import android.os.Messenger

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.CloseEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.theartofdev.edmodo.cropper.CropImageView

class ChatPresenter(
        val router: Architecture.Router,
        val view: ChatContract.ChatView,
        private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
        val mediaPresenter: MediaContract.MediaPresenter,
        viewModel: ChatContract.ChatViewModel,
        uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<ChatContract.ChatViewState, ChatContract.ChatViewModel>(viewModel, uiEventHandler),
        ChatContract.ChatPresenter,
        CloseChatDialog.ChatCloseListener,
        MediaController.CropperListener {

    private var chatMessenger: Messenger? = null
    private var isConnected = false
    // The close event stays in the state, so each one is shown once, not on every later state.
    private var shownCloseEvent: CloseEvent? = null

    init {
        // The current user is pushed to the view only when the view model already has one;
        // otherwise setCurrentUser is not called.
        viewModel.currentChatUser?.also { currentUser ->
            view.setCurrentUser(currentUser)
        }
    }

    override fun onSendMessagePressed(message: String) {
        viewModel.sendMessage(message)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        viewModel.refreshChat()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

    }

    override fun onClosePressed() {
        // The false flag matches the one used for a room closed event; the archive path passes
        // true.
        navigator.showCLMDialog(CloseChatDialog.getInstance(this, false))
    }

    override fun onMinimizePressed() {
        // Navigates back before the view model is told the chat is minimized.
        router.previousScreen()
        viewModel.minimizeChat()
    }

    override fun onAttachmentButtonPressed() {
        mediaPresenter.chooseOrTakePhoto(this, CropImageView.CropShape.RECTANGLE)
    }

    override fun sendImage(data: Intent) {
        // An intent without a data URI is ignored and nothing is sent.
        data.data?.also { imageUri ->
            viewModel.sendImage(imageUri)
        }
    }

    override fun sendTypingEvent() {
        viewModel.sendIsTypingEvent()
    }

    override fun onViewStateChanged(state: ChatContract.ChatViewState) {
        super.onViewStateChanged(state)
        view.render(state)

        // A new message is rendered separately from the full render above and then reported back
        // through newMessageRendered().
        state.newChatMessage?.let {
            view.renderNewMessage(it)
            viewModel.newMessageRendered()
        }
        state.roomClosedEvent?.takeIf { it !== shownCloseEvent }?.let {
            shownCloseEvent = it
            navigator.showCLMDialog(CloseChatDialog.getInstance(this, false))
            viewModel.refreshChat()
        }
        // There is no identity check here, unlike the close event, so every state carrying a
        // non-null archive event opens the dialog and refreshes the chat.
        state.roomArchivedEvent?.let {
            navigator.showCLMDialog(CloseChatDialog.getInstance(this, true))
            viewModel.refreshChat()
        }

    }

    override fun closeChat() {
        // Called as the CloseChatDialog close listener; the chat is closed in the view model
        // before the router moves to the next screen.
        viewModel.closeChat()
        router.nextScreen()
    }

    override fun onUri(uri: Uri) {
        // Cropper callback: a cropped image URI takes the same send path as sendImage.
        viewModel.sendImage(uri)
    }

    override fun onError(errorMessage: String) {
        ClmLogger.log("Chat123 IMAGE CHOOS OR TAKE error = " + errorMessage)
    }

}
