/*
 * Kodein factory lambda that assembles an OmvChatPresenter for a given chat view and its fragment.
 * Router, navigator and media presenter come from bindings that take no argument. The view model
 * is resolved by passing the fragment as the factory argument, and the UI event handler by passing
 * the view typed as Architecture.CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.chat.OmvChatPresenter
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

/**
 * The pair is destructured in order, view first and fragment second, so callers must build it that
 * way. Analytics comes from the ClmAnalytics binding tagged "google", not from an untagged one.
 */
val OmvChatPresenterFactory: BindingKodein.(Pair<ChatContract.ChatView, Fragment>) -> OmvChatPresenter = { (view, fragment) ->
    val router: Architecture.Router = instance()
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen> = instance()
    val mediaPresenter: MediaContract.MediaPresenter = instance()
    val viewModel: ChatContract.ChatViewModel = with(fragment).instance()
    val uiEventHandler: Architecture.UiEventHandler = with<Architecture.CustomView>(view).instance()
    val analytics: ClmAnalytics = instance(tag = "google")

    OmvChatPresenter(router, view, navigator, mediaPresenter, viewModel, uiEventHandler, analytics)
}
