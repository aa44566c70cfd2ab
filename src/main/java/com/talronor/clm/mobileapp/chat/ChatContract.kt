/*
 * Defines the contract for the chat feature as nested interfaces and state types, layered from a
 * socket handler through a repository and a use case up to view models, presenters and screens.
 * ChatRepository and ChatUseCase declare nearly the same members, so most calls can be passed
 * straight down from one to the other. Connection and room status reach callers through
 * PublishSubject streams, and server events reach them through typed Observables. Each screen's
 * view model publishes one immutable data-class state, which its view receives in render.
 */
package com.talronor.clm.mobileapp.chat

import android.content.Intent
import android.net.Uri
import com.talronor.clm.mobileapp.chat.data.ArchivedEvent
import com.talronor.clm.mobileapp.chat.data.ChatLocales
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.chat.data.ChatRoomStatus
import com.talronor.clm.mobileapp.chat.data.ChatTopic
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.chat.data.CloseEvent
import com.talronor.clm.mobileapp.chat.data.JoinEvent
import com.talronor.clm.mobileapp.chat.data.MessageStatusEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject

interface ChatContract {
    /**
     * The use case exposes isConnectedSubject as a function, where the repository has a property.
     * It adds a writable chatStatus. It has getTopics but no fetchTopics or roomObservable.
     */
    interface ChatUseCase {
        fun getMyUser(): Single<ChatUser>
        fun getNewRoom(): Single<ChatRoom>
        /**
         * A PublishSubject gives no past value to a new subscriber, so chatStatus is where the
         * most recent status can be read on demand.
         */
        val chatStatusSubject: PublishSubject<ChatRoomStatus>
        var chatStatus: ChatRoomStatus
        fun isConnectedSubject(): PublishSubject<Boolean>
        fun isConnected(): Boolean
        /**
         * Implementations cannot redeclare this default, so a call through the interface without
         * an argument always passes false.
         */
        fun connect(isGuest: Boolean = false)
        fun disconnect()
        fun getNewRoomForGuest(guestName: String, guestEmail: String): Single<ChatRoom>
        fun getRoom(roomId: String): Observable<ChatRoom>
        fun fetchRooms(): Completable
        fun getLocales(): Observable<ChatLocales>
        fun selectTopics(roomId: String, groupId: String?): Completable
        fun getTopics(): Observable<List<ChatTopic>>
        fun emitExit()
        fun emitJoin(roomId: String)
        /**
         * The annotation only matters to Java callers, which must catch or declare JSONException;
         * Kotlin callers are not forced to handle it.
         */
        @Throws(JSONException::class)
        fun emitMessageDelivered(messageId: String, roomId: String)
        fun emitMessageRead(messageId: String)
        /**
         * Unlike the other emit methods, this returns a ChatMessage, so the caller gets a message
         * object right away without waiting for a server event.
         */
        fun emitTextMessage(message: String, user: String): ChatMessage
        fun emitTyping()
        /**
         * The picture travels as a prepared multipart part instead of through the socket, and
         * completion or failure is reported through the Completable.
         */
        fun sendPictureMessage(message: MultipartBody.Part, roomId: String): Completable
        fun backgroundSubject(): PublishSubject<ChatMessage>
        fun closeRoom(roomId: String): Completable
        fun messageEvent(): Observable<ChatMessage>
        fun messageStatusEvent(): Observable<MessageStatusEvent>
        fun joinEvent(): Observable<JoinEvent>
        fun typingEvent(): Observable<String>
        fun disconnectEvent(): Observable<String>
        fun closeEvent(): Observable<CloseEvent>
        fun archiveEvent(): Observable<ArchivedEvent>
        fun fetchLocales(): Completable
    }

    /**
     * This layer adds fetchTopics and roomObservable, and exposes both subjects as properties.
     */
    interface ChatRepository {
        fun getRoom(roomId: String): Observable<ChatRoom>
        fun getMyUser(): Single<ChatUser>
        fun selectTopics(roomId: String, groupId: String?): Completable
        fun getNewRoom(): Single<ChatRoom>
        fun getNewRoomForGuest(guestName: String, guestEmail: String): Single<ChatRoom>
        val chatStatusSubject: PublishSubject<ChatRoomStatus>
        val isConnectedSubject: PublishSubject<Boolean>
        fun isConnected(): Boolean
        fun connect(isGuest: Boolean = false)
        fun disconnect()
        fun fetchRooms(): Completable
        fun getLocales(): Observable<ChatLocales>
        fun fetchTopics(): Completable
        fun getTopics(): Observable<List<ChatTopic>>
        fun emitExit()
        fun emitJoin(roomId: String)
        @Throws(JSONException::class)
        fun emitMessageDelivered(messageId: String, roomId: String)
        fun emitMessageRead(messageId: String)
        fun emitTextMessage(message: String, userId: String): ChatMessage
        fun emitTyping()
        fun sendPictureMessage(message: MultipartBody.Part, roomId: String): Completable
        /**
         * Unlike ChatUseCase, this exposes the room wrapped in ClmOptional.
         */
        fun roomObservable(roomId: String): Observable<ClmOptional<ChatRoom>>
        /**
         * backgroundSubject has the same ChatMessage type as
         * ChatSocketHandler.getBackgroundSubject, so a repository can hand that subject on
         * unchanged.
         */
        val backgroundSubject: PublishSubject<ChatMessage>
        fun closeRoom(roomId: String): Completable
        fun messageEvent(): Observable<ChatMessage>
        fun messageStatusEvent(): Observable<MessageStatusEvent>
        fun joinEvent(): Observable<JoinEvent>
        fun typingEvent(): Observable<String>
        fun disconnectEvent(): Observable<String>
        fun closeEvent(): Observable<CloseEvent>
        fun archiveEvent(): Observable<ArchivedEvent>
        fun fetchLocales(): Completable
    }

    /**
     * The emit overloads differ only in payload shape: none, raw bytes, a key-value map or a ready
     * JSONObject.
     */
    interface ChatSocketHandler {
        fun emit(event: String)
        fun emit(event: String, data: ByteArray)
        fun emit(event: String, parameter: Map<String, Any>)
        fun emit(event: String, jsonObject: JSONObject)
        fun isConnectedSubject(): PublishSubject<Boolean>
        fun isConnected(): Boolean
        fun getBackgroundSubject(): PublishSubject<ChatMessage>
        fun connect(isGuest: Boolean = false)
        fun disconnect()
        /**
         * initialize and connect both take the guest flag, so a handler can be set up for either
         * guest or signed-in use.
         */
        fun initialize(isGuest: Boolean = false)
        /**
         * The three event readers differ by payload: a map of fields, an object of caller-chosen
         * type T, or Unit for events whose payload is ignored.
         */
        fun eventDictionaryObservable(event: String): Observable<Map<String, Any>>
        /**
         * T is fixed only by the caller's type argument, so a mismatch with the real payload shows
         * up when an item is used, not when the call is made.
         */
        fun <T> eventObjectObservable(event: String): Observable<T>
        fun eventEmptyObservable(event: String): Observable<Unit>
    }

    companion object {
        /**
         * These are plain vals, not const vals, so Java code reads them through the Companion
         * getters.
         */
        val CHOOSE_PHOTO_REQUEST_CODE = 8765
        val X_API_KEY = "<API_KEY>"
        val url = "https://service.example/chat"
        /**
         * image_url is built from url once, when the companion is first initialised, so both
         * values change together when url is edited.
         */
        val image_url = "$url/api/clm/customer/files/"
    }

    /**
     * Serializable lets this be put into an Intent extra or a Bundle when a chat screen is
     * started.
     */
    data class ChatInfo(
        val chatUser: ChatUser,
        val isGuest: Boolean = false
    ) : Serializable

    /**
     * Null fields mean the value has not been set yet. isGuest therefore has three states:
     * unknown, guest or signed-in.
     */
    data class StartChatViewState(
        val currentUser: ChatUser? = null,
        val chatRoom: ChatRoom? = null,
        val locales: ChatLocales? = null,
        val offlineMessageError: String? = null,
        val isGuest: Boolean? = null,
        val isTermsClicked: Boolean = false,
        val guestName: String? = null,
        val guestEmail: String? = null,
        val canPresentChat: Boolean = false,
        override val stateNetwork: String? = "",
        override val stateSync: String? = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * copy() is shallow, so states derived from one another share the same chatMessages ArrayList,
     * and a change to it shows in all of them.
     */
    data class ChatViewState(
        val chatMessages: ArrayList<ChatMessage> = arrayListOf(),
        val isConnected: Boolean = false,
        val currentUser: ChatUser? = null,
        val isChatViewVisible: Boolean = false,
        val currentRoomId: String? = null,
        val isSending: Boolean = false,
        val roomStatus: ChatRoomStatus = ChatRoomStatus.UNKNOWN,
        val isInputBarHidden: Boolean = true,
        val assistant: ChatUser? = null,
        val customInfoMessages: String? = null,
        val locales: ChatLocales? = null,
        val typingEvent: String? = null,
        val disconnectedEvent: String? = null,
        val shouldReloadMessages: Boolean = false,
        val shouldScrollToBottom: Boolean = false,
        val messageUpdate: ChatMessage? = null,
        val newChatMessage: ChatMessage? = null,
        val userJoinedEvent: JoinEvent? = null,
        val roomClosedEvent: CloseEvent? = null,
        val roomArchivedEvent: ArchivedEvent? = null,
        val showHistoryMessages: Boolean = false,
        val senderId: String = "",
        override val stateNetwork: String? = "",
        override val stateSync: String? = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * This holds only the room id and locales, with no message or user data.
     */
    data class CloseChatViewState(
        val currentRoomId: String? = null,
        val locales: ChatLocales? = null,
        override val stateNetwork: String? = "",
        override val stateSync: String? = ""
    ) : BaseViewModel.ApplicationViewState

    // SCREENS
    interface StartChatView : Architecture.Screen<StartChatPresenter>, BaseView {
        fun render(state: StartChatViewState)
        /**
         * These streams carry each change to the guest text fields, matching onGuestNameChanged
         * and onGuestEmailChanged in StartChatViewModel.
         */
        fun nameChanged(): Observable<String>
        fun emailChanged(): Observable<String>
    }

    interface ChatView : Architecture.Screen<ChatPresenter>, BaseView {
        fun render(state: ChatViewState)
        fun setCurrentUser(user: ChatUser)
        fun renderNewMessage(newChatMessage: ChatMessage)
    }

    // VIEWMODELS
    interface StartChatViewModel : Architecture.ViewModel<StartChatViewState> {
        fun checkChatRoom()
        fun checkChatRoomForGuest()
        fun onGuestNameChanged(name: String)
        fun onGuestEmailChanged(email: String)
        fun setTermsClicked(isClicked: Boolean)
    }

    interface ChatViewModel : Architecture.ViewModel<ChatViewState> {
        fun sendMessage(message: String)
        /**
         * This is nullable, so callers must handle the case where no user has been set.
         */
        val currentChatUser: ChatUser?
        fun minimizeChat()
        fun closeChat()
        fun refreshChat()
        fun newMessageRendered()
        fun sendImage(uri: Uri)
        fun sendIsTypingEvent()
    }

    // PRESENTERS
    interface StartChatPresenter : Architecture.Presenter {
        fun startChat(chatUser: ChatInfo)
        fun startGuestChat(guestName: String, guestEmail: String)
        /**
         * The empty default bodies let a presenter implement only startChat and startGuestChat.
         */
        fun termsAndConditionsClicked() {}
        fun setTermsClicked(isClicked: Boolean) {}
    }

    interface ChatPresenter : Architecture.Presenter {
        fun onSendMessagePressed(message: String)
        fun onMinimizePressed()
        fun onClosePressed()
        fun onAttachmentButtonPressed()
        /**
         * The presenter takes the raw result Intent, while ChatViewModel.sendImage takes a Uri.
         */
        fun sendImage(data: Intent)
        fun sendTypingEvent()
    }

    /**
     * This object has no fields and is used as a Serializable route value.
     */
    object ChatTermsAndConditionsRoute: Serializable
    /**
     * Unlike ChatInfo, this is not Serializable, so it cannot be put into a Bundle as it stands.
     */
    data class GuestInfo(val guestName: String, val guestEmail: String)
}
