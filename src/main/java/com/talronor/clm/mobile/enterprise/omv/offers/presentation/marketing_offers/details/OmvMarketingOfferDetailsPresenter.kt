/*
 * Drives the offer details screen: each view state is rendered, the data is refreshed on resume,
 * and activation presses are handled. A logged-in user's press is logged to analytics and then
 * handed to the view model. A user who is not logged in is routed to a login route instead, whose
 * arguments carry the offer code and shouldBeAccepted = true. When an AcceptOfferSuccessResult
 * arrives, a success snackbar is shown and the offer is reloaded. Any other success result goes to
 * the base presenter. The show and hide analytics events tag the offer code with the OFFER content
 * type.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvMarketingOfferDetailsPresenter constructor(
    val view: OmvOfferContract.OmvMarketingOfferDetailsView,
    private val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    viewModel: OmvOfferContract.OmvMarketingOfferDetailsViewModel,
    uiEventHandler: Architecture.UiEventHandler,
    val uiEventResolver: Architecture.UiEventResolver
) : BasePresenter<OmvOfferContract.OmvMarketingOfferDetailsViewState, OmvOfferContract.OmvMarketingOfferDetailsViewModel>(
    viewModel,
    uiEventHandler
), OmvOfferContract.OmvMarketingOfferDetailsPresenter {

    /**
     * Resolved once from the injector of the view's context. isLoggedIn() is still queried on
     * every press, so the branch follows the login state at the moment of the tap.
     */
    private val userUseCase = injector(view.context).instance<UserContract.UserUseCase>()

    init {
        view.onActivatePressed().subscribe {
            if (userUseCase.isLoggedIn()) {
                // The item id is built by appending ".activateButton" to the details screen class
                // name. The offer code is logged as the content.
                analytics.logButtonClickEvent(
                    itemId = ClmAnalyticsItemId.OfferDetailsScreen::class.simpleName + ".activateButton",
                    content = viewModel.getOfferCode(),
                    contentType = ClmAnalytics.ClmAnalyticsContentType.OFFER
                )

                // This path only runs for a logged-in user. An AcceptOfferSuccessResult reaching
                // handleSuccessEvent then shows the success snackbar.
                viewModel.onActivatePressed()
            } else {
                // The login route receives the same offer code together with shouldBeAccepted =
                // true, so the target screen is told that the offer should be accepted.
                router.nextScreen(
                    OmvOfferContract.OmvOffersRoutes.OmvMarketingOfferAcceptLoginRoute(
                        OmvOfferContract.OmvOfferDetailsArguments(
                            id = viewModel.getOfferCode(),
                            shouldBeAccepted = true
                        )
                    )
                )
            }
        }.addTo(disposables)
    }

    override fun previousScreen() {
        router.previousScreen()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(
            itemId = ClmAnalyticsItemId.OfferDetailsScreen::class.simpleName,
            content = viewModel.getOfferCode(),
            contentType = ClmAnalytics.ClmAnalyticsContentType.OFFER
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = with(viewModel) {
        updateOffers()
        updateOffer()
        viewModel.getOfferCode()
        checkActivation()
    }

    override fun onViewStateChanged(state: OmvOfferContract.OmvMarketingOfferDetailsViewState) {
        // Each state is passed whole to the view, with no filtering in the presenter.
        view.render(state)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {

            is OmvOfferContract.AcceptOfferSuccessResult -> {
                uiEventResolver.showSnackbar(
                    R.string.offer_activated_success,
                    Architecture.UiEventResolver.Style.SUCCESS,
                    Architecture.UiEventResolver.Duration.LONG
                )
                // The offer is reloaded after the snackbar, so the next state reflects the
                // acceptance.
                viewModel.updateOffer()
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    /**
     * Runs on ON_STOP, not on destroy. It mirrors onStart with the same item id, offer code and
     * content type.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(
            itemId = ClmAnalyticsItemId.OfferDetailsScreen::class.simpleName,
            content = viewModel.getOfferCode(),
            contentType = ClmAnalytics.ClmAnalyticsContentType.OFFER
        )
    }
}
