/*
 * Builds the message board presenter from a view-fragment pair. The fragment is passed to the view
 * model's factory binding, and the view to the UI event handler's. Router and the "google"-tagged
 * analytics are plain lookups. Only the presenter class is specific here; view and model types
 * come from MessageBoardContract.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.message_board.presentation.OmvMessageBoardPresenter
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMessageBoardPresenterFactory : Function2<BindingKodein, Pair<MessageBoardContract.MessageBoardView, Fragment>, OmvMessageBoardPresenter> {

    override operator fun invoke(bindingKodein: BindingKodein, dependency: Pair<MessageBoardContract.MessageBoardView, Fragment>): OmvMessageBoardPresenter {
        val view = dependency.first
        val router = bindingKodein.instance<Architecture.Router>()
        val model = bindingKodein.with(dependency.second).instance<MessageBoardContract.MessageBoardViewModel>()
        // The view must also be an Architecture.CustomView, or this cast throws
        // ClassCastException.
        val handler = bindingKodein.with(dependency.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        val analytics = bindingKodein.instance<ClmAnalytics>("google")
        return OmvMessageBoardPresenter(view, router, model, handler, analytics)
    }

}
