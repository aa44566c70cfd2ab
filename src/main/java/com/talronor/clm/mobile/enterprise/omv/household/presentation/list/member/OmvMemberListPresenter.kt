/*
 * Presenter for the household member list screen: it renders view state from the view model, turns
 * taps into routes or dialogs, and forwards option choices back to the view model. Tapping a
 * member's options opens a bottom sheet that has this presenter as its listener, so choices made
 * there return through onMakeAheadOfFamilyClicked and onRemoveFromFamilyClicked, which pass the
 * member id to the view model. Lifecycle-annotated methods log screen show and hide analytics
 * under the simple class name of FamilyMemberListScreen.
 */
package com.talronor.clm.mobile.enterprise.omv.household.presentation.list.member

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvFamilyRoute.OmvAccountDetailRoute
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvFamilyRoute.OmvMemberRoute
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvMemberListView
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvMemberListViewModel
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract.OmvMemberListViewState
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvMemberBottomSheetDialogFragment
import com.talronor.clm.mobile.enterprise.omv.household.presentation.list.dialog.OmvMemberBottomSheetDialogFragment.OmvMemberOptionsListener
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvMemberListPresenter(
    val view: OmvMemberListView,
    val router: Router,
    viewModel: OmvMemberListViewModel,
    uiEventHandler: UiEventHandler,
    private val analytics: ClmAnalytics,
    private val navigator: Navigator<NavigationScreen>
) : BasePresenter<OmvMemberListViewState, OmvMemberListViewModel>(
    viewModel, uiEventHandler
), OmvHouseholdContract.OmvMemberListPresenter, OmvMemberOptionsListener {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Show is logged on every ON_START and hide on every ON_STOP, so each show is paired
        // with one hide.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.FamilyMemberListScreen::class.simpleName)
    }

    /**
     * Passes every new state straight to the view without filtering, so render must cope with any
     * state it receives.
     */
    override fun onViewStateChanged(state: OmvMemberListViewState) {
        view.render(state)
    }

    override fun navigateToDetails(id: Long) {
        router.nextScreen(OmvAccountDetailRoute(id))
    }

    override fun showOptionsMenu(id: Long, isChild: Boolean) {
        // The sheet gets this presenter as its OmvMemberOptionsListener, so its option clicks
        // return through the two methods below with the same id; isChild goes to the sheet
        // unchanged.
        navigator.showCLMDialog(OmvMemberBottomSheetDialogFragment.getInstance(this, id, isChild))
    }
    override fun onMakeAheadOfFamilyClicked(id: Long) {
        viewModel.makeAheadOfFamily(id)
    }

    override fun onRemoveFromFamilyClicked(id: Long) {
        viewModel.removeFromFamily(id)
    }

    /**
     * Logs the click as the screen's simple class name plus ".inviteMemberButton", then routes to
     * OmvMemberRoute, which carries no member id.
     */
    override fun invitateMember() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.FamilyMemberListScreen::class.simpleName}.inviteMemberButton")
        router.nextScreen(OmvMemberRoute)
    }

    /**
     * This runs on ON_STOP despite its name, closing the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.FamilyMemberListScreen::class.simpleName)
    }
}
