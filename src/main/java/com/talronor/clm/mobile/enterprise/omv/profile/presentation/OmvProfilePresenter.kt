/*
 * Drives the account screen. A view-state change either sends the router to the logout route or is
 * rendered. Each button handler logs a click event under the account screen name plus a button
 * suffix, then routes to a profile destination. Deleting the account goes through a confirmation
 * dialog first, and it reaches the view model only from the positive button. The
 * lifecycle-annotated methods log show and hide events, but they fire only while the presenter is
 * registered as a lifecycle observer.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileChangePasswordRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileEditRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileLogoutRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfilePermissionRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileTiersRoute
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvProfilePresenter(
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val view: OmvProfileContract.OmvProfileView,
    viewModel: OmvProfileContract.OmvProfileViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<OmvProfileContract.OmvProfileViewState, OmvProfileContract.OmvProfileViewModel>(
    viewModel,
    uiEventHandler
),
    OmvProfileContract.OmvProfilePresenter {

    /**
     * Runs on every ON_START, and the hide event runs on every ON_STOP. A screen started three
     * times logs three show events and three hides.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName)
    }

    /**
     * A logouted state is never rendered: the router leaves for the logout route instead. Any
     * other state goes to the view as it is.
     */
    override fun onViewStateChanged(state: OmvProfileContract.OmvProfileViewState) {
        if (state.logouted)
            router.nextScreen(OmvProfileLogoutRoute)
        else
            view.render(state)
    }

    override fun onChangePasswordClicked() {
        // The event name is the nested class's simple name plus a suffix, for example
        // MyAccountScreen.changePasswordButton.
        analytics.logButtonClickEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName+".changePasswordButton")
        router.nextScreen(OmvProfileChangePasswordRoute)
    }

    /**
     * The click is logged when it happens, but nothing more happens until the dialog is confirmed.
     */
    override fun onDeleteAccountClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName+".deleteAccountButton")
        showDeleteAccountDialog()
    }

    override fun onEditProfileClick() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName+".personalDetailsButton")
        router.nextScreen(OmvProfileEditRoute)
    }

    override fun onPermissionClick() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName+".permissionsButton")
        router.nextScreen(OmvProfilePermissionRoute)
    }

    override fun onCheckBenefitsClicked() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName+".checkBenefitsButton")
        router.nextScreen(OmvProfileTiersRoute)
    }

    /**
     * The dialog is built on view.context, so the view needs a live context when this runs. The
     * negative button only closes the dialog.
     */
    private fun showDeleteAccountDialog() {
        AlertDialog.Builder(view.context, R.style.OmvDialogStyle)
            .setTitle(R.string.profile_delete_dialog_title)
            .setMessage(R.string.profile_delete_dialog_description)
            .setNegativeButton(R.string.profile_delete_dialog_nagative_label) { _, _ -> }
            .setPositiveButton(R.string.profile_delete_dialog_positive_label) { _, _ ->
                viewModel.onDeleteAccountClicked()
            }
            .show()
    }
    /**
     * Despite its name, this runs on ON_STOP and not on ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MyAccountScreen::class.simpleName)
    }
}
