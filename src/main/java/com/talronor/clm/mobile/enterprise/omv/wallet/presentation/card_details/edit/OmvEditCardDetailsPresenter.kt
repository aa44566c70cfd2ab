/*
 * Presenter for the wallet screen that edits a card's name, number, colour and barcode format.
 * View streams subscribed in init check each edit, forward it to the view model and log button
 * clicks; the subscriptions go into the inherited disposables. Saving first checks the fields,
 * then asks the view model whether the card already exists, and either confirms a replace in a
 * dialog or saves directly. State updates come back through onViewStateChanged, which leaves the
 * screen once the card is saved. ON_START and ON_STOP lifecycle events bracket the screen-show and
 * screen-hide analytics events.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit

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

class OmvEditCardDetailsPresenter(
    val view: OmvWalletContract.OmvEditCardDetailsView,
    private val router: Architecture.Router,
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    viewModel: OmvWalletContract.OmvEditCardDetailsViewModel,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler,
    private val scannerPresenter: MediaContract.MlScannerPresenter,
) : BasePresenter<OmvWalletContract.OmvEditCardDetailsViewState, OmvWalletContract.OmvEditCardDetailsViewModel>(
    viewModel,
    uiEventHandler
), OmvWalletContract.OmvEditCardDetailsPresenter {

    /**
     * Typing checks with isBlank, so a whitespace-only value shows the error here, while
     * validate() only rejects null or empty values at save time.
     */
    init {
        view.cardNameChanged().subscribe {
            if (it.isBlank()) view.showEmptyCardNameError()
            else view.hideEmptyCardNameError()
            // The view model gets every value, even a blank one, so its state always matches the
            // field.
            viewModel.onCardNameChanged(it)
        }.addTo(disposables)

        view.cardNumberChanged().subscribe {
            if (it.isBlank()) view.showEmptyCardNumberError()
            else view.hideEmptyCardNumberError()
            viewModel.onCardNumberChanged(it)
        }.addTo(disposables)

        view.onSavePressed().subscribe {
            // The analytics id is the screen class's simple name plus a button suffix, for example
            // "WalletEditCardDetailsScreen.saveButton".
            analytics.logButtonClickEvent(ClmAnalyticsItemId.WalletEditCardDetailsScreen::class.simpleName + ".saveButton")
            onSaveClick()
        }.addTo(disposables)

        view.onDiscardChangesPressed().subscribe {
            analytics.logButtonClickEvent(ClmAnalyticsItemId.WalletEditCardDetailsScreen::class.simpleName + ".discardChangesButton")
            onDiscardChangesClick()
        }.addTo(disposables)

        view.onCardColorPressed().subscribe {
            analytics.logButtonClickEvent(ClmAnalyticsItemId.WalletEditCardDetailsScreen::class.simpleName + ".cardColorButton")
            onCardColorClick()
        }.addTo(disposables)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.WalletEditCardDetailsScreen::class.simpleName)
    }

    /**
     * A saved card pops the screen instead of rendering, so the final state is never drawn.
     */
    override fun onViewStateChanged(state: OmvWalletContract.OmvEditCardDetailsViewState) {
        if (state.cardSaved)
            router.previousScreen()
        else
            view.render(state)
    }

    /**
     * Nothing is saved or replaced unless both fields pass validation; an existing card needs the
     * user to confirm before replaceCard runs.
     */
    override fun onSaveClick() {
        if (validate()) {
            if (viewModel.checkIfCardExist())
                showReplaceCardDialog()
            else
                viewModel.saveCard()
        }
    }

    override fun onCardColorClick() {
        // The dialog opens on the current selected colour and also receives the view model itself.
        navigator.showCLMDialog(
            ColorBottomSheetDialog.getInstance(
                viewModel.state.selectedColor,
                viewModel
            )
        )
    }

    private fun replaceCard() {
        viewModel.replaceCard()
    }

    override fun onDiscardChangesClick() {
        router.previousScreen()
    }

    /**
     * Both checks always run, so both error messages can show at once. A null card gives null to
     * both lets, so both errors appear.
     */
    private fun validate(): Boolean {
        var isValid = true
        viewModel.state.card?.name.let {
            if (it.isNullOrEmpty()) {
                isValid = false
                view.showEmptyCardNameError()
            } else {
                view.hideEmptyCardNameError()
            }
        }

        viewModel.state.card?.number.let {
            if (it.isNullOrEmpty()) {
                isValid = false
                view.showEmptyCardNumberError()
            } else {
                view.hideEmptyCardNumberError()
            }
        }

        return isValid
    }

    private fun showReplaceCardDialog() {
        // The negative button has no listener, so it only closes the dialog and nothing is saved.
        AlertDialog.Builder(view.getContext(), R.style.OmvDialogStyle)
            .setTitle(R.string.edit_card_dialog_title)
            .setMessage(R.string.edit_card_dialog_description)
            .setNegativeButton(
                R.string.edit_card_dialog_nagative_label,
                null
            )
            .setPositiveButton(
                R.string.edit_card_dialog_positive_label
            ) { _, _ ->
                replaceCard()
            }.show()
    }

    override fun startScanner() {
        scannerPresenter.startScannerActivity(object : MlScannerController.MlScannerListener {
            override fun onScan(result: ArrayList<ScanResult>) {
                // Only the last scan result is used, and an empty list changes nothing; a missing
                // code or format becomes an empty string.
                val barCode = result.lastOrNull()
                barCode?.let {
                    view.setNewCardNumber(it.code ?: "")
                    viewModel.onBarcodeFormatChanged(it.formatName ?: "")
                }
            }

            // Scanner errors leave the card unchanged.
            override fun onError(errorMessage: String) {
                // Scanner errors are ignored.
            }
        })
    }

    /**
     * Despite its name, this runs on ON_STOP and pairs with onStart's show event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.WalletEditCardDetailsScreen::class.simpleName)
    }
}
