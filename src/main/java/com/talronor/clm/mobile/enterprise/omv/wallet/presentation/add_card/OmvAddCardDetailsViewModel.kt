/*
 * Holds the form state for adding a wallet card and turns it into a saved card. The constructor
 * seeds the state from the given card data and starts loading the stored cards, which are later
 * used to find a card with the same name. The view feeds edits and the chosen colour into the
 * state, then calls saveCard, or checkIfCardExist followed by replaceCard when the old same-named
 * card should be overwritten. Both save paths take a fresh id from the use case, build the card
 * from the state and set cardSaved once the write completes.
 */
package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.add_card

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.realm.OmvCard
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

class OmvAddCardDetailsViewModel(val app: Application,
                                 cardData: OmvWalletContract.OmvWalletCardData) :
    BaseViewModel<OmvWalletContract.OmvAddCardDetailsViewState>(app), OmvWalletContract.OmvAddCardDetailsViewModel {

    private val useCase: OmvWalletContract.OmvWalletUseCase = app.injector().instance()

    init {
        // Both colours start as the first palette entry's first colour, so an untouched card is
        // saved with that colour and an empty second colour.
        state = state.copy(
            cardNumber = cardData.cardNumber,
            barcodeFormat = cardData.barcodeFormat,
            selectedCardColor1 = OmvWalletContract.colors[0].first,
            selectedCardColor2 = OmvWalletContract.colors[0].first,
            isNewCard = true
        )

        // The stored cards reach state.cards asynchronously, and getDuplicateCard only sees the
        // cards that have arrived by the time it runs.
        useCase.getCards()
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(
                    cards = it
                )
            }).addTo(disposables)
    }

    override fun getDefaultViewState(): OmvWalletContract.OmvAddCardDetailsViewState = OmvWalletContract.OmvAddCardDetailsViewState()


    override fun onCardNameChanged(newName: String) {
        // These edits write into the current state object in place rather than assigning a copied
        // state.
        if (newName != state.cardName) {
            state.cardName = newName
        }
    }

    override fun onCardNumberChanged(newNumber: String) {
        if (newNumber != state.cardNumber) {
           state.cardNumber = newNumber
        }
    }

    override fun onBarcodeFormatChanged(barcodeFormat: String) {
        if (barcodeFormat != state.barcodeFormat) {
            state.barcodeFormat = barcodeFormat
        }
    }

    override fun saveCard() {
        saveCurrentCardCompletable()
            .subscribeWith(ViewModelCompletableObserver(this, false) {
                state = state.copy(
                    cardSaved = true
                )
            })
            .addTo(disposables)
    }

    override fun checkIfCardExist(): Boolean {
        return getDuplicateCard() != null
    }

    /**
     * When a same-named card exists it is deleted first, otherwise an already complete Completable
     * stands in, so the save runs only after the delete succeeds; an error in either step stops
     * the chain before cardSaved is set.
     */
    override fun replaceCard() {
        (getDuplicateCard()?.let {
            useCase.deleteCard(it.id)
        } ?: run {
            Completable.complete()
        })
            .andThen(saveCurrentCardCompletable())
            .subscribeWith(ViewModelCompletableObserver(this, false) {
                state = state.copy(
                    cardSaved = true
                )
            })
            .addTo(disposables)
    }

    /**
     * Maps a palette index to the two colours kept in state; for example, an entry with first A
     * and a blank second gives A and A.
     */
    override fun onSave(colorNumber: Int) {
        val selectedColors = OmvWalletContract.colors[colorNumber]
        val colorString1 = selectedColors.first
        // Without a second colour the card uses the first one for both
        val colorString2 = if (selectedColors.second.isNullOrBlank()) selectedColors.first else selectedColors.second!!
        state = state.copy(
            selectedColor = colorNumber,
            selectedCardColor1 = colorString1,
            selectedCardColor2 = colorString2
        )
    }

    private fun saveCurrentCardCompletable(): Completable {
        // The card is built only when the next id arrives, so it reflects the state at that
        // moment, and that id replaces the 0 placeholder set in getCardToSave.
        return useCase.getNextId()
            .flatMapCompletable {
                val cardToSave = getCardToSave()
                cardToSave.id = it.toLong()
                useCase.saveCard(cardToSave)
            }
    }

    private fun getCardToSave(): OmvCard {
        // With colours A and A the card stores A and an empty second colour, and an empty barcode
        // format is stored as CODE_128.
        return OmvCard(
            0L,
            state.cardName,
            state.cardNumber,
            state.selectedCardColor1,
            // The second colour is only stored when it differs from the first
            if (state.selectedCardColor2 != state.selectedCardColor1) state.selectedCardColor2 else "",
            if (state.barcodeFormat.isNotEmpty()) state.barcodeFormat else "CODE_128"
        )
    }

    /**
     * Returns the first loaded card whose name exactly equals the current card name, or null when
     * none matches.
     */
    private fun getDuplicateCard(): OmvWalletDataContract.OmvCard? {
        state.cards.forEach {
            if (it.name == state.cardName) {
                return it
            }
        }
        return null
    }
}
