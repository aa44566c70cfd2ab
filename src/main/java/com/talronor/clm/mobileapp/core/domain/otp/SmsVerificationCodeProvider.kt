package com.talronor.clm.mobileapp.core.domain.otp

import android.content.IntentSender
import com.talronor.clm.mobileapp.core.Architecture

/**
 * Request codes for the phone-number picker and the SMS consent dialog; activityResult tells the
 * two results apart by these values, so they must stay distinct.
 */
interface SmsVerificationCodeProvider: Architecture.CLMCallback {
    companion object {
        const val CREDENTIAL_PICKER_REQUEST = 587
        const val SMS_CONSENT_REQUEST = 287
    }

    /**
     * Thrown when the phone-number picker intent cannot be started on the activity.
     */
    @Throws(IntentSender.SendIntentException::class)
    fun requestForUserPhoneNumber(listener: PhoneNumberListener)
    /**
     * A null phoneNumber lets an SMS from any sender trigger the consent prompt; otherwise only
     * that sender's messages do.
     */
    fun observeSmsReceiverForNumber(phoneNumber: String? = null, listener: SmsListener)
    /**
     * Unregisters the receiver that observeSmsReceiverForNumber registers once listening starts.
     */
    fun unregisterReceiver()

    interface PhoneNumberListener {
        fun onPhoneNumberReceived(phoneNumber: String)
    }

    interface SmsListener {

        /**
         * Called when an SMS is received, which may not be confirmation SMS. If it was a SMS from verified number, any data to be parsed can
         * be parsed here or later at onSmsReceived
         */
        fun onSmsReceived(message: String?)

        /**
         * Called when listening for the SMS message with user consent has started.
         */
        fun onSmsUserConsentSuccess()

        /*
         * Called when an OTP service times out without receiving a message.
         * It's possible that no message was ever sent, or perhaps the check on the device itself timed
         * out. Your client application can allow the user to retry in an appropriate way.
         * Therefore, this is not a terminal state, but you may want to inform the user that they'll have to
         * reentry the message manually.
         */
        fun onTimeout()

        /**
         * Called when user consent to receive the SMS message has failed.
         */
        fun onSmsUserConsentFailure(exception: Throwable)

        /**
         * Called when the SMS user consent request is cancelled.
         */
        fun onSmsUserConsentCancelled()

        /**
         * Helps to pass the information when there was been an error in onActivityResult. This may mean that SMS wasn't received
         * or the user didn't consent to reading it.
         */
        fun onSmsMaybeFailure()
    }
}
