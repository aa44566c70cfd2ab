/*
 * Wraps the chat repository as the domain-layer use case for the chat screens. Each reactive call
 * is passed through with the error handler's transformer for its type: handleErrorOnCompletable
 * for Completable, handleSingleError for Single and handleObservableError for Observable. The emit
 * methods, connect, disconnect and emitTextMessage call the repository directly and apply no error
 * transformer. The connection and background subjects belong to the repository, and chatStatus is
 * the only state this class holds itself.
 */
package com.talronor.clm.mobileapp.chat.domain

import com.talronor.clm.mobileapp.chat.ChatContract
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
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmLogger

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import okhttp3.MultipartBody

import org.json.JSONException

class ChatUseCase(
        private val errorHandler: Architecture.ErrorHandler,
        val chatRepository: ChatContract.ChatRepository,
        private val schedulerApplier: Architecture.SchedulerApplier,
        private val applicationState: ApplicationContract.ApplicationState
) : ChatContract.ChatUseCase {

    /**
     * Read from the repository once at construction, so this keeps the subject the repository held
     * at that moment, while isConnectedSubject() and backgroundSubject() read the repository's
     * property again on every call.
     */
    override val chatStatusSubject: PublishSubject<ChatRoomStatus> = chatRepository.chatStatusSubject
    /**
     * Starts as NOT_STARTED and is never reassigned inside this class, so isChatStarted() and
     * isChatActive() only change when an outside caller writes this property.
     */
    override var chatStatus: ChatRoomStatus = ChatRoomStatus.NOT_STARTED

    override fun isConnectedSubject(): PublishSubject<Boolean> {
        return chatRepository.isConnectedSubject
    }

    override fun backgroundSubject(): PublishSubject<ChatMessage> {
        return chatRepository.backgroundSubject
    }

    override fun isConnected(): Boolean {
        return chatRepository.isConnected()
    }

    override fun connect(isGuest: Boolean) {
        chatRepository.connect(isGuest)
    }

    override fun disconnect() {
        // The exit event is emitted before the repository disconnects; unlike emitExit() below,
        // this path writes no log line.
        chatRepository.emitExit()
        chatRepository.disconnect()
    }

    fun isChatStarted(): Boolean {
        // True when ChatRoomStatus.isInNonStartedStatus rejects the current chatStatus, so it is
        // the negation of that check rather than a test for one particular status.
        return !ChatRoomStatus.isInNonStartedStatus(chatStatus)
    }

    fun isChatActive(): Boolean {
        return ChatRoomStatus.isActive(chatStatus)
    }

    /**
     * Expression body: the return type is whatever handleErrorOnCompletable() produces, whereas
     * selectTopics below declares Completable explicitly.
     */
    override fun closeRoom(roomId: String) = chatRepository.closeRoom(roomId)
            .compose(errorHandler.handleErrorOnCompletable())

    override fun selectTopics(roomId: String, groupId: String?): Completable {
        return chatRepository.selectTopics(roomId, groupId)
                .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun getMyUser(): Single<ChatUser> {
        return chatRepository.getMyUser()
                .compose(errorHandler.handleSingleError())
    }


    override fun getLocales(): Observable<ChatLocales> {
        return chatRepository.getLocales()
                .compose(errorHandler.handleObservableError())
    }

    override fun getTopics(): Observable<List<ChatTopic>> {
        return chatRepository.getTopics()
                .compose(errorHandler.handleObservableError())
    }

    override fun getRoom(roomId: String): Observable<ChatRoom> {
        return chatRepository.getRoom(roomId)
                .compose(errorHandler.handleObservableError())
    }

    override fun getNewRoom(): Single<ChatRoom> {
        return chatRepository.getNewRoom()
                .compose(errorHandler.handleSingleError())
    }

    override fun getNewRoomForGuest(guestName: String, guestEmail: String): Single<ChatRoom> {
        return chatRepository.getNewRoomForGuest(guestName, guestEmail)
                .compose(errorHandler.handleSingleError())
    }

    override fun emitJoin(roomId: String) {
        // The room id is logged before the join is emitted, so the log line appears even if the
        // repository call then throws.
        ClmLogger.log("Chat123 EMIT JOIN EMIT to room $roomId")
        chatRepository.emitJoin(roomId)
    }

    override fun fetchRooms(): Completable {
        return chatRepository.fetchRooms()
                .compose(errorHandler.handleErrorOnCompletable())
    }

    override fun fetchLocales(): Completable {
        return chatRepository.fetchLocales()
                .compose(errorHandler.handleErrorOnCompletable())
    }

    /**
     * Returns the repository's ChatMessage synchronously with no error handler applied, so any
     * exception from the repository reaches the caller directly.
     */
    override fun emitTextMessage(message: String, userId: String): ChatMessage {
        return chatRepository.emitTextMessage(message, userId)
    }

    @Throws(JSONException::class)
    override fun emitMessageDelivered(messageId: String, roomId: String) {
        chatRepository.emitMessageDelivered(messageId, roomId)
    }

    override fun emitMessageRead(messageId: String) {
        chatRepository.emitMessageRead(messageId)
    }

    override fun emitTyping() {
        chatRepository.emitTyping()
    }

    override fun emitExit() {
        ClmLogger.log("Chat123 emit exit")
        chatRepository.emitExit()
    }

    /**
     * This and each event stream below go through handleObservableError, so the error handler
     * decides what subscribers see when an event stream fails.
     */
    override fun joinEvent(): Observable<JoinEvent> {
        return chatRepository.joinEvent()
                .compose(errorHandler.handleObservableError())
    }

    override fun messageEvent(): Observable<ChatMessage> {
        return chatRepository.messageEvent()
                .compose(errorHandler.handleObservableError())
    }

    override fun typingEvent(): Observable<String> {
        return chatRepository.typingEvent()
                .compose(errorHandler.handleObservableError())
    }

    override fun disconnectEvent(): Observable<String> {
        return chatRepository.disconnectEvent()
                .compose(errorHandler.handleObservableError())
    }

    override fun messageStatusEvent(): Observable<MessageStatusEvent> {
        return chatRepository.messageStatusEvent()
                .compose(errorHandler.handleObservableError())
    }

    override fun closeEvent(): Observable<CloseEvent> {
        return chatRepository.closeEvent()
                .compose(errorHandler.handleObservableError())
    }

    override fun archiveEvent(): Observable<ArchivedEvent> {
        return chatRepository.archiveEvent()
                .compose(errorHandler.handleObservableError())
    }

    /**
     * The image is sent as a multipart part to an explicit room, unlike text messages, which are
     * emitted without a room id and return a ChatMessage.
     */
    override fun sendPictureMessage(message: MultipartBody.Part, roomId: String): Completable {
        return chatRepository.sendPictureMessage(message, roomId)
                .compose(errorHandler.handleErrorOnCompletable())
    }
}
