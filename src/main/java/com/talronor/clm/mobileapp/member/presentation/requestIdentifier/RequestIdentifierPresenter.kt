/*
 * Connects the request-identifier view to its view model: each button click from the view calls
 * requestIdentifier() on the view model. Each state passed to onViewStateChanged goes to the view,
 * and a success state first sends the router back to the previous screen.
 */
package com.talronor.clm.mobileapp.member.presentation.requestIdentifier

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.MemberContract
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class RequestIdentifierPresenter(
    val view: MemberContract.RequestIdentifierView,
    viewModel: MemberContract.RequestIdentifierViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val router: Architecture.Router
) : BasePresenter<MemberContract.RequestIdentifierViewState, MemberContract.RequestIdentifierViewModel>(
    viewModel,
    uiEventHandler
),
    MemberContract.RequestIdentifierPresenter {

    init {
        view.requestIdentifierClicks()
            .subscribeBy { viewModel.requestIdentifier() }
            .addTo(disposables)
    }

    override fun onViewStateChanged(state: MemberContract.RequestIdentifierViewState) {
        // Navigation runs before render, so a success state is still rendered on the screen being
        // left.
        if (state.isSuccess) {
            router.previousScreen()
        }
        view.render(state)
    }
}
