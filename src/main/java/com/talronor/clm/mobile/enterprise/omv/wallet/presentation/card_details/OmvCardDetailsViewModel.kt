package com.talronor.clm.mobile.enterprise.omv.wallet.presentation.card_details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvCardDetailsViewModel(val app: Application, val cardId: Long) : BaseViewModel<OmvWalletContract.OmvCardDetailsViewState>(app), OmvWalletContract.OmvCardDetailsViewModel {
    override fun getDefaultViewState() = OmvWalletContract.OmvCardDetailsViewState()

    private val useCase = injector(app).instance<OmvWalletContract.OmvWalletUseCase>()

    /**
     * Needs a loaded card, because the !! throws if it is called before the details arrive.
     * Progress is only switched on here; once the card is gone the state says so, and the presenter leaves the screen.
     */
    override fun deleteCard(): Unit {
        useCase.deleteCard(state.card!!.id).doOnSubscribe {
                            state = state.copy(showProgress = true)
                        }.subscribeWith(
                ViewModelCompletableObserver(
                        this,
                        false,
                        onComplete = { state = state.copy(cardDeleted = true) })
        ).addTo(disposables)
    }

    /**
     * Loading starts as soon as the view model is created. doOnError clears isLoading before the
     * observer sees the error, and a null value only clears the progress flag.
     */
    init {
        state = state.copy(showProgress = true)
        useCase.getCardDetails(cardId).doOnError { state = state.copy(showProgress = false) }.subscribeWith(
                ViewModelObserver(this,
                        onNext = {
                            it.value?.let { card ->
                                state = state.copy(
                                        card = card,
                                        showProgress = false)
                            } ?: run { state = state.copy(showProgress = false) }
                        })
        ).addTo(disposables)
    }


}
