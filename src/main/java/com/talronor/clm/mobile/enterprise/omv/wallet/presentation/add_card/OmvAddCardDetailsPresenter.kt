/*
 * Drives the wallet add-card details screen: it listens to the view's text and button streams,
 * validates input, and forwards changes to the view model. State changes come back through
 * onViewStateChanged, which either renders the view or leaves for the wallet route once a card is
 * saved. Saving first checks for an existing card and asks for confirmation before replacing it.
 * Lifecycle callbacks log screen show and hide analytics and register mediaProvider with
 * callbacksHandler between create and destroy. Scanning fills the card number from the last
 * barcode result.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.presentation.color_dialog.ColorBottomSheetDialog
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.ml_vison_scanner.MlScannerController
import io.reactivex.rxkotlin.addTo

/**
 * Presenter for the add card details screen.
 * Handles UI event callbacks.
 */
class OmvAddCardDetailsPresenter(
    val view: OmvWalletContract.OmvAddCardDetailsView,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: OmvWalletContract.OmvAddCardDetailsViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    private val scannerPresenter: MediaContract.MlScannerPresenter,
    val mediaProvider: MediaContract.MediaProvider,
    val callbacksHandler: Architecture.CLMCallbacksHandler
) : BasePresenter<OmvWalletContract.OmvAddCardDetailsViewState, OmvWalletContract.OmvAddCardDetailsViewModel>(
    viewModel, uiEventHandler
), OmvWalletContract.OmvAddCardDetailsPresenter {

    /**
     * Each subscription is added to the disposables held by BasePresenter, so its lifetime follows
     * that container.
     */
    init {
        view.cardNameChanged()
            .subscribe {
                // Blank text such as "   " shows the error, but the value is still forwarded to
                // the view model.
                if (it.isBlank()) {
                    view.showEmptyCardNameError()
                } else {
                    view.hideEmptyCardNameError()
                }
                viewModel.onCardNameChanged(it)
            }.addTo(disposables)

        view.cardNumberChanged()
            .subscribe {
                if (it.isBlank()) {
                    view.showEmptyCardNumberError()
                } else {
                    view.hideEmptyCardNumberError()
                }
                viewModel.onCardNumberChanged(it)
            }.addTo(disposables)

        view.onAddCardPressed()
            .subscribe {
                // The event name joins the screen class's simple name with a suffix, giving for
                // example "WalletAddCardDetailsScreen.addCardButton".
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.WalletAddCardDetailsScreen::class.simpleName}.addCardButton")
                onAddCardClick()
            }.addTo(disposables)

        view.onCancelPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.WalletAddCardDetailsScreen::class.simpleName}.cancelButton")
                onCancelClick()
            }.addTo(disposables)

        view.onCardColorPressed()
            .subscribe {
                analytics.logButtonClickEvent("${ClmAnalyticsItemId.WalletAddCardDetailsScreen::class.simpleName}.cardColorButton")
                onCardColorClick()
            }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.WalletAddCardDetailsScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Paired with removeCallback in onDestroy, so mediaProvider stays registered only while
        // the lifecycle is between create and destroy.
        callbacksHandler.addCallback(mediaProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.WalletAddCardDetailsScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
    }

    /**
     * A saved card ends the screen by routing to the wallet, and that state is not rendered; every
     * other state is passed to the view.
     */
    override fun onViewStateChanged(state: OmvWalletContract.OmvAddCardDetailsViewState) {
        if (state.cardSaved) {
            router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvWalletRoute)
        } else {
            view.render(state)
        }

    }

    /**
     * Validation runs first, then the existence check decides between the replace dialog and a
     * direct save. The save outcome arrives later as cardSaved in onViewStateChanged.
     */
    override fun onAddCardClick() {
        if (validate()) {
            if (viewModel.checkIfCardExist()) {
                showReplaceCardDialog()
            } else {
                viewModel.saveCard()
            }
        }
    }

    private fun replaceCard() {
        viewModel.replaceCard()
    }

    override fun onCancelClick() {
        router.previousScreen()
    }

    /**
     * The dialog gets the current color and the view model itself, so choices made in it go
     * straight to the view model.
     */
    override fun onCardColorClick() {
        navigator.showCLMDialog(
            ColorBottomSheetDialog.getInstance(
                viewModel.state.selectedColor,
                viewModel
            )
        )
    }

    /**
     * Both checks always run, so both error states update in one pass. An empty name with a filled
     * number shows the name error, hides the number error and returns false.
     */
    private fun validate() : Boolean {
        var valid = true
        if (viewModel.state.cardName.isEmpty()) {
            valid = false
            view.showEmptyCardNameError()
        } else {
            view.hideEmptyCardNameError()
        }
        if (viewModel.state.cardNumber.isEmpty()) {
            valid = false
            view.showEmptyCardNumberError()
        } else {
            view.hideEmptyCardNumberError()
        }
        return valid
    }

    private fun showReplaceCardDialog() {
        // The negative button has no listener, so it only dismisses the dialog; only the positive
        // button replaces the card.
        AlertDialog.Builder(view.getContext(), R.style.OmvDialogStyle).setTitle(
            R.string.add_card_details_dialog_title
        ).setMessage(
            R.string.add_card_details_dialog_description
        ).setNegativeButton(
            R.string.add_card_details_dialog_nagative_label, null
        ).setPositiveButton(
            R.string.add_card_details_dialog_positive_label
        ) { _, _ ->
            replaceCard()
        }.show()
    }

    override fun startScanner() {
        scannerPresenter.startScannerActivity(object : MlScannerController.MlScannerListener {
            override fun onScan(result: ArrayList<ScanResult>) {
                // Only the last result is used, and an empty list changes nothing. A null code or
                // format name becomes an empty string.
                result.lastOrNull()?.let { scanResult ->
                    view.setNewCardNumber(scanResult.code.orEmpty())
                    viewModel.onBarcodeFormatChanged(scanResult.formatName.orEmpty())
                }
            }

            override fun onError(errorMessage: String) {
            }
        })
    }

    /**
     * Back goes forward to the wallet route, unlike cancel, which returns to the previous screen.
     */
    override fun onBackClick() {
        router.nextScreen(OmvWalletContract.OmvWalletRoutes.OmvWalletRoute)
    }
}
