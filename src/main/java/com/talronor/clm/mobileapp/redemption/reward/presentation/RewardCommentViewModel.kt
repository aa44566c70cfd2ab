/*
 * Backs the reward comment screen. At construction it subscribes to the reward's details and to
 * the customer's name, and copies each emission into the view state. Later it sends a review
 * stamped with the stored author. Both subscriptions and every send go into the shared
 * disposables. The author in the state comes only from the name stream, so a review sent before
 * that stream emits carries the default view state's author.
 */
package com.talronor.clm.mobileapp.redemption.reward.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RewardReview
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RewardCommentViewModel(app: Application, val rewardId: String): BaseViewModel<RewardContract.RewardCommentViewState>(app), RewardContract.RewardCommentViewModel
    {
        // Both dependencies are taken from the application's Kodein injector by type, once, when
        // the view model is built.
        private val useCase: RewardContract.RewardUseCase = app.injector().instance()
        private val authorObservable: Observable<RewardContract.CustomerName> = app.injector().instance()

    init {
        // Errors and completion are only logged. Each emitted reward replaces just the reward
        // field through copy, so an author already set is kept.
        useCase.getRewardDetails(rewardId)
            .subscribeBy(
                onError = {
                    ClmLogger.log(it.message ?: it.toString())
                },
                onNext = {
                    state = state.copy(reward = it)
                }, onComplete = {
                    ClmLogger.log("get reward details completed")
                })
            .addTo(disposables)

        authorObservable.subscribeWith(ViewModelObserver(this@RewardCommentViewModel){
            state = state.copy(author = it.name)
        }).addTo(disposables)
    }

    override fun getDefaultViewState(): RewardContract.RewardCommentViewState {
        return RewardContract.RewardCommentViewState()
    }

    override fun onSendReview(rewardReview: RewardReview) {
        // The passed review object is changed in place before sending, so the caller's instance
        // also ends up holding the author.
        rewardReview.comment.author = state.author

        useCase.sendReview(rewardId, rewardReview)
            .subscribeWith(ViewModelCompletableObserver(this) {
                // Success is reported as a one-off CommentAddResult event rather than as a change
                // to the view state.
                postEvent(RewardContract.CommentAddResult())
            }).addTo(disposables)
    }
}
