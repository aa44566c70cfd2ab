/*
 * Connects the invite-member form to its view model. The constructor subscribes to each view input
 * and forwards the value to a view-model setter, and the send action logs a click and then starts
 * the invite. Results come back through the base presenter's hooks: each state is rendered, a
 * finished invite returns to the previous screen, and one server error code is re-wrapped. Start
 * and stop lifecycle events log screen show and hide analytics.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.details.invite.member

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo

class OmvInviteMemberPresenter(
    val view: OmvHouseholdContract.OmvInviteMemberView,
    val router: Architecture.Router,
    viewModel: OmvHouseholdContract.OmvInviteMemberViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics,
) : BasePresenter<OmvHouseholdContract.OmvInviteViewState, OmvHouseholdContract.OmvInviteMemberViewModel>(
    viewModel,
    uiEventHandler
),
    OmvHouseholdContract.OmvInviteMemberPresenter {

    /**
     * Each subscription is added to the base presenter's disposables, so the view streams feed the
     * view model from construction on.
     */
    init {
        view.nameChanged()
            .subscribe { viewModel.setName(it) }
            .addTo(disposables)
        view.lastChanged()
            .subscribe { viewModel.setLastName(it) }
            .addTo(disposables)
        view.emailChanged()
            .subscribe {
                // An empty string is stored as null, so a cleared field holds no value rather than
                // ""; name and last name are forwarded as typed.
                if (it.isEmpty()) viewModel.setEmail(null) else viewModel.setEmail(it)
            }
            .addTo(disposables)
        view.relationshipSelected()
            .subscribe { viewModel.setRelationShip(it) }
            .addTo(disposables)
        view.loginChanged()
            .subscribe {
                if (it.isEmpty()) viewModel.setLogin(null) else viewModel.setLogin(it)
            }
            .addTo(disposables)
        view.identifierChanged()
            .subscribe {
                if (it.isEmpty()) viewModel.setIdentifier(null) else viewModel.setIdentifier(it)
            }
            .addTo(disposables)

        view.sendPressed()
            .subscribe {
                // The click is logged before sendInvite, so it is recorded even if the invite
                // later fails.
                analytics.logButtonClickEvent(
                    "${ClmAnalyticsItemId.InvitationMemberDetailsScreen::class.simpleName}.inviteButton",
                )
                viewModel.sendInvite()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.InvitationMemberDetailsScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: OmvHouseholdContract.OmvInviteViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is OmvHouseholdContract.OmvHouseholdAddInviteAndFetchedSentHouseholdResult -> {
                // Only this result leaves the screen; every other success result gets the base
                // handling.
                router.previousScreen()
            }

            else -> {
                super.handleSuccessEvent(successResult)
            }
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // For example, a cause with error CUS_MEMBER_ALREADY_INVITED becomes a new ApiError
        // holding just its message. Any other code, or a cause that is not an ApiError (the cast
        // gives null), goes unchanged to the base handler.
        when ((errorResult.cause as? ApiError)?.error) {
            // Re-wrap so that only the server message is shown
            "CUS_MEMBER_ALREADY_INVITED" -> ApiError(message = (errorResult.cause as? ApiError)?.message).run {
                super.handleErrorEvent(ErrorResult(this))
            }

            else -> {
                super.handleErrorEvent(errorResult)
            }
        }
    }

    override fun onMemberSwitchChecked(isChecked: Boolean) {
        // Switching off clears the identifier both on screen and in the view model before the
        // switch state is passed on, so no stale identifier stays behind.
        if (!isChecked) {
            view.clearIdentifierField()
            viewModel.setIdentifier(null)
        }
        viewModel.onMemberSwitchChecked(isChecked)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.InvitationMemberDetailsScreen::class.simpleName)
    }

}
