/*
 * Drives a contact screen by subscribing to the view's button streams, logging a click event for
 * each, and then either routing to the Q&A or feedback screen or starting an outside maps, email
 * or phone-call activity built from the view model's current state. Lifecycle callbacks log when
 * the screen is shown and hidden, and they register the call-phone provider with the callbacks
 * handler between create and destroy. A call first passes a permission check. When permission is
 * missing, the provider requests it with this presenter as listener, and a later grant resumes the
 * call.
 */
package com.talronor.clm.mobile.enterprise.omv.contact_form.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvContactPresenter(
    private val view: OmvContactFormContract.OmvContactView,
    viewModel: OmvContactFormContract.OmvContactViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    private val callPhoneProvider: OmvContactFormContract.OmvCallPhoneProvider,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler,
) : BasePresenter<OmvContactFormContract.OmvContactViewState, OmvContactFormContract.OmvContactViewModel>(
    viewModel,
    uiEventHandler
),
    OmvContactFormContract.OmvContactPresenter,
    OmvContactFormContract.OmvCallPhoneProvider.Listener {
    /**
     * Each subscription goes into the inherited disposables. Paired buttons run the same action
     * but log distinct ids, e.g. "ContactScreen.emailButton" and "ContactScreen.emailImageButton",
     * since simpleName yields "ContactScreen".
     */
    init {
        view.goToQAPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.goToQAButton")
            goToQA()
        }.addTo(disposables)
        view.goToFeedbackPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.goToFeedbackButton")
            goToFeedbackForm()
        }.addTo(disposables)
        view.openMapsPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.openMapButton")
            openMaps()
        }.addTo(disposables)
        view.emailPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.emailButton")
            sendMessage()
        }.addTo(disposables)
        view.emailImagePressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.emailImageButton")
            sendMessage()
        }.addTo(disposables)
        view.phoneNumberPressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.phoneButton")
            contactCallIntent()
        }.addTo(disposables)
        view.phoneImagePressed().subscribe {
            analytics.logButtonClickEvent("${ClmAnalyticsItemId.ContactScreen::class.simpleName}.phoneImageButton")
            contactCallIntent()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.ContactScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with the removal in onDestroy, so the provider is registered only while this
        // screen exists.
        callbacksHandler.addCallback(callPhoneProvider as Architecture.CLMCallback)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.ContactScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(callPhoneProvider as Architecture.CLMCallback)
    }

    override fun onViewStateChanged(state: OmvContactFormContract.OmvContactViewState) {
        // Every new state from the view model is handed straight to the view to redraw.
        view.render(state)
    }

    private fun goToQA() {
        router.nextScreen(OmvContactFormContract.OmvContactRoutes.OmvContactQARoute)
    }

    private fun goToFeedbackForm() {
        router.nextScreen(OmvContactFormContract.OmvContactRoutes.OmvContactFeedbackRoute)
    }

    private fun openMaps() {
        val lat = viewModel.state.latitude
        val lon = viewModel.state.longitude
        // Without both coordinates nothing happens. With 48.2 and 16.37 the URI becomes
        // "google.navigation:q=48.2,16.37".
        if (lat != null && lon != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lon")).apply {
                // Pinning the package stops other apps from resolving the intent. If that app is
                // absent, the exception below is swallowed and the tap does nothing.
                `package` = "com.google.android.apps.maps"
            }.let {
                try {
                    ContextCompat.startActivity(view.context, it, null)
                } catch (e: ActivityNotFoundException) {
                    // Probably didn't have google maps installed in the phone
                }
            }
        }
    }

    private fun sendMessage() {
        // An empty address skips the action silently. Otherwise "mailto:" plus the address forms
        // the URI.
        if (viewModel.state.email.isNotEmpty()) {
            try {
                val mail = "mailto:" + viewModel.state.email
                // ACTION_SENDTO with a mailto URI resolves only to email clients. With none
                // installed, a short toast replaces the crash.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse(mail)
                }
                ContextCompat.startActivity(view.context, intent, null)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    view.context,
                    view.context.getString(R.string.contact_no_email_client),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun contactCallIntent() {
        // Calls immediately when permission is already held. Otherwise it defers to the permission
        // request and its listener callbacks.
        if (isCallPhonePermissionGranted()) {
            contactActionGuaranteedPermission()
        } else {
            askForPermission()
        }
    }

    override fun askForPermission() {
        // The repeated check avoids issuing a request when permission already exists.
        if (!callPhoneProvider.isCallPhonePermissionGranted())
            callPhoneProvider.requestCallPhonePermission(this)
    }

    override fun isCallPhonePermissionGranted(): Boolean {
        return callPhoneProvider.isCallPhonePermissionGranted()
    }

    /**
     * Resumes the call that triggered the permission request.
     */
    override fun onCallPhonePermissionGranted() {
        contactActionGuaranteedPermission()
    }

    /**
     * A denial ends the flow with no feedback.
     */
    override fun onCallPhonePermissionDenied() {}

    override fun getParameters() {
        // Delegates directly to the view model, whose resulting state returns through
        // onViewStateChanged.
        viewModel.getParameters()
    }

    private fun contactActionGuaranteedPermission() {
        if (viewModel.state.phoneNumber.isNotEmpty()) {
            // ACTION_CALL dials without user confirmation and needs the call permission, so it is
            // reached only from a granted path.
            Intent(Intent.ACTION_CALL, Uri.parse("tel:" + viewModel.state.phoneNumber)).let {
                ContextCompat.startActivity(view.context, it, null)
            }
        }
    }
}
