/*
 * Kodein factory lambda that assembles an OmvStartChatPresenter for a start-chat view and its
 * fragment. It resolves the same router, navigator, event handler and analytics dependencies as
 * the chat presenter factory, but it takes no media presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.chat.OmvStartChatPresenter
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

/**
 * The pair is read as view, then fragment. The view model is resolved with the fragment as the
 * factory argument, and the event handler with the view typed as CustomView. Analytics comes from
 * the binding tagged "google".
 */
val OmvStartChatPresenterFactory: BindingKodein.(Pair<ChatContract.StartChatView, Fragment>) -> OmvStartChatPresenter = { (view, fragment) ->
    val router: Architecture.Router = instance()
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen> = instance()
    val viewModel: ChatContract.StartChatViewModel = with(fragment).instance()
    val uiEventHandler: Architecture.UiEventHandler = with<Architecture.CustomView>(view).instance()
    val analytics: ClmAnalytics = instance(tag = "google")

    OmvStartChatPresenter(router, view, navigator, viewModel, uiEventHandler, analytics)
}
