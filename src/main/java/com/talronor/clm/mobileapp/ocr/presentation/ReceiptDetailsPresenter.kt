/*
 * Forwards accept, cancel and send-to-review actions from the receipt details view to the view
 * model. It also decides, for each new view state, whether to render it or to request the
 * send-to-review update.
 */
package com.talronor.clm.mobileapp.ocr.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.ocr.OcrContract

class ReceiptDetailsPresenter(val view: OcrContract.ReceiptDetailsView,
                              viewModel: OcrContract.ReceiptDetailsViewModel,
                              private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                              uiEventHandler: Architecture.UiEventHandler)
    : BasePresenter<OcrContract.ReceiptDetailsViewState, OcrContract.ReceiptDetailsViewModel>(viewModel, uiEventHandler), OcrContract.ReceiptDetailsPresenter {


    override fun onReceiptAccepted() {
        viewModel.receiptAccepted()
    }

    override fun onReceiptCanceled() {
        viewModel.receiptCanceled()
    }

    override fun onReceiptSendToReview() {
        viewModel.receiptSendToReview()
    }


    override fun onViewStateChanged(state: OcrContract.ReceiptDetailsViewState) {
        // A state flagged as a customer action never reaches render; it triggers the view model
        // update instead, and only unflagged states are drawn.
        if(state.receiptCustomerAction){
            viewModel.onUpdateSendToReview()
        }else{
            view.render(state)
        }

    }
}
