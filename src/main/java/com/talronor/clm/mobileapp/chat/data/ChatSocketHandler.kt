/*
 * Wraps a Socket.IO client for chat: it builds one websocket-only socket, connects it, and reports
 * connection state and incoming chat messages through two PublishSubjects. Control runs
 * initialize, then getTokenAndInitSocket, then initializeSocket, then connect; for non-guests the
 * socket is built only after the token repository emits, on the io scheduler, so initialize
 * returns before the socket exists. connect registers the lifecycle and message listeners once per
 * socket and falls back to initialize when no socket exists yet. The event observables attach
 * their own listeners, which are removed on dispose, and disconnect strips every listener and
 * cancels a pending token fetch.
 */
package com.talronor.clm.mobileapp.chat.data

import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.data.realm.ChatMessageImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.net.URI
import org.json.JSONObject

class ChatSocketHandler(var SOCKET_URL: String, private val tokenRepository: Architecture.TokenRepository) : ChatContract.ChatSocketHandler {

    /**
     * Created at most once, by initializeSocket; the isInitialized checks let most methods run
     * before it exists.
     */
    private lateinit var socket : Socket
    /**
     * Holds the token-fetch subscription; disconnect clears it, which cancels a fetch still in
     * flight.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * No replay: subscribers see only states emitted after they subscribe, so a late subscriber
     * should call connect or isConnected to learn the current state.
     */
    private val isConnectedSubject : PublishSubject<Boolean> = PublishSubject.create()

    override fun isConnectedSubject(): PublishSubject<Boolean> {
        return isConnectedSubject
    }

    /**
     * Receives every parsed MESSAGES event from the listener set in connect, whether or not anyone
     * subscribes through eventObjectObservable.
     */
    private val backgroundSubject : PublishSubject<ChatMessage> = PublishSubject.create()

    override fun getBackgroundSubject(): PublishSubject<ChatMessage> {
        return backgroundSubject
    }

    override fun initialize(isGuest: Boolean) {
        ClmLogger.log("Chat123 guest initialize $isGuest GUEST")
        getTokenAndInitSocket(isGuest)
    }

    private fun getTokenAndInitSocket(isGuest: Boolean){
        ClmLogger.log("Chat123 guest getTokenAndInitScreen")
        // Token path: the socket is built inside map, so nothing happens until getToken emits, and
        // then it runs on an io thread.
        if(!isGuest) {
            compositeDisposable.add(tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .map { tokenModel ->
                    initializeSocket(tokenModel)
                }
                .subscribe())
        } else {
            ClmLogger.log("Chat123 guest getTokenAndInitScreen")
            // Guest path builds and connects synchronously on the caller's thread, with no token
            // in the query.
            initializeSocket(null)
        }
    }

    private fun initializeSocket(tokenModel: TokenModel?) {
        val options = IO.Options()
        // Gives this socket its own connection manager instead of sharing one for the same URL.
        options.forceNew = true
        // Websocket only, so there is no HTTP long-polling fallback.
        options.transports = arrayOf("websocket")
        options.path = "/chat/ws/"
        options.secure = true
        options.reconnection = true
        if (tokenModel != null) {
            // With token "abc" the query ends in "&token=abc"; the guest branch below omits that
            // part.
            options.query =
                "tenant=clm&xApiKey=" + ChatContract.X_API_KEY + "&token=" + tokenModel.token
        } else {
            options.query = "tenant=clm&xApiKey=" + ChatContract.X_API_KEY
        }
        try {
            ClmLogger.log("Chat123 GET TOKEN AND INIT ChatSocketHandler inside TRY")
            // Options apply only when the socket is first created; a later call with a different
            // token reuses the existing socket and its original query.
            if (!::socket.isInitialized) {
                socket = IO.socket(URI.create(SOCKET_URL), options)
            }

            connect()

        } catch (e: Exception) {
            // A malformed SOCKET_URL makes URI.create throw here; the socket stays uninitialized,
            // so a later connect calls initialize again.
            ClmLogger.log(e.message + " ChatSocketHandlerError")
        }
    }

    override fun isConnected(): Boolean {
        // Reports false before any socket exists instead of touching the uninitialized property.
        return if (::socket.isInitialized) socket.connected() else false
    }

    override fun connect(isGuest: Boolean) {
        ClmLogger.log("Chat123  ChatSocketHandler connect start")
        if (::socket.isInitialized)
        {
            // Connecting is asynchronous, so the id logged next may not be assigned yet.
            if (!socket.connected()) {
                socket.connect()
                ClmLogger.log("Chat123 socket id = " + socket.id())
            }

            // EVENT_CONNECT stands in for the whole group, which keeps repeated connect calls from
            // registering duplicates; after disconnect's off() the group is registered again.
            if (!socket.hasListeners(Socket.EVENT_CONNECT)) {
            socket.on(Socket.EVENT_CONNECT) {
                ClmLogger.log("Chat123  ChatSocketHandler connected")
                isConnectedSubject().onNext(true)
            }

            socket.on(Socket.EVENT_CONNECT_ERROR) {
                ClmLogger.log("Chat123  ChatSocketHandler error on connect")
                isConnectedSubject().onNext(false)
            }

            socket.on(Socket.EVENT_DISCONNECT) {
                ClmLogger.log("Chat123  ChatSocketHandler disconnect")
                isConnectedSubject().onNext(false)
            }

            socket.on("join") {
                ClmLogger.log("Chat123 joining")
            }

            // Takes the first argument as a JSONObject, maps it to ChatMessageImpl with Gson and
            // pushes it to backgroundSubject; bad payloads are logged and dropped.
            socket.on(ChatEventTopic.MESSAGES) { args ->

                try {
                    val arg = args[0] as JSONObject
                    val gson = Gson()

                    val element =
                        JsonParser.parseString(arg.toString())

                    val message = gson.fromJson(
                        element,
                        ChatMessageImpl::class.java
                    ) as ChatMessage

                    backgroundSubject.onNext(gson.fromJson(element, ChatMessageImpl::class.java))
                } catch (e: Exception) {
                    ClmLogger.log("Chat123 Model parse failed1: " + e.message)
                }
            }
            }

            // Publishes the state at this moment; right after socket.connect this may be false,
            // with true following from the EVENT_CONNECT listener.
            if (isConnected()) {
                ClmLogger.log("Chat123  ChatSocketHandler connected")
                isConnectedSubject().onNext(true)
            } else {
                ClmLogger.log("Chat123  ChatSocketHandler not connected")
                isConnectedSubject().onNext(false)
            }
        } else {
            // No socket yet, so build it; for non-guests it connects only after the token arrives.
            initialize(isGuest)
        }
    }

    /**
     * Safe to call before the socket exists. off() removes every listener, including those from the
     * observables below. Clearing the CompositeDisposable cancels a pending token fetch and keeps
     * it usable for a later initialize().
     */
    override fun disconnect() {
        if (::socket.isInitialized) {
            socket.disconnect()
            socket.off()
        }
        compositeDisposable.clear()
    }

    /**
     * The socket must already exist: touching the lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun emit(event: String) {
        socket.emit(event)
    }

    override fun emit(event: String, data: ByteArray) {
        socket.emit(event, data)
    }

    override fun emit(event: String, jsonObject: JSONObject) {
        socket.emit(event, jsonObject)
    }

    override fun emit(event: String, parameter: Map<String, Any>) {
        socket.emit(event, parameter)
    }

    /**
     * Cold observable: each subscription adds its own listener, which is removed on dispose. The
     * target class depends on the event name, and the cast to T is unchecked, so T must match that
     * class. Events outside these five topics parse nothing and emit nothing.
     */
    override fun <T> eventObjectObservable(event: String): Observable<T> {
        return Observable.create { observer ->
            val listener = Emitter.Listener { args ->
                try {
                    val arg = args[0] as JSONObject
                    val gson = Gson()

                    val element =
                        JsonParser.parseString(arg.toString())

                    // For example, an ARCHIVED event yields an ArchivedEvent and a MESSAGES event
                    // yields a ChatMessageImpl.
                    if (event == ChatEventTopic.JOIN) {
                        observer.onNext(gson.fromJson(element, JoinEvent::class.java) as T)
                    } else if (event == ChatEventTopic.ARCHIVED) {
                        observer.onNext(gson.fromJson(element, ArchivedEvent::class.java) as T)
                    } else if (event == ChatEventTopic.CLOSE) {
                        observer.onNext(gson.fromJson(element, CloseEvent::class.java) as T)
                    } else if (event == ChatEventTopic.MESSAGES) {
                        observer.onNext(gson.fromJson(element, ChatMessageImpl::class.java) as T)
                    } else if (event == ChatEventTopic.MESSAGE_STATUS) {
                        ClmLogger.log("Chat123 $element")
                        observer.onNext(
                            gson.fromJson(
                                element,
                                MessageStatusEvent::class.java
                            ) as T
                        )
                    }
                } catch (e: Exception) {
                    ClmLogger.log("Chat123 Model parse failed1: " + e.message)
                }
            }
            socket.on(event, listener)
            observer.setCancellable { socket.off(event, listener) }
        }
    }

    /**
     * Expects the first argument to be a JSONObject. Anything else fails the cast and is only
     * logged.
     */
    override fun eventDictionaryObservable(event: String): Observable<Map<String, Any>> {
        // Each subscriber gets its own listener, removed on dispose; Gson turns every JSON number
        // in the map into a Double.
        return Observable.create { observer ->
            val listener = Emitter.Listener { args ->
                try {
                    val arg = args[0] as JSONObject
                    val type = object : TypeToken<Map<String, Any>>() {}.type
                    observer.onNext(Gson().fromJson(arg.toString(), type))
                } catch (e: Exception) {
                    ClmLogger.log("Chat123 Model parse failed: " + e.message)
                }
            }
            socket.on(event, listener)
            observer.setCancellable { socket.off(event, listener) }
        }
    }

    /**
     * Emits Unit once per event and ignores the payload; the cast is the only check on the
     * arguments.
     */
    override fun eventEmptyObservable(event: String): Observable<Unit> {
        return Observable.create { observer ->
            val listener = Emitter.Listener { args ->
                try {
                    // An event with no arguments fails on args[0], and a non-JSONObject fails the
                    // cast; either way it is logged and not emitted.
                    val arg = args[0] as JSONObject

                    observer.onNext(Unit)
                } catch (e: Exception) {
                    ClmLogger.log("Chat123 Model parse failed: " + e.message)
                }
            }
            socket.on(event, listener)
            observer.setCancellable { socket.off(event, listener) }
        }
    }
}
