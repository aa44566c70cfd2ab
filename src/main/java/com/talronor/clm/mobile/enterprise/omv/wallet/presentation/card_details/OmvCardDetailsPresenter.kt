/*
 * Drives the card details screen by forwarding the view's delete and edit events, logging screen
 * and button analytics, and turning view model state into either a render or a step back. Deletion
 * first asks for confirmation in a dialog, and only the positive button calls the view model. A
 * later state with cardDeleted set makes the router leave the screen. Lifecycle callbacks raise
 * the screen brightness while the screen is resumed and restore it on pause, and they log screen
 * show and hide on start and stop.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details

import android.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvCardDetailsPresenter(val view: OmvWalletContract.OmvCardDetailsView,
                              val router: Architecture.Router,
                              viewModel: OmvWalletContract.OmvCardDetailsViewModel,
                              private val analytics: ClmAnalytics,
                              uiEventResolver: Architecture.UiEventHandler
) : BasePresenter<OmvWalletContract.OmvCardDetailsViewState, OmvWalletContract.OmvCardDetailsViewModel>(viewModel, uiEventResolver),
    OmvWalletContract.OmvCardDetailsPresenter {

    init {
        // Both subscriptions are added to disposables and so share its lifetime.
        view.onDeletePressed()
            .subscribe {
                onDeleteClick()
            }
            .addTo(disposables)
        view.onEditPressed()
            .subscribe {
                goToEditCard()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(ClmAnalyticsItemId.WalletCardDetailsScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun setScreenFullBrightnessOnResume() {
        view.setScreenFullBrightness()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun revertScreenFullBrightnessOnPause() {
        view.revertScreenFullBrightness()
    }

    override fun goToEditCard() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.WalletCardDetailsScreen::class.simpleName + ".editCardButton")
        // The view model state must already hold a card, because the !! throws if it is still null
        // when edit is pressed.
        router.nextScreen(OmvWalletContract.OmvCardDetailsRoutes.OmvCardEditRoute(viewModel.state.card!!.id))
    }

    override fun onDeleteClick() {
        showDeleteDialog()
    }

    private fun deleteCard() {
        analytics.logButtonClickEvent(ClmAnalyticsItemId.WalletCardDetailsScreen::class.simpleName + ".deleteCardButton")
        viewModel.deleteCard()
    }

    override fun onViewStateChanged(state: OmvWalletContract.OmvCardDetailsViewState) {
        super.onViewStateChanged(state)
        // Once the card is deleted the screen is left without rendering that final state.
        if (state.cardDeleted) router.previousScreen()
        else view.render(state)
    }

    private fun showDeleteDialog() {
        // The negative button has an empty handler, so it only closes the dialog, and the dialog
        // is built on the view's context with the OMV dialog style.
        AlertDialog.Builder(view.context, R.style.OmvDialogStyle)
            .setTitle(R.string.card_details_dialog_title)
            .setMessage(R.string.card_details_dialog_description)
            .setNegativeButton(R.string.card_details_dialog_nagative_label) { dialogInterface, i ->
            }
            .setPositiveButton(R.string.card_details_dialog_positive_label) { dialogInterface, i ->
                deleteCard()
            }
            .show()
    }

    /**
     * Runs on ON_STOP and logs the hide event that pairs with the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.WalletCardDetailsScreen::class.simpleName)
    }
}
