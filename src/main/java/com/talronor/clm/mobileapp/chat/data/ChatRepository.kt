/*
 * Puts one chat-facing API over three collaborators: a REST client, a local store (which this
 * class also delegates to) and a socket handler. Most REST calls first get a token from
 * tokenRepository, move to the io scheduler, then flatMap into the remote call. The get* calls
 * switch results back to the Android main thread, while the fetch* calls leave the thread
 * unchanged, and only fetchRooms and fetchLocales save what they receive. Socket emits put
 * ChatHeaders keys into a JSONObject and pass it to the handler, and the event methods expose
 * streams from that same handler.
 */
package com.talronor.clm.mobileapp.chat.data

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.ClmOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MultipartBody
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.UUID

/**
 * Delegating LocalRepository to localRepository lets callers use its storage methods directly on
 * this object.
 */
internal class ChatRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: ChatRestRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val socketHandler: ChatContract.ChatSocketHandler
) : ChatContract.ChatRepository, Architecture.LocalRepository by localRepository{

    override fun isConnected(): Boolean  = socketHandler.isConnected()

    override fun connect(isGuest: Boolean) = socketHandler.connect(isGuest)

    override fun disconnect() = socketHandler.disconnect()

    /**
     * The token's emission moves to io before flatMap, so the remote request starts off the
     * caller's thread, and the user is then observed on the main thread.
     */
    override fun getMyUser(): Single<ChatUser> = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.getMyUser(it.token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The room is wrapped in ClmOptional, so a room absent from the store can still be emitted.
     */
    override fun roomObservable(roomId: String): Observable<ClmOptional<ChatRoom>> = localRepository.getObservable(
        ChatRoom::class.java, "id", roomId)

    override fun getLocales(): Observable<ChatLocales> = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.fetchLocales(it.token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }.toObservable()

    override fun getTopics(): Observable<List<ChatTopic>> = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        // Topics are always requested with the fixed "PL" argument.
        remoteRepository.fetchTopics(it.token,"PL").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }.toObservable()

    /**
     * The Completable finishes when selectTopic does, and a failure from either the token lookup
     * or the request ends it with an error; a null groupId is passed through unchanged.
     */
    override fun selectTopics(roomId: String, groupId: String?): Completable = tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable {
        remoteRepository.selectTopic(it.token, roomId, groupId)
    }

    /**
     * Being a PublishSubject, it gives each subscriber only the statuses emitted after it
     * subscribed.
     */
    override val chatStatusSubject: PublishSubject<ChatRoomStatus> = PublishSubject.create()

    /**
     * Unlike roomObservable, this unwraps the optional and emits the room itself.
     */
    override fun getRoom(roomId: String): Observable<ChatRoom> = localRepository.getObservable(ChatRoom::class.java, "id", roomId).map { it.value }

    /**
     * save runs in map after the response arrives, and its return value is dropped by
     * toCompletable, so completion means both the fetch and the save have finished.
     */
    override fun fetchRooms(): Completable = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.fetchRooms(it.token)
    }.map { localRepository.save(it) }.toCompletable()

    override fun fetchLocales(): Completable = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.fetchLocales(it.token)
    }.map { localRepository.save(it) }.toCompletable()

    /**
     * Unlike fetchLocales, the topics are not saved, so only success or failure is reported.
     */
    override fun fetchTopics(): Completable = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap {
        remoteRepository.fetchTopics(it.token,"PL")
    }.toCompletable()

    override fun closeRoom(roomId: String): Completable = tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable {
        remoteRepository.closeRoom(it.token, roomId)
    }

    override fun getNewRoom(): Single<ChatRoom> = tokenRepository.getToken().observeOn(Schedulers.io()).flatMap{
        remoteRepository.getNewRoom(it.token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The guest path needs no token and sends the guest's name and email instead.
     */
    override fun getNewRoomForGuest(guestName: String, guestEmail: String): Single<ChatRoom> =
        remoteRepository.getNewRoomGuest(ChatContract.GuestInfo(guestName, guestEmail)).subscribeOn(
        Schedulers.io()).observeOn(AndroidSchedulers.mainThread())



    override fun emitJoin(roomId: String) {
        val json = JSONObject()
        json.put(ChatHeaders.ROOMID, roomId)
        socketHandler.emit(ChatEventTopic.JOIN, json )
    }

    /**
     * One random UUID serves as USER_MESSAGE_ID in the payload and as the id of the returned
     * ChatMessageImpl, so both share an identifier. The local copy starts with the status
     * "Sending" and is returned right after emit, without waiting for any reply.
     */
    override fun emitTextMessage(message: String, userId: String): ChatMessage {
        val id = UUID.randomUUID().toString()
        val chatMessage = ChatMessageImpl(message,
            null, null, Date(),
            "Sending",
            null, userId,
            null, null,
            null,
            null, id )
        // params is built only for the log line, and the payload is assembled separately below.
        val params = mapOf(ChatHeaders.CONTENT to message, ChatHeaders.USER_MESSAGE_ID to id)
        ClmLogger.log("Chat123 message emit $id  ++ $params")
        val json = JSONObject()
        json.put(ChatHeaders.CONTENT, message)
        json.put(ChatHeaders.USER_MESSAGE_ID, id)

        socketHandler.emit(ChatEventTopic.MESSAGES,json)
        return chatMessage
    }

    @Throws(JSONException::class)
    override fun emitMessageDelivered(messageId: String, roomId: String) {
        val json = JSONObject()
        json.put(ChatHeaders.ROOMID, roomId)
        json.put(ChatHeaders.MESSAGEID, messageId)

        socketHandler.emit(ChatEventTopic.MESSAGES_DELIVERED, json)
    }

    override fun emitMessageRead(messageId: String) {
        val json = JSONObject()
        json.put(ChatHeaders.MESSAGEID, messageId)

        socketHandler.emit(ChatEventTopic.MESSAGES_READ, json)
    }

    /**
     * Typing and exit events carry no payload.
     */
    override fun emitTyping() {
        socketHandler.emit(ChatEventTopic.TYPING)
    }

    override fun emitExit() {
        socketHandler.emit(ChatEventTopic.EXIT)
    }

    override fun joinEvent(): Observable<JoinEvent> = socketHandler.eventObjectObservable(ChatEventTopic.JOIN)

    override fun messageEvent(): Observable<ChatMessage> = socketHandler.eventObjectObservable(ChatEventTopic.MESSAGES)

    /**
     * A missing or non-String CONTENT entry makes the cast throw inside the stream.
     */
    override fun typingEvent(): Observable<String> = socketHandler.eventDictionaryObservable(ChatEventTopic.TYPING).map {
        it[ChatHeaders.CONTENT] as String
    }

    /**
     * The same cast rule as in typingEvent holds here: a missing or non-String CONTENT entry fails
     * the stream.
     */
    override fun disconnectEvent(): Observable<String> = socketHandler.eventDictionaryObservable(ChatEventTopic.DISCONNECTIONS).map {
        it[ChatHeaders.CONTENT] as String
    }

    override fun messageStatusEvent(): Observable<MessageStatusEvent> = socketHandler.eventObjectObservable(ChatEventTopic.MESSAGE_STATUS)

    override fun closeEvent(): Observable<CloseEvent> = socketHandler.eventObjectObservable(ChatEventTopic.CLOSE)

    override fun archiveEvent(): Observable<ArchivedEvent> = socketHandler.eventObjectObservable(ChatEventTopic.ARCHIVED)

    /**
     * Both subjects are fetched from the handler once, at construction, and then shared with it.
     */
    override val isConnectedSubject: PublishSubject<Boolean> = socketHandler.isConnectedSubject()

    override val backgroundSubject: PublishSubject<ChatMessage> = socketHandler.getBackgroundSubject()

    /**
     * Unlike the other REST calls, this one uses no token and sets no scheduler.
     */
    override fun sendPictureMessage(message: MultipartBody.Part, roomId: String): Completable =
        remoteRepository.uploadPicture(message, roomId)
}
