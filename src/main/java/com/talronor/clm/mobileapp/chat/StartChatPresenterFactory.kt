/*
 * Builds a StartChatPresenter from a (view, fragment) pair. It takes the router and navigator from
 * the plain Kodein bindings.
 */
package com.talronor.clm.mobileapp.chat

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.chat.presentation.StartChatPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The view model is resolved in the fragment's context and the UI event handler in the view's
 * context, typed as Architecture.CustomView, so both come from the scoped bindings.
 */
internal val startChatPresenterFactory: BindingKodein.(Pair<ChatContract.StartChatView, Fragment>) -> StartChatPresenter
  get() = { (view, fragment) ->
    StartChatPresenter(
      router = instance<Architecture.Router>(),
      view = view,
      navigator = instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
      viewModel = with(fragment).instance<ChatContract.StartChatViewModel>(),
      uiEventHandler = with<Architecture.CustomView>(view).instance<Architecture.UiEventHandler>()
    )
  }
