/*
 * Assembles a BasketCommentPresenter for a comment view and its Fragment, resolving every other
 * collaborator from the given Kodein.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.presentation.comment.BasketCommentPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * Stateless object, so one instance serves every call.
 */
internal object BasketCommentPresenterFactory : (BindingKodein, Pair<BasketContract.BasketCommentView, Fragment>) -> BasketCommentPresenter {
    /**
     * The view model is looked up with the Fragment as factory argument, the event handler with
     * the view passed as Architecture.CustomView, and analytics under the "google" tag.
     */
    override fun invoke(factory: BindingKodein, dependency: Pair<BasketContract.BasketCommentView, Fragment>): BasketCommentPresenter =
        BasketCommentPresenter(
            dependency.first,
            factory.with(dependency.second).instance<BasketContract.BasketCommentViewModel>(),
            factory.instance<Architecture.Router>(),
            factory.with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>(),
            factory.instance<ClmAnalytics>("google")
    )
}
