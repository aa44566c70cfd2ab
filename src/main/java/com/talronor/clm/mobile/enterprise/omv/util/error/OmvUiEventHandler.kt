/*
 * Turns presentation results into user feedback through a UiEventResolver: progress results show
 * or hide progress, and every success shows one default success snackbar. Error results are sorted
 * by a chain of private Throwable checks, several of which also search the cause chain. 503 and
 * invalid-token errors are dropped silently, and an unknown host gives a no-internet message. Two
 * kinds of ApiError show text taken from the error, and anything else shows the throwable's own
 * message, or a default string if there is none.
 */
package com.talronor.clm.mobile.enterprise.omv.util.error

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Duration
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver.Style
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

import io.reactivex.exceptions.CompositeException

import java.net.UnknownHostException

import retrofit2.adapter.rxjava2.HttpException

class OmvUiEventHandler(
    private val uiEventResolver: UiEventResolver,
    val router: Router
) : UiEventHandler {

    override fun handleProgressEvent(progressResult: ProgressResult) {
        uiEventResolver.showProgress()
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        uiEventResolver.hideProgress()
    }

    /**
     * The first matching branch wins. An UnknownHostException whose cause is an
     * ApiError.InvalidToken is therefore dropped silently rather than shown as a no-internet
     * message.
     */
    override fun handleErrorEvent(errorResult: ErrorResult) {
        if (errorResult.cause.is503Error()) {
            // do nothing
        }
        else if (errorResult.cause.isInvalidToken()) {
            // do nothing
        }
        else if (errorResult.cause.isUnknownHost()) {
            uiEventResolver.showSnackbar(
                NO_INTERNET_CONNECTION_MESSAGE,
                Style.ERROR,
                Duration.LONG,
            )
        }
        else if (errorResult.cause.isDumbError()) {
            // Keeps only the text after the first "]", so "[TRN_CANCELED_DUE_TO_BUSINESS_ERROR]
            // Card blocked" becomes "Card blocked". The !! relies on isDumbError, which has
            // already required a non-null message containing the key.
            val message = (errorResult.cause as ApiError).message!!.parseDumbMessage()
            uiEventResolver.showSnackbar(
                message,
                Style.ERROR,
                Duration.LONG,
            )
        }
        else if (errorResult.cause.isValidationError()) {
            var message = ""
            val apiError = errorResult.cause as ApiError
            // If any violation is CONSTRAINT_NOT_NULL, only the top-level message is shown;
            // otherwise all violation messages are joined. With no violations, or a null message,
            // the text stays empty and an empty snackbar is still shown.
            val notNullViolation =
                apiError.violations?.any { it.error == "CONSTRAINT_NOT_NULL" } == true
            if (notNullViolation) {
                message += apiError.message ?: message
            } else {
                apiError.violations?.forEach { violation ->
                    message += violation.message + " "
                }
            }
            // Removes the space left after the last violation, so "A " + "B " becomes "A B".
            message = message.trim()
            uiEventResolver.showSnackbar(
                message,
                Style.ERROR,
                Duration.LONG
            )
        } else {
            val cause = errorResult.cause
            var message = cause.message
            // For an Rx CompositeException only the first inner exception's message is used. If
            // that message is null, the default text is shown.
            if (cause is CompositeException && cause.exceptions.isNotEmpty()) {
                val correctErrorMessage = cause.exceptions[0].message
                message = correctErrorMessage
            }
            // A null message falls back to the default error string resource.
            message?.let {
                uiEventResolver.showSnackbar(
                    it,
                    Style.ERROR,
                    Duration.LONG
                )
            } ?: uiEventResolver.showSnackbar(
                DEFAULT_ERROR_MESSAGE,
                Style.ERROR,
                Duration.LONG
            )
        }
    }

    /**
     * The result's contents are not read.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {
        uiEventResolver.showSnackbar(
            DEFAULT_SUCCESS_MESSAGE,
            Style.SUCCESS,
            Duration.LONG
        )
    }

    /**
     * Searches the cause chain recursively and returns false once a throwable has no cause.
     */
    private fun Throwable.is503Error(): Boolean {
        // Both HttpException types are matched on the status code 503.
        if (this is HttpException && this.code() == 503 ||
            this is retrofit2.HttpException && this.code() == 503 ) {
            return true
        }
        return this.cause?.is503Error() ?: return false
    }

    /**
     * Unlike the other checks, this one does not search causes. It also accepts a
     * CompositeException whose first inner exception is an ApiError with status 404; if that
     * status is null, the result is false.
     */
    private fun Throwable.is404Error(): Boolean {
        if (this is HttpException && this.code() == ERROR_404_CODE ||
            this is retrofit2.HttpException && this.code() == ERROR_404_CODE
        ) {
            return true
        }
        if (this is CompositeException &&
            this.exceptions.isNotEmpty() &&
            this.exceptions[0] is ApiError
        ) {
            (this.exceptions[0] as? ApiError)?.status?.let {
                return it == ERROR_404_CODE
            }
        }
        return false
    }

    /**
     * Same cause-chain search as is503Error, matching the ApiError.InvalidToken subtype.
     */
    private fun Throwable.isInvalidToken(): Boolean {
        if (this is ApiError.InvalidToken) {
            return true
        }

        return this.cause?.isInvalidToken() ?: return false
    }

    private fun Throwable.isUnknownHost(): Boolean {
        if (this is UnknownHostException) {
            return true
        }

        return this.cause?.isUnknownHost() ?: return false
    }

    /**
     * Both the error code and the key text are required, so an UNEXPECTED_API_EXCEPTION without
     * the key falls through to the later branches.
     */
    private fun Throwable.isDumbError(): Boolean {
        if (this is ApiError && this.error == DUMB_ERROR && this.message?.contains(DUMB_KEY) == true)
            return true

        return false
    }

    /**
     * Only the throwable itself is checked, not its causes.
     */
    private fun Throwable.isValidationError(): Boolean {
        return this is ApiError && this.error == VALIDATION_ERROR_CODE
    }

    private fun String.parseDumbMessage(): String {
        return this.substringAfter("]").trim()
    }

    companion object {
        /**
         * These are resource ids, passed to the Int overload of showSnackbar, which looks up their
         * text.
         */
        private val DEFAULT_ERROR_MESSAGE = R.string.view_snackbar_error_default_message
        private val DEFAULT_SUCCESS_MESSAGE = R.string.view_snackbar_success_default_message
        private val NO_INTERNET_CONNECTION_MESSAGE = R.string.view_snackbar_error_no_internet_connection
        private const val DUMB_KEY = "[TRN_CANCELED_DUE_TO_BUSINESS_ERROR]"
        private const val DUMB_ERROR = "UNEXPECTED_API_EXCEPTION"
        private const val VALIDATION_ERROR_CODE = "VALIDATION_ERROR"
        private const val ERROR_404_CODE = 404
        private const val ERROR_503_CODE = "HTTP 503"
    }
}
