/*
 * Drives the chat screen by turning socket events and REST calls from the chat use case into
 * ChatViewState updates. On construction it mirrors the use case's room-status subject into
 * state.roomStatus and starts the connection. Each "connected" emission fetches a room: a
 * logged-in user gets a normal room, and anyone else gets a guest room built from the name and
 * email in chatInfo. That room is then joined, and the socket event streams are subscribed to a
 * single time. Messages live in state.chatMessages, an ArrayList that several handlers change in
 * place before publishing it again through updateState. Minimizing the chat wires floating buttons
 * on the current activity and counts background events into a badge.
 */
package com.talronor.clm.mobileapp.chat.presentation

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.ChatMinimizedRoute
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatMessageStatus
import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.chat.data.ChatRoomStatus
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.chat.data.MessageStatusEvent
import com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl
import com.talronor.clm.mobileapp.chat.data.realm.ChatUserImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds chatInfo for the guest room request and for the minimized route, and routes every state
 * change through BaseViewModel.setState via updateState.
 */
class ChatViewModel(val app: Application, private var chatInfo: ChatContract.ChatInfo) :
    BaseViewModel<ChatContract.ChatViewState>(app), ChatContract.ChatViewModel {

    /**
     * All three collaborators come from the application's injector when the view model is built.
     */
    private val chatUseCase: ChatContract.ChatUseCase = injector(app).instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).instance()
    val router: Architecture.Router = injector(app).instance()

    private var currentRoomId: String? = null
    /**
     * Turns true after the first minimizeChat has installed the fab click listener and the
     * background subscription, so later calls only show the buttons again.
     */
    private var isBackgroundStarted: Boolean = false
    /**
     * Guards subscribeChatEvents, because the connection subject can emit true more than once and
     * each subscription is added to disposables.
     */
    private var isChatEventsSubscribed: Boolean = false

    /**
     * Messages are split into "mine" and "assistant's" by comparing their userId with this user's
     * userId.
     */
    override var currentChatUser: ChatUser? = chatInfo.chatUser

    init {

        // Subscribed before setupChatConnection, so a status pushed through updateRoomStatus
        // during setup reaches state.roomStatus on the main thread.
        chatUseCase.chatStatusSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                ClmLogger.log("Chat123 ERRRO status")
            }
            .subscribe {
                updateState {
                    copy(roomStatus = it)

                }
            }
            .addTo(disposables)

        setupChatConnection()

    }

    private fun getLocales() {
        chatUseCase.getLocales()
            .doOnError {
                ClmLogger.log("Chat123 ERRRO loca")
            }
            .subscribeWith(ViewModelObserver(this) { locales ->
                updateState { copy(locales = locales) }
            }).addTo(disposables)
    }

    /**
     * Needs a current user with a userId; without one the message is dropped after a log line.
     */
    override fun sendMessage(message: String) {
        val sender = currentChatUser?.userId
        if (sender == null) {
            ClmLogger.log("Chat123 No user in chat message")
            return
        }
        val msg = ChatMessageImpl(
            message,
            userId = sender,
            _author = currentChatUser as ChatUserImpl,
            type = "1"
        )

        // The returned message reaches the view only through newChatMessage. handleNewMessage
        // appends the user's own messages only when they carry a file, so an echoed own text
        // message is not appended there.
        val newMessage =
            chatUseCase.emitTextMessage(message, sender)

        newMessage.author = currentChatUser
        updateState { copy(newChatMessage = newMessage) }
    }


    /**
     * Requests a room again, with the same logged-in or guest choice as the first fetch.
     */
    override fun refreshChat() {
        getNewChatRoom()
    }

    /**
     * Needs state.currentRoomId, which is set only by handleNewRoom; before a room is loaded the
     * !! throws. Completion is only logged, and the image shows up later when its message event
     * arrives as a SENT file message.
     */
    override fun sendImage(uri: Uri) {
        ClmLogger.log("Chat123 sending picture $uri")
        val imagePart = prepareImageToSend(uri)
        chatUseCase.sendPictureMessage(imagePart, state.currentRoomId!!)
            .doOnError {
                ClmLogger.log("Chat123 ERRRO loca")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ViewModelCompletableObserver(this) {
                ClmLogger.log("Chat123 uploaded picture")
            })
            .addTo(disposables)
    }

    /**
     * Decodes the picture, writes it to a single cache file that is overwritten on every call, and
     * wraps it as the multipart field "file".
     */
    private fun prepareImageToSend(uri: Uri): MultipartBody.Part {
        val bitmap = MediaStore.Images.Media.getBitmap(app.contentResolver, uri)
        val file = File(app.cacheDir, "avatar.jpg")
        file.createNewFile()

        //Convert bitmap to byte array
        val bos = ByteArrayOutputStream()
        // Every image is re-encoded as JPEG at quality 100, so the part below is labelled as
        // JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapdata = bos.toByteArray()

        //write the bytes in file
        val fos = FileOutputStream(file)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()

        // The resolved MIME type only decides whether a part is built. If both the resolver and
        // the extension lookup give null, part stays null and the !! below throws.
        var type: String? = app.contentResolver.getType(uri)
        if (type == null) {
            val fileExtension: String? = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (fileExtension != null) type =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
        var part: MultipartBody.Part? = null
        if (type != null) {
            val requestFile =
                RequestBody.create(
                    MediaType.parse("image/jpeg"),
                    file
                )
            part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        }
        ClmLogger.log("Chat123 IMAGE = $part")
        return part!!
    }

    /**
     * Connection events are subscribed before connecting, so the later true emission starts the
     * room fetch. If the socket is already connected, the room is fetched right away.
     */
    private fun setupChatConnection() {
        ClmLogger.log("Chat123 Setup chat connection")
        subscribeConnectionEvents()
        if (chatUseCase.isConnected()) {
            getChatRoom()
        } else {
            ClmLogger.log("Chat123 not connected")
            // The argument is true exactly when the user is not logged in.
            chatUseCase.connect(!userUseCase.isLoggedIn())
        }
    }

    private fun closeChatConnection() {
        chatUseCase.disconnect()
        updateRoomStatus(ChatRoomStatus.CLOSED)
    }

    private fun getChatRoom() {
        ClmLogger.log("Chat123 GET CHAT ROOM")
        getNewChatRoom()
    }

    /**
     * Guest rooms fall back to empty strings for a missing name or email. A 409 ApiError switches
     * the screen to the offline state, and any other error is left to ViewModelSingleObserver.
     */
    private fun getNewChatRoom() {
        ClmLogger.log(
            "Chat123 GET CHAT ROOM ${userUseCase.isLoggedIn()} ${chatInfo.chatUser.fullName} ${chatInfo.chatUser.email}"
        )
        val singleObs = if (userUseCase.isLoggedIn()) {
            chatUseCase.getNewRoom()
        } else {
            chatUseCase.getNewRoomForGuest(
                chatInfo.chatUser.fullName ?: "",
                chatInfo.chatUser.email ?: ""
            )
        }

        singleObs
            .doOnError {

                if (it is ApiError) {
                    when (it.status) {

                        409 -> {
                            handleOfflineMessage(it.message)
                        }

                    }
                }
            }
            .subscribeWith(ViewModelSingleObserver(this) {
                handleNewRoom(it)
            }).addTo(disposables)
    }

    /**
     * A null status is ignored. Otherwise it is stored on the use case and pushed to the subject,
     * which the init subscription copies into state.roomStatus.
     */
    private fun updateRoomStatus(roomStatus: ChatRoomStatus?) {
        roomStatus?.let { chatUseCase.chatStatus = it }
        roomStatus?.let {
            chatUseCase.chatStatusSubject.onNext(roomStatus)
        }
    }

    /**
     * Marks the user's own messages READ in place without calling updateState, so this call alone
     * emits no new state.
     */
    fun updateMessageStatuses() {
        state.chatMessages.forEach {
            if (isFromCurrentSender(it)) {
                it.status = ChatMessageStatus.READ.name
            }

        }
    }

    /**
     * room.status must be the exact name of a ChatRoomStatus, or valueOf throws. For
     * TOPIC_SELECTION, selectTopic's success fetches the room again, so this handler runs a second
     * time with the updated status.
     */
    private fun handleNewRoom(room: ChatRoom) {
        ClmLogger.log("Chat123 handleNewRoom ${room.id} ${room.status}")
        updateRoomStatus(ChatRoomStatus.valueOf(room.status))
        if (ChatRoomStatus.valueOf(room.status) == ChatRoomStatus.TOPIC_SELECTION) {
            selectTopic(null, room.id)
        }
        ClmLogger.log("Chat123 INSIDE handle 111")
        chatUseCase.emitJoin(room.id)
        // firstOrNull() gives null if no participant matches the current user; a null participant
        // list gives null.
        val participant = room.participants?.firstOrNull { it.userId == currentChatUser?.userId }
        // The assistant is the first participant whose userId differs from the current user's.
        val assistant = room.participants?.find { it.userId != currentChatUser?.userId }

        // Copied into an ArrayList so later in-place adds in updateWithNewMessages work; a room
        // with no message list gives an empty list.
        val messages = ArrayList(room.messages?.map {
            ClmLogger.log("Chat123 INSIDE handle ${it.content} content")
            messageCheckAndAddUserName(it, assistant)
        } ?: arrayListOf())

        ClmLogger.log("Chat123 INSIDE hanbdle ${messages.size}")
        updateState {
            copy(
                chatMessages = messages,
                currentUser = participant,
                currentRoomId = room.id,
                isInputBarHidden = false,
                assistant = assistant,
                customInfoMessages = null
            )
        }

    }


    /**
     * The error text is not used. The input bar is hidden, a fixed info message is shown, and the
     * status becomes NOT_STARTED.
     */
    private fun handleOfflineMessage(errorMessage: String?) {
        updateState {
            copy(
                isInputBarHidden = true,
                assistant = null,
                customInfoMessages = "NO ASSISTANT"
            )
        }
        updateRoomStatus(ChatRoomStatus.NOT_STARTED)
    }

    /**
     * Sends the given topic for the room (null from handleNewRoom), then refetches the room on
     * success; failures are only logged.
     */
    private fun selectTopic(topicId: String?, currentRoomId: String?) {
        chatUseCase.selectTopics(currentRoomId!!, topicId)
            .subscribe({
                getNewChatRoom()
            }, {
                ClmLogger.log("Chat123 Error selecting topic")
            }).addTo(disposables)
    }


    override fun sendIsTypingEvent() {
        chatUseCase.emitTyping()
    }

    /**
     * Resets the state first. Because the init subscription stays alive, the CLOSED status set
     * next still lands in the fresh state.
     */
    override fun closeChat() {
        updateState { getDefaultViewState() }
        closeChatConnection()
    }

    override fun minimizeChat() {
        subscribeBackgroundEvents()

    }

    /**
     * Acknowledges the pending new message once, then clears it so the next render does not
     * acknowledge it again.
     */
    override fun newMessageRendered() {
        state.newChatMessage?.let {
            chatUseCase.emitMessageRead(it.messageId)
        }

        updateState { copy(newChatMessage = null) }
    }

    private fun getCurrentRoomId(): String? {
        return state.currentRoomId
    }

    private fun updateState(update: ChatContract.ChatViewState.() -> ChatContract.ChatViewState) = setState(update)

    override fun getDefaultViewState(): ChatContract.ChatViewState {
        return ChatContract.ChatViewState()
    }

    /**
     * isChatViewVisible follows the connection flag, and handleNewMessage uses it to choose READ
     * or DELIVERED for incoming messages.
     */
    private fun subscribeConnectionEvents() {
        chatUseCase.isConnectedSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                ClmLogger.log("Chat123 ERRRO loca")
            }
            .subscribe {
                ClmLogger.log("Chat123 socket is connected = $it")
                // Each true emission fetches the room; the chat events are subscribed only once.
                if (it) {
                    startChatOnConnectionReady()
                }
                updateState { copy(isChatViewVisible = it) }
            }
            .addTo(disposables)
    }

    private fun subscribeBackgroundEvents() {
        val activity = injector(app).instance<ActivityWrapper>().activity

        val userName = state.assistant?.fullName?.split(" ")?.let {
            if (it.isNotEmpty()) {
                var accName = ""
                it.forEach { name -> if (name.isNotEmpty()) accName += name.get(0) }
                accName
            } else ""
        }
        // On later minimizes the fab and fab2 are shown again and the fabText badge is hidden.
        if (isBackgroundStarted) {
            activity?.apply {

                (window?.decorView?.findViewById<View>(R.id.fab) as FrameLayout).apply {
                    visibility = View.VISIBLE

                }
                (window?.decorView?.findViewById<View>(R.id.fab2) as CLMButton).apply {
                    visibility = View.VISIBLE

                }
                (window?.decorView?.findViewById<View>(R.id.fabText) as CLMLabel).apply {
                    visibility = View.GONE

                }

            }
        } else {
            // The first minimize also installs the click listener. It opens ChatMinimizedRoute,
            // hides the fab, and resets the badge to "0" and hides it.
            activity?.apply {

                (window?.decorView?.findViewById<View>(R.id.fab) as FrameLayout).apply {
                    visibility = View.VISIBLE

                }
                (window?.decorView?.findViewById<View>(R.id.fab2) as CLMButton).apply {
                    visibility = View.VISIBLE

                }
                (window?.decorView?.findViewById<View>(R.id.fabText) as CLMLabel).apply {
                    visibility = View.GONE

                }
                (window?.decorView?.findViewById<View>(R.id.fab) as FrameLayout).apply {
                    this.setOnClickListener { v: View?->
                        router.nextScreen(
                                ChatMinimizedRoute(
                                        chatInfo = chatInfo
                                )
                        )
                        (window?.decorView?.findViewById<View>(R.id.fab) as FrameLayout).apply {
                            visibility = View.GONE
                        }
                        (window?.decorView?.findViewById<View>(R.id.fabText) as CLMLabel).text = "0"
                        (window?.decorView?.findViewById<View>(R.id.fabText) as CLMLabel).visibility = View.GONE
                    }
                }
            }

            // Each background emission shows the badge and adds one to its number. For example,
            // "0" becomes 1, "2" becomes 3, and blank text starts at 1. The activity is looked up
            // again on each emission.
            chatUseCase.backgroundSubject()
                    .doOnError {
                        ClmLogger.log("Chat123 ERRRO loca")
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        injector(app).instance<ActivityWrapper>().activity?.apply {
                            (window?.decorView?.findViewById<View>(R.id.fabText) as CLMLabel).apply {
                                visibility = View.VISIBLE
                                val counter = this.text.toString().let {
                                    if (!it.isNullOrBlank()) {
                                        it.toInt() + 1
                                    } else 1
                                }
                                this.text = counter.toString()
                            }
                        }
                    }
            .addTo(disposables)
            // Set only after the listener and subscription exist, which keeps them from being
            // installed twice.
            isBackgroundStarted = true
        }
    }

    /**
     * Every stream is observed on the main thread, so the handlers below may read and change state
     * directly.
     */
    private fun subscribeChatEvents() {
        chatUseCase.joinEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe {
                ClmLogger.log("Chat123 join event = $it")
                // The join event provides the assistant's name and email, and the room then moves
                // to CHATTING.
                val participant = ChatUserImpl(
                    email = it.userEmail,
                    fullName = it.userName
                )


                updateState {
                    copy(
                        userJoinedEvent = it,
                        assistant = participant
                    )
                }
                updateRoomStatus(ChatRoomStatus.CHATTING)
            }
            .addTo(disposables)

        chatUseCase.messageEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                ClmLogger.log("Chat123 message event subscribe")
            }
            .subscribe {
                handleNewMessage(it)
            }
            .addTo(disposables)

        chatUseCase.messageStatusEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe {
                ClmLogger.log("Chat123 message statsus event = $it")
                handleNewMessageStatus(it)
            }
            .addTo(disposables)

        chatUseCase.typingEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ClmLogger.log("Chat123 message typing event = $it")
                updateState { copy(typingEvent = it) }
            }
            .addTo(disposables)

        chatUseCase.disconnectEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe {
                ClmLogger.log("Chat123 message disconnection event = $it")
                updateState { copy(disconnectedEvent = it) }
            }
            .addTo(disposables)

        chatUseCase.closeEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose {
            }
            .doOnSubscribe {
            }
            .subscribe {
                ClmLogger.log("Chat123 message close event = $it")
                updateState { copy(roomClosedEvent = it) }
            }
            .addTo(disposables)

        chatUseCase.archiveEvent()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
            }
            .subscribe {
                ClmLogger.log("Chat123 message archive event = $it")
                // Archive events for other rooms are ignored.
                if (getCurrentRoomId() != it.roomId) return@subscribe
                updateState { copy(isInputBarHidden = true, assistant = null, roomArchivedEvent = it) }

                // A room the user has already closed becomes ARCHIVED; otherwise it waits as
                // ARCHIVED_PENDING_USER_CLOSE.
                if (this.state.roomStatus != ChatRoomStatus.CLOSED) {
                    updateRoomStatus(ChatRoomStatus.ARCHIVED_PENDING_USER_CLOSE)
                } else {
                    updateRoomStatus(ChatRoomStatus.ARCHIVED)
                }

            }
            .addTo(disposables)
    }

    /**
     * Runs on every connected emission, so the room is fetched again after each reconnect, while
     * the event streams are subscribed only on the first one.
     */
    private fun startChatOnConnectionReady() {
        getChatRoom()
        if (!isChatEventsSubscribed) {
            subscribeChatEvents()
            isChatEventsSubscribed = true
        }
    }

    /**
     * Looks up the message by id. A match is updated in place and published as messageUpdate on
     * the same list.
     */
    private fun handleNewMessageStatus(event: MessageStatusEvent?) {

        val found = state.chatMessages.indexOfFirst { it.id == event?.messageId }
        if (found == -1) {
            // Unknown message: apply the status to every message of the current sender
            val messages = state.chatMessages.map {
                if (isFromCurrentSender(it)) {
                    it.status = event?.messageStatus?.name
                }
                it
            }
            // An unmatched status is applied to all of the user's messages at once, and
            // shouldReloadMessages marks that bulk change.
            updateState {
                copy(
                    chatMessages = messages as ArrayList<ChatMessage>,
                    shouldReloadMessages = true
                )
            }
            return
        }
        state.chatMessages[found].status = event?.messageStatus?.name
        updateState {
            copy(
                chatMessages = state.chatMessages,
                messageUpdate = state.chatMessages[found]
            )
        }
    }

    private fun handleCurrentMessage(message: ChatMessage) {
        val sendingMessage = messageCheckAndAddUserName(message)
        val updatedMessages = state.chatMessages.apply {
            add(sendingMessage)
        }
        updateState { copy(chatMessages = updatedMessages, newChatMessage = sendingMessage) }
    }

    /**
     * Messages from others are marked READ while the chat view is visible and DELIVERED otherwise.
     * The user's own messages are added only if they carry a file, marked SENT.
     */
    private fun handleNewMessage(message: ChatMessage) {
        var newMessage = messageCheckAndAddUserName(message)
        if (!isFromCurrentSender(message)) {
            //From receiver
            newMessage.status =
                if (state.isChatViewVisible) ChatMessageStatus.READ.name else ChatMessageStatus.DELIVERED.name
            updateWithNewMessages(state.chatMessages, newMessage)

        } else {
            //From sender
            if (message.file != null) {
                newMessage.status = ChatMessageStatus.SENT.name
                updateWithNewMessages(state.chatMessages, newMessage)
            }

        }
    }

    /**
     * Matches on a non-null messageId. A match replaces the entry and is reported as
     * messageUpdate; no match appends it as newChatMessage. The list passed in is the state's own
     * list, changed in place.
     */
    private fun updateWithNewMessages(allMessages: ArrayList<ChatMessage>, message: ChatMessage) {
        val found = allMessages.indexOfFirst {
            it.messageId?.let {
                it == message.messageId
            } ?: false
        }
        if (found != -1) {
            allMessages.set(found, message)
            updateState {
                copy(
                    chatMessages = allMessages,
                    messageUpdate = message
                )
            }
        } else {
            allMessages.add(message)
            updateState {
                copy(
                    chatMessages = allMessages,
                    newChatMessage = message
                )
            }
        }
    }

    /**
     * With no current user, a message whose userId is null counts as the sender's own.
     */
    private fun isFromCurrentSender(message: ChatMessage): Boolean {
        return message.userId == currentChatUser?.userId
    }


    /**
     * Changes and returns the same instance. For example, firstName "Ana" with a null lastName
     * gives "Ana null". Without an assistant, other users' messages keep their existing author.
     */
    private fun messageCheckAndAddUserName(
        message: ChatMessage,
        assistant: ChatUser? = null
    ): ChatMessage {

        if (message.userId == currentChatUser?.userId && message.senderName == null)
            message.senderName = currentChatUser?.firstName + " " + currentChatUser?.lastName
        if (message.userId == currentChatUser?.userId ?: null) {
            message.author = currentChatUser
        } else if (assistant != null) {
            message.author = assistant
        }
        return message
    }
}
