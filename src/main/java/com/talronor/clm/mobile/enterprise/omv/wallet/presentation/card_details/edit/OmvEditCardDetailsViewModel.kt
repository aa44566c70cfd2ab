/*
 * Holds the edit state of one wallet card. On creation it loads that card and subscribes to the
 * full card list. Text and barcode callbacks change the loaded card in place without emitting a
 * new state. Saving either writes the card directly, or through replaceCard first deletes another
 * card with the same name and then writes this one. Both paths set cardSaved once the write
 * completes, and checkIfCardExist lets the caller choose between them. Colour picks copy an entry
 * of OmvWalletContract.colors into the card's two colour fields.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details.edit

import android.app.Application

import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract.OmvEditCardDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract.OmvWalletUseCase
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract.OmvCard
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

/**
 * cardId picks which card getCardDetailsToEdit loads for editing.
 */
class OmvEditCardDetailsViewModel(val app: Application, val cardId: Long) : BaseViewModel<OmvEditCardDetailsViewState>(app), OmvWalletContract.OmvEditCardDetailsViewModel {

    private val useCase: OmvWalletUseCase = injector(app).kodein.instance()

    init {
        // The initial colour index comes from finding the card's (color1, color2) pair in
        // OmvWalletContract.colors. indexOf gives -1 when no pair matches, and then no cell is
        // shown as selected.
        useCase.getCardDetailsToEdit(cardId).subscribeWith(ViewModelSingleObserver<OmvCard>(this, false,
            onSuccess = {
                setState(state.copy(state.cards, it, OmvWalletContract.colors.indexOf(Pair(it.color1, it.color2)), state.cardSaved, false))
            }
        )).addTo(disposables)

        // getCards is a stream, so each emission replaces the list that getDuplicateCard searches
        // for same-named cards.
        useCase.getCards().subscribeWith(ViewModelObserver<List<OmvCard>>(this,
            onNext = { cards ->
                setState(state.copy(cards = cards))
            }
        )).addTo(disposables)
    }

    override fun getDefaultViewState() = OmvEditCardDetailsViewState()

    /**
     * Writes straight into the card object held by the state without calling setState, so
     * observers are not notified. The new value only takes effect when the card is saved.
     */
    override fun onCardNameChanged(newName: String) {
        if (newName != state.card?.name) {
            state.card?.name = newName
        }
    }

    /**
     * Same in-place update as the name, and it is also only persisted by a later save.
     */
    override fun onCardNumberChanged(newNumber: String) {
        if (newNumber != state.card?.number) {
            state.card?.number = newNumber
        }
    }

    override fun onBarcodeFormatChanged(barcodeFormat: String) {
        if(barcodeFormat != state.card?.barcodeFormat) {
            state.card?.barcodeFormat = barcodeFormat
        }
    }

    /**
     * Does nothing until the card has loaded. It writes without removing a same-named card, so
     * callers use checkIfCardExist to decide between this and replaceCard.
     */
    override fun saveCard() {
        state.card?.let { cardToSave ->
            useCase.saveCard(cardToSave).subscribeWith(ViewModelCompletableObserver(this, false,
                onComplete = {
                    setState(state.copy(cardSaved = true))
                }
            )).addTo(disposables)
        }
    }

    /**
     * True when another card in the current list has the edited card's name.
     */
    override fun checkIfCardExist(): Boolean {
        val cardToSave = state.card
        return getDuplicateCard(cardToSave) != null
    }

    /**
     * andThen starts saveCard only after the delete completes, so a failed delete skips the save
     * and cardSaved stays false. With no duplicate, Completable.complete() lets the same chain run
     * just the save.
     */
    override fun replaceCard() {
        val cardToSave = state.card ?: return
        val cardToDelete = getDuplicateCard(cardToSave)
        (if(cardToDelete != null) useCase.deleteCard(cardToDelete.id) else Completable.complete())
            .andThen(useCase.saveCard(cardToSave))
            .subscribeWith(ViewModelCompletableObserver(this, false,
            onComplete = {
                setState(state.copy(cardSaved = true))
            })).addTo(disposables)
    }

    /**
     * colorNumber indexes OmvWalletContract.colors, and the card must already be loaded or !!
     * throws. A null second colour is stored as an empty string.
     */
    override fun onSave(colorNumber: Int) {
        state.card!!.color1 = OmvWalletContract.colors[colorNumber].first
        state.card!!.color2 = OmvWalletContract.colors[colorNumber].second.orEmpty()
        setState(state.copy(selectedColor = colorNumber))
    }

    // Another card with the same name, not counting the card being edited itself
    private fun getDuplicateCard(cardToSave: OmvCard?) = state.cards.find { it.name == cardToSave?.name && (cardToSave == null || it.id != cardToSave.id) }
}
