/*
 * Wires the basket comment view to its view model. Typed text is copied into the view model's
 * newComment. A send click logs an analytics event, starts saving that comment and returns to the
 * previous screen. State changes from the view model are rendered back onto the view, and
 * lifecycle start and stop log the screen's show and hide events. Subscriptions made here are
 * added to the base class's disposables.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation.comment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import io.reactivex.rxkotlin.addTo

class BasketCommentPresenter(
        val view: BasketContract.BasketCommentView,
        viewModel: BasketContract.BasketCommentViewModel,
        val router: Architecture.Router,
        uiEventHandler: Architecture.UiEventHandler,
        private val analytics: ClmAnalytics
) : BasePresenter<BasketContract.BasketCommentViewState, BasketContract.BasketCommentViewModel>(viewModel, uiEventHandler), BasketContract.BasketCommentPresenter {

    init {
        // sendComment only subscribes to the save, so previousScreen runs as soon as that call
        // returns, whatever the outcome of the save.
        view.onSendCommentPressed().subscribe({
            analytics.logButtonClickEvent(ClmAnalyticsItemId.BasketCommentScreen::class.simpleName + ".sendCommentButton")
            viewModel.sendComment()
            router.previousScreen()
        }).addTo(disposables)

        // Holds the latest trimmed text until a send click reads it.
        view.commentChanged().subscribe {
            viewModel.newComment = it
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.BasketCommentScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: BasketContract.BasketCommentViewState) {
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.BasketCommentScreen::class.simpleName)
    }
}
