/*
 * Connects the review comment view to its view model. Send clicks are passed to the view model,
 * comment text switches the send button on or off, and each new view state is rendered. The init
 * subscriptions are added to the inherited disposables. A CommentAddResult sends the router back
 * to the previous screen.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.redemption.reward.RewardContract

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RewardCommentPresenter (val view: RewardContract.RewardCommentView,
                              val router: Architecture.Router,
                              viewModel: RewardContract.RewardCommentViewModel,
                              uiEventHandler: Architecture.UiEventHandler
)  : BasePresenter<RewardContract.RewardCommentViewState, RewardContract.RewardCommentViewModel>(viewModel, uiEventHandler),
    RewardContract.RewardCommentPresenter {

    init {
        view.onSendReview().subscribe {
            viewModel.onSendReview(it)
        }.addTo(disposables)

        // Text made only of whitespace counts as blank, so a comment of spaces keeps the button
        // disabled.
        view.onCommentTextChange().subscribeBy(onNext = {
            if(!it.isBlank())
                view.enableSendButton()
            else view.disableSendButton()
        }).addTo(disposables)
    }

    override fun onViewStateChanged(state: RewardContract.RewardCommentViewState) {
        // The base handling runs before the view renders the state.
        super.onViewStateChanged(state)
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Any other success result is ignored.
        when(successResult) {
            is RewardContract.CommentAddResult -> {
                router.previousScreen()
            }
        }
    }
}
