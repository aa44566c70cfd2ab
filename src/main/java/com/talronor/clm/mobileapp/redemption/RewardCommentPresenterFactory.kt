/*
 * Kodein factory that builds a RewardCommentPresenter from a pair of comment view and fragment.
 * The router comes straight from the container. The view model is resolved from a factory binding
 * that takes the fragment as its argument. The UI event handler is resolved from one that takes
 * the view as an Architecture.CustomView. The anonymous TypeReference in each With call fixes the
 * argument type, and that type decides which factory binding matches.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardCommentPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object RewardCommentPresenterFactory : (BindingKodein, Pair<RewardContract.RewardCommentView, Fragment>) -> RewardCommentPresenter {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<RewardContract.RewardCommentView, Fragment>
    ): RewardCommentPresenter {
        // The argument order follows the presenter constructor: view, router, model, handler. The
        // view is passed both directly and as the handler's argument.
        return RewardCommentPresenter(
            dependency.first,
            factory.kodein.Instance(RewardCommentPresenterRouterRef()),
            factory.With(object : TypeReference<Fragment>() {}, dependency.second).Instance(RewardCommentPresenterModelRef()),
            factory.With(object : TypeReference<Architecture.CustomView>() {}, dependency.first).Instance(RewardCommentPresenterHandlerRef())
        )
    }
}
