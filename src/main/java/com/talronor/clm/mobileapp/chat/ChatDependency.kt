package com.talronor.clm.mobileapp.chat

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

val chatDependency = Kodein.Module {
    // Factory binding: every lookup passes the type and gets a new formatter fixed to that type,
    // so one formatter never serves two types.
    bind<ChatServiceTypeFormatterUseCase>() with factory { type: ChatServiceType ->
        ChatServiceTypeFormatterUseCase(
            instance(), type
        )
    }

    bind<FormatterUseCase<ChatContract.ChatMessageType>>() with factory { type: ChatContract.ChatMessageType ->
        ChatMessageTypeFormatterUseCase(
            instance(), type
        )
    }

    bind<FormatterUseCase<ChatActionResult>>() with factory { type: ChatActionResult ->
        ChatActionResultFormatterUseCase(
            instance(), type
        )
    }

    bind<FormatterUseCase<SenderGroup>>() with factory { group: SenderGroup ->
        SenderGroupFormatterUseCase(
            instance(), group
        )
    }

    // Provider binding: each lookup builds a new resolver, so no resolver state is shared between
    // callers.
    bind<ContentResolverUseCase<String?>>() with provider {
        ChatPhotoBase64ResolverUseCase(
            instance()
        )
    }

    bind<ContentResolverUseCase<Chronometer.ChronometerInfo?>>() with provider {
        ChatChronometerResolverUseCase(
            instance()
        )
    }

    bind<ContentResolverUseCase<ChannelManager.State>>() with provider {
        ChatSocketResolverUseCase(
            instance()
        )
    }

    bind<ContentResolverUseCase<Config.Flavour>>() with provider {
        ChatFlavorResolverUseCase(
            instance()
        )
    }

    // Generic type tokens carry no Kotlin nullability, so without the "SOCKET_URL" tag this would
    // collide with the String? binding; lookups must pass the same tag.
    bind<ContentResolverUseCase<String>>("SOCKET_URL") with provider {
        ChatSocketUrlResolverUseCase(
            instance()
        )
    }

    // Each adapter is a singleton, and its set entry resolves instance() of that type, so the
    // BaseAdapter set holds the same object that is injected directly.
    bind<ChatMessageInfoAdapter>() with singleton { ChatMessageInfoAdapter(instance(), instance()) }
    bind<BaseAdapter<*>>().inSet() with singleton { instance<ChatMessageInfoAdapter>() }
    bind<ChatMessageCalendarAdapter>() with singleton { ChatMessageCalendarAdapter(instance()) }
    bind<BaseAdapter<*>>().inSet() with singleton { instance<ChatMessageCalendarAdapter>() }
    bind<ChatMessageLogActionAdapter>() with singleton { ChatMessageLogActionAdapter(instance()) }
    bind<BaseAdapter<*>>().inSet() with singleton { instance<ChatMessageLogActionAdapter>() }
    bind<ChatMessageRenderedProductAdapter>() with singleton {
        ChatMessageRenderedProductAdapter(
            instance(),
            instance()
        )
    }
    bind<BaseAdapter<*>>().inSet() with singleton { instance<ChatMessageRenderedProductAdapter>() }
    bind<ChatMessageChatLinkInfoAdapter>() with singleton {
        ChatMessageChatLinkInfoAdapter(
            instance()
        )
    }
    bind<BaseAdapter<*>>().inSet() with singleton { instance<ChatMessageChatLinkInfoAdapter>() }
}
