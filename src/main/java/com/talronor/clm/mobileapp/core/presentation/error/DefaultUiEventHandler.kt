/*
 * Turns result events into on-screen feedback. Progress and success events show or hide the
 * progress indicator. Error events are sorted by the type of their cause into one of three
 * outcomes: a route to the home screen, a popup, or a snackbar. All drawing is left to the
 * injected UiEventResolver and all navigation to the Router, and the handler keeps no state of its
 * own.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.data.model.error.ConnectionError
import com.talronor.clm.mobileapp.core.data.model.error.InternalError
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult

open class DefaultUiEventHandler(
    private val uiEventResolver: UiEventResolver,
    private val router: Router
) : UiEventHandler {
    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) =
        uiEventResolver.hideProgress()

    override fun handleProgressEvent(progressResult: ProgressResult) =
        uiEventResolver.showProgress()

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // A when takes the first branch that matches, so the InvalidToken case is checked ahead of
        // the broader ApiError case.
        when(errorResult.cause){
            is ApiError.InvalidToken -> {
                router.routeToHomeScreen()
            }
            is ApiError -> {
                displayCauseMessageOrDefault(errorResult.cause)
            }
            is InternalError -> {
                displayCauseMessageOrDefault(errorResult.cause)
            }
            is ConnectionError -> {
                // Connection errors always show the fixed connection message and ignore
                // cause.message.
                uiEventResolver.showSnackbar(CONNECTION_ERROR_MESSAGE_RES)
            }
            else -> uiEventResolver.showSnackbar(DEFAULT_MESSAGE_RES)
        }
        // This runs after every branch, including the home-screen route, so a spinner started by
        // an earlier ProgressResult does not stay on screen.
        uiEventResolver.hideProgress()
    }

    /**
     * A non-null message shows an error-styled popup titled "Error" that contains that text. A
     * null message falls back to the default internal-error snackbar. showPopup returns Unit,
     * which is never null, so the elvis applies only to a missing message.
     */
    protected open fun displayCauseMessageOrDefault(cause: Throwable) = cause.message?.let {
        uiEventResolver.showPopup(
            title = "Error",
            message = it,
            style = UiEventResolver.Style.ERROR
        )
    } ?: uiEventResolver.showSnackbar(DEFAULT_MESSAGE_RES)

    override fun handleSuccessEvent(successResult: SuccessResult) =
        uiEventResolver.hideProgress()

    companion object {
        // String resource ids used by the snackbar fallbacks above.
        val DEFAULT_MESSAGE_RES = R.string.labels_cma_core_error_internalError
        val CONNECTION_ERROR_MESSAGE_RES = R.string.labels_cma_core_error_connectionError
    }
}
