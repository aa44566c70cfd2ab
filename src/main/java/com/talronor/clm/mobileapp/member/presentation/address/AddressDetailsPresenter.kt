/*
 * Connects the address details form to its view model: each field's changes are trimmed and
 * forwarded, and the first save click is logged and starts a save. State updates either close the
 * screen or render it, and error events are shown before the screen closes. Screen show and hide
 * analytics follow ON_START and ON_STOP.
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

class AddressDetailsPresenter(
    val view: AddressContract.AddressDetailsView,
    viewModel: AddressContract.AddressDetailsViewModel,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver,
    private val analytics: ClmAnalytics
) : BasePresenter<AddressContract.AddressDetailsViewState, AddressContract.AddressDetailsViewModel>(viewModel, uiEventHandler),
    AddressContract.AddressDetailsPresenter {

    init {
        // Because of the trim, the view model never sees surrounding whitespace; for example, "
        // Main St " arrives as "Main St".
        view.addressChanges()
            .map { it.trim() }
            .subscribe { viewModel.addressChanged(it) }
            .addTo(disposables)

        view.nameChanges()
            .map { it.trim() }
            .subscribe { viewModel.nameChanged(it) }
            .addTo(disposables)

        view.cityChanges()
            .map { it.trim() }
            .subscribe { viewModel.cityChanged(it) }
            .addTo(disposables)

        view.postalCodeChanges()
            .map { it.trim() }
            .subscribe { viewModel.postalCodeChanged(it) }
            .addTo(disposables)

        view.addressNumberChanges()
            .map { it.trim() }
            .subscribe { viewModel.addressNumberChanged(it) }
            .addTo(disposables)

        view.saveClicks()
            .firstElement()
            .subscribe {
                // The label comes out as "AddressDetailsScreen.saveButton", built from the nested
                // analytics class's simple name.
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.AddressDetailsScreen::class.simpleName}.saveButton")
                viewModel.saveAddress()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.AddressDetailsScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: AddressContract.AddressDetailsViewState) {
        // A saved state leaves without rendering. Otherwise the state is rendered, and a non-empty
        // message also closes the screen; a null or empty message keeps it open.
        if (state.saved) {
            router.previousScreen()
        } else {
            view.render(state)
            if (!state.message.isNullOrEmpty()) {
                router.previousScreen()
            }
        }
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        // Only AddressDeletedResult, the event the delete view model posts, is handled; any other
        // success result is ignored.
        when (successResult) {
            is AddressContract.AddressDeletedResult -> {
                uiEventResolver.showSnackbar("Address successfully deleted.")
                router.previousScreen()
            }
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // A forbidden modification gets a localized snackbar, and any other cause falls back to
        // the base handler. In both cases the screen is closed afterwards.
        when (errorResult.cause) {
            is AddressContract.ForbiddenAddressModificationException -> {
                val message = view.getContext().getString(R.string.labels_cma_member_error_forbiddenAddressModification)
                uiEventResolver.showSnackbar(message)
            }
            else -> super.handleErrorEvent(errorResult)
        }
        router.previousScreen()
    }

    /**
     * Paired with onStart: this runs on ON_STOP and logs the hide event for the same screen id.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.AddressDetailsScreen::class.simpleName)
    }
}
