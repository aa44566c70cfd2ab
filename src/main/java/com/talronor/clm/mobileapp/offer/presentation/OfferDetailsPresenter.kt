/*
 * Presents the offer details screen by wiring the view's click streams into actions at
 * construction, with each subscription kept in the base presenter's disposables. A guarded click
 * shows progress and asks the view model to accept the offer. An activation success or any error
 * reopens the guard. State changes are rendered to the view, and screen starts are logged to
 * analytics.
 */
package com.talronor.clm.mobileapp.offer.presentation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.offer.OfferContract
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OfferDetailsPresenter(val router: Architecture.Router,
                            val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                            val view: OfferContract.OfferDetailsView,
                            viewModel: OfferContract.OfferDetailsViewModel,
                            val analytics: ClmAnalytics,
                            uiEventHandler : Architecture.UiEventHandler) : BasePresenter<OfferContract.OfferDetailsViewState, OfferContract.OfferDetailsViewModel>(viewModel, uiEventHandler), OfferContract.OfferDetailsPresenter {

    /**
     * Set on an accepted click and cleared by success or error handling, so acceptOffer can't be
     * called again while one is pending.
     */
    var isClicked : Boolean = false

    init {
        view.setCollapsedToolbar()
        // Left action clicks are consumed without any action
        view.leftActionImageClicks()
            .subscribeBy(onNext = {
            })
            .addTo(disposables)
        view.rightActionImageClicks()
            .subscribeBy(onNext = {
                router.previousScreen()
            })
            .addTo(disposables)
        view.activeButtonClicks()
            .subscribeBy(onNext = {
                if(!isClicked){
                    isClicked = true
                    view.showProgress()
                    viewModel.acceptOffer()
                }
            })
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // Logged on each ON_START, so returning to the screen logs the event again.
        analytics.logEvent("offer details",
                Bundle().apply {
                    putString("id", viewModel.getOfferId())
                })
    }

    override fun onViewStateChanged(state: OfferContract.OfferDetailsViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when(successResult){
            is OfferContract.ActivateSuccessResult->{
                // Only an activation success hides progress and reopens the guard; every success
                // still reaches the base handler.
                view.hideProgress()
                isClicked = false
            }
        }
        super.handleSuccessEvent(successResult)
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Any error, not only one from activation, reopens the guard.
        view.failedHideProgress()
        isClicked = false
        super.handleErrorEvent(errorResult)
    }

    /**
     * Passes the code straight to the view model without the click guard or progress display.
     */
    override fun activateMostOffer(code: String) {
        viewModel.acceptMostOffer(code)
    }
}
