/*
 * Turns taps on the contact screen into phone calls and an email draft, taking each number and the
 * address by name from the view model's mobileContents list. A call tap first checks the call
 * permission through callPhoneProvider. If the permission is missing, the tapped entry's name is
 * stored and the permission is requested with this presenter as listener, so the grant callback
 * dials that stored entry. The provider is registered with the callbacks handler on ON_CREATE and
 * removed on ON_DESTROY. State changes go straight to view.render. A SendCaseSuccessResult shows a
 * snackbar and goes back a screen.
 */
package com.talronor.clm.mobileapp.communication.presentation.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.communication.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.rxkotlin.addTo

class ContactPresenter(
    private val view: ContactContract.ContactView,
    viewModel: ContactContract.ContactViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver,
    private val callPhoneProvider: ContactContract.CallPhoneProvider,
    private val callbacksHandler: Architecture.CLMCallbacksHandler
) : BasePresenter<ContactContract.ContactViewState, ContactContract.ContactViewModel>(viewModel, uiEventHandler),
    ContactContract.ContactPresenter, ContactContract.CallPhoneProvider.Listener {

    /**
     * Written only just before a permission request and read only by onCallPhonePermissionGranted.
     * For example, tapping the second number without permission sets it to "contactPhoneNumber2",
     * so a later grant dials the second number.
     */
    private var pendingCallNumberName = "contactPhoneNumber1"

    /**
     * The view's click streams are subscribed during construction and collected in disposables,
     * which come from the base presenter.
     */
    init {
        view.phoneNumber1Pressed()
            .subscribe { contactCallFirstNumberIntent() }
            .addTo(disposables)

        view.phoneNumber2Pressed()
            .subscribe { contactCallSecondNumberIntent() }
            .addTo(disposables)

        view.emailPressed()
            .subscribe { sendMail() }
            .addTo(disposables)
    }

    /**
     * These handlers run only while the presenter is observing a lifecycle. They pair each
     * addCallback with a removeCallback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(callPhoneProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(callPhoneProvider)
    }

    override fun onViewStateChanged(state: ContactContract.ContactViewState) {
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only the send-case result is handled here, and every other success result falls through
        // to the base class.
        if (successResult is ContactContract.SendCaseSuccessResult) {
            uiEventResolver.showSnackbar(
                R.string.labels_cma_communication_send_message_success,
                Architecture.UiEventResolver.Style.SUCCESS,
                Architecture.UiEventResolver.Duration.LONG
            )
            router.previousScreen()
        } else {
            super.handleSuccessEvent(successResult)
        }
    }

    private fun contactCallFirstNumberIntent() {
        if (isCallPhonePermissionGranted()) {
            // If the entry is missing, or its value is null or empty, the tap does nothing, so the
            // non-null assertion below cannot be reached with null.
            val phoneNumber = viewModel.state.mobileContents.firstOrNull { it.name == "contactPhoneNumber1" }
            if (phoneNumber == null || phoneNumber.value.isNullOrEmpty()) {
                return
            }
            startCallActivity(phoneNumber.value!!)
        } else {
            pendingCallNumberName = "contactPhoneNumber1"
            askForPermission()
        }
    }

    private fun contactCallSecondNumberIntent() {
        if (isCallPhonePermissionGranted()) {
            val phoneNumber = viewModel.state.mobileContents.firstOrNull { it.name == "contactPhoneNumber2" }
            if (phoneNumber == null || phoneNumber.value.isNullOrEmpty()) {
                return
            }
            startCallActivity(phoneNumber.value!!)
        } else {
            pendingCallNumberName = "contactPhoneNumber2"
            askForPermission()
        }
    }

    /**
     * The grant is checked again here, so a request is made only when the permission is not yet
     * granted.
     */
    override fun askForPermission() {
        if (!callPhoneProvider.isCallPhonePermissionGranted()) {
            callPhoneProvider.requestCallPhonePermission(this)
        }
    }

    override fun isCallPhonePermissionGranted(): Boolean = callPhoneProvider.isCallPhonePermissionGranted()

    /**
     * Runs when the provider reports a grant. It dials the number that was last pressed, and an
     * absent or empty value ends the flow silently.
     */
    override fun onCallPhonePermissionGranted() {
        val phoneNumber = viewModel.state.mobileContents.firstOrNull { it.name == pendingCallNumberName }

        if (phoneNumber == null || phoneNumber.value.isNullOrEmpty()) return

        startCallActivity(phoneNumber.value!!)
    }

    /**
     * A denial changes nothing, and pendingCallNumberName keeps the last tapped name.
     */
    override fun onCallPhonePermissionDenied() {}

    private fun startCallActivity(phoneNumber: String) {
        // ACTION_CALL places the call without a confirmation step, which is why the permission
        // checks come first. For example, the value "123" becomes "tel:123".
        ContextCompat.startActivity(view.getContext(), Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }, null)
    }

    private fun sendMail() {
        val mailAddress = viewModel.state.mobileContents.firstOrNull { it.name == "contactEmailAddress" }

        if (mailAddress == null || mailAddress.value.isNullOrEmpty()) return

        val uriText = "mailto:" + mailAddress.value

        // If no app can take the intent, ActivityNotFoundException is caught and a short toast is
        // shown instead.
        try {
            ContextCompat.startActivity(view.getContext(), Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse(uriText)
            }, null)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.labels_cma_communication_no_email_client),
                Toast.LENGTH_SHORT).show()
        }
    }
}
