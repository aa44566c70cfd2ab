/*
 * Declares the chat module for the Kodein container. Shared services and every stored-model
 * handler are singletons, while the socket address and the use case are resolved anew on each
 * lookup. Each model handler is also added to the container's set of ModelAdapter, so code asking
 * for that set receives the chat handlers beside any others. Presenters and view models are
 * factories that need their view or fragment argument at lookup time.
 */
package com.talronor.clm.mobileapp.chat

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobileapp.chat.data.ChatLocales
import com.talronor.clm.mobileapp.chat.data.ChatMessage
import com.talronor.clm.mobileapp.chat.data.ChatRestRepository
import com.talronor.clm.mobileapp.chat.data.ChatRoom
import com.talronor.clm.mobileapp.chat.data.ChatTopic
import com.talronor.clm.mobileapp.chat.data.ChatUser
import com.talronor.clm.mobileapp.chat.data.mappers.ChatLocalesHandler
import com.talronor.clm.mobileapp.chat.data.mappers.ChatMessageHandler
import com.talronor.clm.mobileapp.chat.data.mappers.ChatRoomHandler
import com.talronor.clm.mobileapp.chat.data.mappers.ChatTopicHandler
import com.talronor.clm.mobileapp.chat.data.mappers.ChatUserHandler
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler

/**
 * The chat part's bindings, joined from its pieces: the chat REST API, the socket to the chat
 * server (its address under "SOCKET_URL"), the repository and use case, the stored models' handlers,
 * and the chat and start-chat presenters and view models. Binding a type already bound elsewhere
 * fails rather than silently replacing it.
 */
val chatDependency = Kodein.Module(allowSilentOverride = false) {
    bind<ChatRestRepository>() with singleton(ChatRestRepositoryProvider)
    // Provider scope: SocketUrlProvider runs again on every lookup, so the address is not cached
    // here.
    bind<String>("SOCKET_URL") with provider(SocketUrlProvider)
    bind<ChatContract.ChatSocketHandler>() with singleton(ChatSocketHandlerProvider)
    bind<ChatContract.ChatRepository>() with singleton(ChatRepositoryProvider)
    // A new use case is created on every lookup.
    bind<ChatContract.ChatUseCase>() with provider(ChatUseCaseProvider)

    bind<ChatMessageHandler>() with singleton(chatMessageHandlerSingleton)
    // Bound apart from the concrete ChatMessageHandler type; the same pairing repeats below for
    // rooms, topics, users and locales.
    bind<ModelHandler<ChatMessage>>() with singleton(chatMessageModelHandlerSingleton)
    bind<ChatRoomHandler>() with singleton(chatRoomHandlerSingleton)
    bind<ModelHandler<ChatRoom>>() with singleton(chatRoomModelHandlerSingleton)
    bind<ChatTopicHandler>() with singleton(chatTopicHandlerSingleton)
    bind<ModelHandler<ChatTopic>>() with singleton(chatTopicModelHandlerSingleton)
    bind<ChatUserHandler>() with singleton(chatUserHandlerSingleton)
    bind<ModelHandler<ChatUser>>() with singleton(chatUserModelHandlerSingleton)
    bind<ChatLocalesHandler>() with singleton(chatLocalesHandlerSingleton)
    bind<ModelHandler<ChatLocales>>() with singleton(chatLocalesModelHandlerSingleton)
    // Delegates to the singleton binding above, so the set holds that same handler instance rather
    // than a new one.
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ChatMessage>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ChatRoom>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ChatTopic>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ChatUser>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ChatLocales>>() }

    // Each lookup with a view and fragment pair builds a new presenter; passing this gives the
    // factory the container so it can fetch further dependencies.
    bind<ChatContract.ChatPresenter>() with factory { pair: Pair<ChatContract.ChatView, Fragment> -> ChatPresenterFactory(this, pair) }
    bind<ChatContract.ChatViewModel>() with factory { fragment: Fragment -> ChatViewModelFactory(this, fragment) }
    bind<ChatContract.StartChatPresenter>() with factory(startChatPresenterFactory)
    bind<ChatContract.StartChatViewModel>() with factory(startChatViewModelFactory)
}
