/*
 * Presenter for the address delete screen. Delete clicks from the view are logged to analytics and
 * forwarded to the view model. Results come back through the inherited success and error handlers,
 * and view states are rendered by the view. A deletion shows a snackbar and returns to the
 * previous screen. Any error also returns, after showing either a forbidden-modification message
 * or the default handling.
 */
package com.talronor.clm.mobileapp.member.presentation.address

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import io.reactivex.rxkotlin.addTo

internal class AddressDeletePresenter(private val view: AddressContract.AddressDeleteView,
                                      viewModel: AddressContract.AddressDeleteViewModel,
                                      private val router: Architecture.Router,
                                      uiEventHandler: Architecture.UiEventHandler,
                                      val uiEventResolver: Architecture.UiEventResolver,
                                      private val analytics: ClmAnalytics)
    : BasePresenter<AddressContract.AddressDeleteViewState, AddressContract.AddressDeleteViewModel>(viewModel, uiEventHandler), AddressContract.AddressDeletePresenter {

    init {
        // The subscription is kept in the inherited disposables; the click is logged before
        // deleteAddress runs.
        view.deleteClicks().subscribe {
            analytics.logButtonClickEvent(ClmAnalyticsItemId.AddressDeleteScreen::class.simpleName + ".deleteButton")
            viewModel.deleteAddress()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() = analytics.logScreenShowEvent(ClmAnalyticsItemId.AddressDeleteScreen::class.simpleName)

    override fun onViewStateChanged(state: AddressContract.AddressDeleteViewState) = view.render(state)

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Other success results are ignored and do not navigate.
        if (successResult is AddressContract.AddressDeletedResult) {
            uiEventResolver.showSnackbar("Address successfully deleted.")
            router.previousScreen()
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        when {
            errorResult.cause is AddressContract.ForbiddenAddressModificationException -> uiEventResolver.showSnackbar(view.context.getString(R.string.labels_cma_member_error_forbiddenAddressModification))
            else -> super.handleErrorEvent(errorResult)
        }
        // Navigation back happens for every error, after the message is shown.
        router.previousScreen()
    }

    /**
     * Despite its name, this is bound to ON_STOP, so the hide event pairs with onStart and is
     * logged each time the screen stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() = analytics.logScreenHideEvent(ClmAnalyticsItemId.AddressDeleteScreen::class.simpleName)
}
