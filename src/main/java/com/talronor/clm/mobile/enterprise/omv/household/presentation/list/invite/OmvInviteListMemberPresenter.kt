/*
 * Connects the invite list screen to its view model, view, router and dialog navigator. On each
 * lifecycle start it logs a screen-show event and asks the view model to refetch both invitation
 * lists. New states arrive through onViewStateChanged and go straight to the view for rendering.
 * Tapping an invitation either routes to a details screen or opens a bottom sheet, which is given
 * this presenter and the invitation id. The sheet's remove, accept and reject callbacks then pass
 * that same id on to the view model.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.invite

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvFamilyRoute
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvInviteListMemberView
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvInviteListViewState
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvReceivedInvitationBottomSheetDialogFragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvReceivedInvitationBottomSheetDialogFragment.OnReceivedInvitationListener
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvSentInvitationBottomSheetDialogFragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvSentInvitationBottomSheetDialogFragment.OnSentInvitationListener
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId.FamilyInviteMemberListScreen
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

/**
 * Implements both sheet listener interfaces, so a single instance can be passed as the callback
 * target to either the sent or the received bottom sheet.
 */
class OmvInviteListMemberPresenter(
    val view: OmvInviteListMemberView,
    val router: Router,
    viewModel: OmvHouseholdContract.OmvInviteListMemberViewModel,
    uiEventHandler: UiEventHandler,
    private val navigator: Navigator<NavigationScreen>,
    private val analytics: ClmAnalytics
): BasePresenter<OmvInviteListViewState, OmvHouseholdContract.OmvInviteListMemberViewModel>(viewModel, uiEventHandler),
    OmvHouseholdContract.OmvInviteListMemberPresenter, OnSentInvitationListener, OnReceivedInvitationListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The key is the simple class name of the analytics id type, and the ON_STOP handler logs
        // the hide event under the same key.
        analytics.logScreenShowEvent(FamilyInviteMemberListScreen::class.simpleName)
        // The view model's constructor already starts this refetch, so the first start runs it
        // twice; each start also adds one more subscription to the sent-list stream.
        viewModel.fetchReceivedAndSentInvitations()
        viewModel.getSentInvitations()
    }

    override fun onViewStateChanged(state: OmvInviteListViewState) {
        view.render(state)
    }

    override fun invitateMember() {
        // Builds the key by appending a suffix to the screen name, for example
        // "FamilyInviteMemberListScreen.inviteMemberButton".
        analytics.logButtonClickEvent(FamilyInviteMemberListScreen::class.simpleName + ".inviteMemberButton")
        router.nextScreen(OmvFamilyRoute.OmvMemberRoute)
    }

    override fun showSentBottomMenu(id: Long) {
        // The sheet gets this presenter and the id, and a remove tap in it comes back through
        // onRemoveInvitationClicked with that id.
        navigator.showCLMDialog(OmvSentInvitationBottomSheetDialogFragment.getInstance(this, id))
    }

    /**
     * The sheet callbacks only forward the id, and the view model decides how refreshes and errors
     * are handled.
     */
    override fun onRemoveInvitationClicked(id: Long) {
        viewModel.removeSent(id)
    }

    override fun showReceivedBottomMenu(id: Long) {
        navigator.showCLMDialog(OmvReceivedInvitationBottomSheetDialogFragment.getInstance(this, id))
    }

    override fun onAcceptInvitationClicked(id: Long) {
        viewModel.acceptReceived(id)
    }

    override fun onRejectInvitationClicked(id: Long) {
        viewModel.rejectReceived(id)
    }

    override fun showReceivedInvitationDetails(id: Long) {
        // The id travels inside the route object, so the details screen must read it from the
        // route rather than from this presenter.
        router.nextScreen(OmvFamilyRoute.OmvReceivedInvitationDetailsRoute(id))
    }

    override fun showSentInvitationDetails(id: Long) {
        router.nextScreen(OmvFamilyRoute.OmvSentInvitationDetailsRoute(id))
    }

    /**
     * The hide event is logged on each stop, pairing the show event logged on each start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(FamilyInviteMemberListScreen::class.simpleName)
    }
}
