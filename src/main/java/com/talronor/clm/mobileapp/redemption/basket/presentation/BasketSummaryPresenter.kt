/*
 * Presenter for the basket summary screen. It turns the view's click streams into analytics
 * events, navigation and the order call. It then reacts to each new view state in one of two ways:
 * after a successful transaction it moves to a payment or basket confirmation screen, and
 * otherwise it renders the state. Validation errors on the delivery address become a snackbar, and
 * all other errors go to the base handling. The lifecycle callbacks log a screen-show event on
 * start and a screen-hide event on stop.
 */
package com.talronor.clm.mobileapp.redemption.basket.presentation

import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.redemption.R
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketConfirmationArgs
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketSummaryView
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketSummaryViewModel
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketSummaryViewState
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.PaymentConfirmationArgs
import com.talronor.clm.mobileapp.redemption.basket.data.OrderRequest.Companion.FIELD_DELIVERY_ADDRESS
import io.reactivex.rxkotlin.addTo
import kotlin.math.roundToLong

class BasketSummaryPresenter(
        val view: BasketSummaryView,
        viewModel: BasketSummaryViewModel,
        val router: Router,
        uiEventHandler: UiEventHandler,
        val uiEventResolver: UiEventResolver,
        private val analytics: ClmAnalytics
) : BasePresenter<BasketSummaryViewState, BasketSummaryViewModel>(viewModel, uiEventHandler),
        BasketContract.BasketSummaryPresenter {

    /**
     * All subscriptions are made in the constructor, so the view's streams must exist when the
     * presenter is built. Each one is added to the inherited disposables so they can be released
     * together.
     */
    init {
        view.addressChangeClicks()
            .subscribe { router.nextScreen(BasketRoute.BasketChangeAddressRoute()) }
            .addTo(disposables)

        // The order result does not come back here. It arrives later as a new state in
        // onViewStateChanged.
        view.orderClicks()
            .subscribe {
                analytics.logButtonClickEvent(
                    ClmAnalyticsItemId.BasketSummaryScreen::class.simpleName + ".orderButton"
                )
                viewModel.order()
            }
            .addTo(disposables)

        view.paymentChangeClicks()
            .subscribe {
                analytics.logButtonClickEvent(
                    ClmAnalyticsItemId.BasketSummaryScreen::class.simpleName + ".paymentChangeButton"
                )
                router.nextScreen(BasketRoute.BasketChangePaymentRoute)
            }
            .addTo(disposables)

        view.invoiceAddressClicks()
            .subscribe {
                analytics.logButtonClickEvent(
                    ClmAnalyticsItemId.BasketSummaryScreen::class.simpleName + ".invoiceAddressButton"
                )
                // This opens the same route as the address change above, but passes false instead
                // of relying on the route's default argument.
                router.nextScreen(BasketRoute.BasketChangeAddressRoute(false))
            }
            .addTo(disposables)

        view.commentClicks()
            .subscribe {
                analytics.logButtonClickEvent(
                    ClmAnalyticsItemId.BasketSummaryScreen::class.simpleName + ".commentButton"
                )
                // The current comment is handed to the next screen so it starts with the existing
                // text. The empty string is used when extendField or its comment is null.
                router.nextScreen(BasketRoute.BasketCommentRoute(viewModel.state.extendField?.comment ?: ""))
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(ON_START)
    fun onStart() {
        // The class's simple name serves as the screen id, matching the hide event in onDestroy.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.BasketSummaryScreen::class.simpleName)
    }

    override fun onViewStateChanged(state: BasketSummaryViewState) {
        val transaction = state.basketTransaction
        // Navigation happens only when transactionSuccessful is exactly true (null counts as not
        // successful) and a transaction is present. A successful state is therefore never
        // rendered.
        if (state.transactionSuccessful == true && transaction != null) {
            // Any positive money price leads to the payment flow. Zero or a negative price skips
            // payment.
            if (transaction.moneyPrice > 0.0) {
                // The price is converted to minor units by rounding, not truncating. For example,
                // 19.99 * 100 is 1998.9999999999998 as a double, which rounds to 1999.
                val args = PaymentConfirmationArgs(
                    transaction.issuedCoupons,
                    transaction.transactionId,
                    (transaction.moneyPrice * 100).roundToLong(),
                    // The order's payment is created by the next screen; after a decline it may be charged again
                    isPaymentMustCreate = true
                )
                router.nextScreen(BasketRoute.PaymentConfirmationRoute(args))
            } else {
                // With no money to charge, the flow goes straight to confirmation and carries the
                // basket's donations and rewards from the state.
                val args = BasketConfirmationArgs(
                    transactionId = transaction.transactionId,
                    coupons = transaction.issuedCoupons,
                    donationsInBasket = state.donationsInBasket,
                    rewardsInBasket = state.rewardsInBasket
                )
                router.nextScreen(BasketRoute.BasketConfirmationRoute(args))
            }
        } else {
            view.render(state)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // Only ValidationError gets special handling; every other cause takes the base path
        // unchanged.
        when (val error = errorResult.cause) {
            is ApiError.ValidationError -> {
                handleValidationError(error)
            }
            else -> super.handleErrorEvent(errorResult)
        }
    }

    private fun handleValidationError(error: ApiError.ValidationError) {
        // An address violation shows a localized snackbar instead of the default error handling.
        if (isAddressViolated(error)) {
            val string = view.context.getString(
                R.string.labels_cma_redemption_basket_error_addressValidation
            )
            uiEventResolver.showSnackbar(string)
        } else {
            super.handleErrorEvent(ErrorResult(error))
        }
    }

    /**
     * The result is true if any violation path starts with the delivery-address field, so longer
     * paths that begin with it also match. A null violations list gives false.
     */
    private fun isAddressViolated(error: ApiError.ValidationError): Boolean =
        error.violations?.any { it.path.startsWith(FIELD_DELIVERY_ADDRESS) } ?: false

    @OnLifecycleEvent(ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.BasketSummaryScreen::class.simpleName)
    }
}
