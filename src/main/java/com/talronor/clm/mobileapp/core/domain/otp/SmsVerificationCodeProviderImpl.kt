/*
 * Reads a phone-number verification SMS through Google Play services: a hint picker lets the user
 * choose their phone number, and the SMS User Consent API captures the incoming code message. In
 * the SMS flow, observeSmsReceiverForNumber starts consent listening and, once that succeeds,
 * registers a broadcast receiver. That receiver launches the consent screen, and the screen's
 * result comes back through activityResult. The host activity must forward its activity results to
 * activityResult, or no listener callback ever fires. The stored listeners and receiver are shared
 * across these calls. When activityWrapper has no activity, every public method does nothing.
 */
package com.talronor.clm.mobileapp.core.domain.otp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsVerificationCodeProviderImpl(private val activityWrapper: ActivityWrapper) :
    SmsVerificationCodeProvider, Architecture.CLMCallback {
    /**
     * Holds at most one registered receiver. Each successful consent start unregisters the old
     * receiver and replaces it.
     */
    private var smsVerificationReceiver: BroadcastReceiver? = null
    /**
     * Only the most recent listener passed to observeSmsReceiverForNumber receives callbacks, both
     * from the receiver and from activityResult.
     */
    internal var smsListener: SmsVerificationCodeProvider.SmsListener? = null
    private var listener: SmsVerificationCodeProvider.PhoneNumberListener? = null

    /**
     * The listener is stored before the launch so that activityResult can reach it when
     * CREDENTIAL_PICKER_REQUEST returns. It is stored even when there is no activity and nothing
     * gets launched.
     */
    @Throws(IntentSender.SendIntentException::class)
    override fun requestForUserPhoneNumber(listener: SmsVerificationCodeProvider.PhoneNumberListener) {
        this.listener = listener

        activityWrapper.activity?.let {
            val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
            val credentialsClient = Credentials.getClient(it)
            val intent = credentialsClient.getHintPickerIntent(hintRequest)
            // No fill-in intent and zero flags are passed. The chosen credential returns through
            // the activity's result callback, tagged with CREDENTIAL_PICKER_REQUEST.
            it.startIntentSenderForResult(
                intent.intentSender,
                SmsVerificationCodeProvider.CREDENTIAL_PICKER_REQUEST,
                null,
                0,
                0,
                0
            )
        }
    }

    /**
     * Registers a result launcher first and launches it only after the hint intent arrives.
     * onError only receives exceptions thrown while reading the phone number out of the result.
     */
    private fun getPhoneNumber(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        activityWrapper.activity?.let {
            var launcher =
                it.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                    try {
                        val phoneNumber =
                            Identity.getSignInClient(it).getPhoneNumberFromIntent(result.data)
                        onSuccess(phoneNumber)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }
            Identity.getSignInClient(it)
                .getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest.builder().build())
                .addOnSuccessListener { pendingIntent ->
                    launcher.launch(IntentSenderRequest.Builder(pendingIntent).build())
                    // Launch the intent using an ActivityResultLauncher instance to show the dialog ui
                }
        }
    }

    /**
     * Dispatches on request code, and any other code is ignored. For CREDENTIAL_PICKER_REQUEST, a
     * cancelled or empty result produces no callback at all.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SmsVerificationCodeProvider.CREDENTIAL_PICKER_REQUEST -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val credential: Credential? = data.getParcelableExtra(Credential.EXTRA_KEY)
                    if (credential != null) {
                        listener?.onPhoneNumberReceived(credential.id)
                    }
                }
            }
            SmsVerificationCodeProvider.SMS_CONSENT_REQUEST -> {
                // Any result other than RESULT_OK with data reports onSmsMaybeFailure, and that
                // includes the user declining consent.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The whole message text is passed on to the listener
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    smsListener?.onSmsReceived(message)
                } else {
                    smsListener?.onSmsMaybeFailure()
                    //Consent canceled or no data
                }
            }
        }
    }

    override fun observeSmsReceiverForNumber(
        phoneNumber: String?,
        listener: SmsVerificationCodeProvider.SmsListener
    ) {
        // The listener is set before the task starts so that its success, cancel and failure
        // callbacks reach this listener.
        smsListener = listener
        activityWrapper.activity?.let { activity ->
            SmsRetriever.getClient(activity)
                .startSmsUserConsent(phoneNumber)
                .addOnSuccessListener {
                    smsListener?.onSmsUserConsentSuccess()
                    // Unregistering before the field is reassigned means repeated calls never
                    // leave an earlier receiver registered.
                    unregisterReceiver()
                    smsVerificationReceiver = createSmsBroadcastReceiver(activity)
                    // Passing SEND_PERMISSION means only broadcasters that hold that permission
                    // can deliver to this receiver.
                    activity.registerReceiver(
                        smsVerificationReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }
                .addOnCanceledListener {
                    //canceled
                    smsListener?.onSmsUserConsentCancelled()
                }
                .addOnFailureListener { exception ->
                    //cannot start
                    smsListener?.onSmsUserConsentFailure(exception)
                }
        }
    }

    private fun createSmsBroadcastReceiver(activity: AppCompatActivity): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                    val extras = intent.extras
                    val smsUserConsentStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                    // Only SUCCESS and TIMEOUT are handled, and other status codes are silently
                    // dropped.
                    when (smsUserConsentStatus.statusCode) {
                        CommonStatusCodes.SUCCESS -> {
                            val smsUserConsentIntent =
                                extras.getParcelable<Intent>((SmsRetriever.EXTRA_CONSENT_INTENT))
                            try {
                                // Opens the consent prompt. The user's choice returns through
                                // activityResult under SMS_CONSENT_REQUEST, where the message text
                                // is read.
                                activity.startActivityForResult(
                                    smsUserConsentIntent,
                                    SmsVerificationCodeProvider.SMS_CONSENT_REQUEST
                                )
                            } catch (e: ActivityNotFoundException) {
                                smsListener?.onSmsUserConsentFailure(e)
                            }
                        }
                        CommonStatusCodes.TIMEOUT -> {
                            smsListener?.onTimeout()
                        }
                    }
                }
            }
        }
    }

    override fun unregisterReceiver() {
        activityWrapper.activity?.let { activity ->
            smsVerificationReceiver?.let {
                // The field is never cleared, so a second call tries to unregister the same
                // receiver again. The resulting IllegalArgumentException is swallowed, which keeps
                // repeated calls harmless.
                try {
                    activity.unregisterReceiver(it)
                } catch (ise: IllegalArgumentException) {
                    //receiver not registered
                }
            }
        }

    }
}
