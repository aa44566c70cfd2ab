/*
 * Drives the profile permissions screen. It logs analytics on start and stop, and it asks the view
 * model to reload biometric, location, push and camera permission data on every resume. Each new
 * view state is then rendered. Consent switches (newsletter, SMS, email, Facebook, profiling,
 * post, CLM notifications) go straight to the view model. Notification, location and camera
 * switches open system settings instead. Enabling biometrics opens a separate confirmation route.
 * Pressing back while the view model reports unsaved permission changes shows a warning dialog
 * instead of leaving the screen.
 */
package com.talronor.clm.mobile.enterprise.omv.profile.presentation.permission

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.profile.OmvBiometricPermissionRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvConsentPermissionRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class OmvPermissionPresenter(
    private val view: OmvProfileContract.OmvPermissionView,
    viewModel: OmvProfileContract.OmvPermissionViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler,
    private val analytics: ClmAnalytics
) : BasePresenter<OmvProfileContract.OmvPermissionViewState, OmvProfileContract.OmvPermissionViewModel>(viewModel, uiEventHandler),
    OmvProfileContract.OmvPermissionPresenter {

    /**
     * Built when the presenter is constructed, so view.context must already be usable at that
     * point. Cancel dismisses the dialog and leaves the screen. Edit has an empty handler, so the
     * dialog's default dismissal keeps the user on the screen.
     */
    val dialog = AlertDialog.Builder(view.context, R.style.OmvDialogStyle)
        .setTitle(R.string.enroll_step4_empty_permission_channel_dialog_title)
        .setMessage(R.string.enroll_step4_empty_permission_channel_dialog_message)
        .setNegativeButton(R.string.enroll_step4_empty_permission_channel_dialog_cancel) { _, _ -> previousScreenAndDialogHidden() }
        .setPositiveButton(R.string.enroll_step4_empty_permission_channel_dialog_edit) { _, _ -> }
        .create()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MyAccountPermissionScreen::class.simpleName)
    }

    /**
     * Runs on every return to the screen, including returns from the system settings pages opened
     * below. This lets changes made there show up.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        viewModel.getUserBiometricPermission()
        viewModel.getGeoPermission()
        viewModel.getPushPermission()
        viewModel.getCameraPermission()
        viewModel.updateCustomer(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MyAccountPermissionScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismisses the warning dialog so its window does not outlive the screen.
        dialog.dismiss()
    }

    override fun onViewStateChanged(state: OmvProfileContract.OmvPermissionViewState) {
        view.render(state)
    }

    /**
     * Ignores switches that match the current state, and all switches on devices without biometric
     * support. For example, if the state is already true, a switch to true does nothing. Turning
     * biometrics on goes through OmvBiometricPermissionRoute, while turning it off is applied
     * directly.
     */
    override fun onBiometricPermissionSwitched(value: Boolean) {
        if (viewModel.state.userBiometricPermission != value && viewModel.state.supportBiometric) {
            if (value)
                router.nextScreen(OmvBiometricPermissionRoute)
            else
                viewModel.onBiometricPermissionSwitched(value)
        }
    }

    override fun showConsent() {
        router.nextScreen(OmvConsentPermissionRoute)
    }

    override fun onBackClick() {
        // isPermissionChanged decides between the warning dialog and an immediate back navigation.
        if (viewModel.state.isPermissionChanged)
            showPermissionChangedDialog()
        else
            previousScreen()
    }

    private fun showPermissionChangedDialog(){
        dialog.show()
    }

    private fun previousScreen(){
        router.previousScreen()
    }

    /**
     * Cancel handler of the dialog: closes it first, then navigates back.
     */
    private fun previousScreenAndDialogHidden(){
        dialog.dismiss()
        router.previousScreen()
    }

    /**
     * Notification permission is not changed in-app; the app's notification settings page is
     * opened instead.
     */
    override fun onNotificationPermissionSwitched() {
        val intent = Intent()
        // Android O and later have a public action and package extra for this page. Older versions
        // get the action as a literal string with package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, view.context.packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", view.context.packageName)
            intent.putExtra("app_uid", view.context.applicationInfo.uid)
        }
        ContextCompat.startActivity(view.context, intent, null)
    }

    override fun onNewsletterPermissionSwitched(value: Boolean) {
        viewModel.onNewsletterPermissionSwitched(value)
    }

    override fun onSmsPermissionSwitched(value: Boolean) {
        viewModel.onSmsPermissionSwitched(value)
    }

    override fun onEmailPermissionSwitched(value: Boolean) {
        viewModel.onEmailPermissionSwitched(value)
    }

    override fun onFacebookPermissionSwitched(value: Boolean) {
        viewModel.onFacebookPermissionSwitched(value)
    }

    override fun onProfilingPermissionSwitched(value: Boolean) {
        viewModel.onProfilingPermissionSwitched(value)
    }

    override fun onPostPermissionSwitched(value: Boolean) {
        viewModel.onPostPermissionSwitched(value)
    }

    override fun onClmNotificationPermissionSwitched(value: Boolean) {
        viewModel.onClmNotificationPermissionSwitched(value)
    }

    /**
     * Location and camera permissions are handled by the system, so both switches open the app
     * details settings page.
     */
    override fun onGeolocationPermissionSwitched() {
        openApplicationSettings()
    }

    override fun onCameraPermissionSwitched() {
        openApplicationSettings()
    }

    private fun openApplicationSettings() {
        val context = view.context
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A "package" URI naming this app selects which app's details page opens.
        intent.data = Uri.fromParts("package", view.context.packageName, null)
        ContextCompat.startActivity(context, intent, null)
    }
}
