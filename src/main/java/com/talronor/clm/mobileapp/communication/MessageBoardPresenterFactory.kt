/*
 * Builds a MessageBoardPresenter from a view and its fragment. The pair is destructured, and both
 * halves serve as keys for further factory lookups.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The view is passed in directly and also cast to Architecture.CustomView to key the last lookup,
 * so it must implement that interface or the cast throws ClassCastException. The second argument
 * uses a no-argument binding, and the third uses a binding keyed by the fragment.
 */
internal val MessageBoardPresenterFactory: BindingKodein.(Pair<MessageBoardContract.MessageBoardView, Fragment>) -> MessageBoardPresenter
    get() = { (view, fragment) ->
        MessageBoardPresenter(
                view,
                instance(),
                with(fragment).instance(),
                with(view as Architecture.CustomView).instance()
        )
    }
