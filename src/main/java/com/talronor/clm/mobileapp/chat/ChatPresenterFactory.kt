/*
 * Kodein factory that builds a ChatPresenter for one chat screen from a pair of view and fragment.
 * The router, navigator and media presenter come from untagged container bindings. The view model
 * and the UI event handler come from factory bindings instead. The fragment is passed as the
 * argument that ChatViewModelFactory receives, and the view is passed as the CustomViewType
 * argument for the event handler. So those two objects are built for this particular screen, not
 * taken from a shared binding.
 */
package com.talronor.clm.mobileapp.chat

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.chat.presentation.ChatPresenter
import com.talronor.clm.mobileapp.core.RouterType
import com.talronor.clm.mobileapp.offer.NavigatorType
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object ChatPresenterFactory: (BindingKodein, Pair<ChatContract.ChatView, Fragment>) -> ChatPresenter {
    /** Builds a [ChatPresenter] for the given chat view and its fragment. */
    override fun invoke(p1: BindingKodein, p2: Pair<ChatContract.ChatView, Fragment>) =
        ChatPresenter(
            router = p1.kodein.Instance(RouterType(), null),
            view = p2.first,
            navigator = p1.kodein.Instance(NavigatorType(), null),
            mediaPresenter = p1.kodein.Instance(MediaPresenterType(), null),
            viewModel = p1.With(FragmentType(), p2.second).Instance(ChatViewModelType(), null),
            uiEventHandler = p1.With(CustomViewType(), p2.first).Instance(UiEventHandlerType(), null)
        )
}
