/*
 * Wires the invite form's input streams to the view model when constructed, renders each state,
 * and leaves the screen on the one success result that means the invitation was added. All
 * subscriptions go into the presenter's disposables.
 */
package com.talronor.clm.mobileapp.household.presentation.details.invite.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.household.HouseholdContract
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Hands the invite form's fields to the view model as they change and sends the invitation on a
 * press; goes back once it is sent.
 */
class InviteMemberPresenter(val view: HouseholdContract.InviteMemberView,
                            val router: Architecture.Router,
                            viewModel: HouseholdContract.InviteMemberViewModel,
                            uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<HouseholdContract.InviteViewState, HouseholdContract.InviteMemberViewModel>(viewModel, uiEventHandler),
        HouseholdContract.InviteMemberPresenter {

    /**
     * Subscribing in init means the view's streams must already exist when the presenter is built;
     * each subscription is added to disposables so it is disposed with the others.
     */
    init {
        // Each field change is forwarded unfiltered, so the view model receives every emitted
        // value, including empty text.
        view.nameChanged().subscribe { viewModel.setName(it) }.addTo(disposables)
        view.lastChanged().subscribe { viewModel.setLastName(it) }.addTo(disposables)
        view.emailChanged().subscribe { viewModel.setEmail(it) }.addTo(disposables)
        view.identifierChanged().subscribe { viewModel.setIdentifier(it) }.addTo(disposables)
        view.loginChanged().subscribe { viewModel.setLogin(it) }.addTo(disposables)
        view.relationshipSelected().subscribe { viewModel.setRelationShip(it) }.addTo(disposables)
        // throttleFirst lets the first press through and drops presses in the next 300 ms: taps at
        // 0 ms and 150 ms send one invite, while a tap at 350 ms sends another.
        view.sendPressed()
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe { viewModel.sendInvite() }
                .addTo(disposables)
    }

    override fun onViewStateChanged(state: HouseholdContract.InviteViewState) {
        view.render(state)
    }

    /**
     * Only the add-invite result, whose name says sent households were fetched again, closes the
     * screen; every other success goes to BasePresenter's default handling.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is HouseholdContract.HouseholdAddInviteAndFetchedSentHouseholdResult -> router.previousScreen()
            else -> super.handleSuccessEvent(successResult)
        }
    }
}
