/*
 * Connects the invite list screen to its view model, router and navigator. Each state passed to
 * onViewStateChanged is rendered on the view. Tapping a row either opens a details route through
 * the router or shows a bottom sheet through the navigator. The presenter passes itself as the
 * sheet's listener, so the remove, accept and reject callbacks arrive here and are forwarded to
 * the view model with the same invitation id.
 */
package com.talronor.clm.mobileapp.household.presentation.list.invite

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.household.HouseholdContract
import com.talronor.clm.mobileapp.household.presentation.list.dialog.ReceivedInvitationBottomSheetDialogFragment
import com.talronor.clm.mobileapp.household.presentation.list.dialog.SentInvitationBottomSheetDialogFragment

class InviteListMemberPresenter(
    val view: HouseholdContract.InviteListMemberView,
    val router: Architecture.Router,
    viewModel: HouseholdContract.InviteListMemberViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>
): BasePresenter<HouseholdContract.InviteListViewState, HouseholdContract.InviteListMemberViewModel>(viewModel, uiEventHandler),
    HouseholdContract.InviteListMemberPresenter,
    SentInvitationBottomSheetDialogFragment.OnSentInvitationListener,
    ReceivedInvitationBottomSheetDialogFragment.OnReceivedInvitationListener {

    override fun onViewStateChanged(state: HouseholdContract.InviteListViewState) {
        view.render(state)
    }

    /**
     * Only moves to the member route; the invite lists are not touched here.
     */
    override fun invitateMember() {
        router.nextScreen(HouseholdContract.FamilyRoute.MemberRoute)
    }

    override fun showSentBottomMenu(id: Long) {
        // This presenter is handed to the sheet as its OnSentInvitationListener, so a removal
        // chosen there comes back through onRemoveInvitationClicked with this id.
        navigator.showCLMDialog(SentInvitationBottomSheetDialogFragment.getInstance(this, id))    }

    override fun onRemoveInvitationClicked(id: Long) {
        // Only forwards the id; reloading after a failure is handled in the view model.
        viewModel.removeSent(id)
    }

    override fun showReceivedBottomMenu(id: Long) {
        // Same pattern as the sent sheet: accept and reject choices return through
        // onAcceptInvitationClicked and onRejectInvitationClicked.
        navigator.showCLMDialog(ReceivedInvitationBottomSheetDialogFragment.getInstance(this, id))
    }

    override fun onAcceptInvitationClicked(id: Long) {
        viewModel.acceptReceived(id)
    }

    override fun onRejectInvitationClicked(id: Long) {
        viewModel.rejectReceived(id)
    }

    override fun showReceivedInvitationDetails(id: Long) {
        // The route carries the invitation id, so the details screen gets it from the route.
        router.nextScreen(HouseholdContract.FamilyRoute.ReceivedInvitationDetailsRoute(id))
    }

    override fun showSentInvitationDetails(id: Long) {
        router.nextScreen(HouseholdContract.FamilyRoute.SentInvitationDetailsRoute(id))
    }

}
