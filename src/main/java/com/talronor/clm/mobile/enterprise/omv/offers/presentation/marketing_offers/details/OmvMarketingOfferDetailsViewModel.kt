/*
 * Drives an offer details screen: on construction it loads the offer for the id in the arguments
 * and keeps it in the view state together with a progress flag. Activation goes through the same
 * use case and reports its outcome as one-off events. Refresh calls reload the offer once they
 * complete. Every subscription is added to the inherited disposables container.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers.details

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class OmvMarketingOfferDetailsViewModel(val app: Application, val offerDetailsArguments: OmvOfferContract.OmvOfferDetailsArguments): BaseViewModel<OmvOfferContract.OmvMarketingOfferDetailsViewState>(app),
    OmvOfferContract.OmvMarketingOfferDetailsViewModel {

    private val offerUseCase = app.injector.instance<OmvOfferContract.OmvOfferUseCase>()
    private val offerId = offerDetailsArguments.id

    /**
     * Property initializers above run first in declaration order, so this block must stay below
     * them or getOffer would see offerUseCase and offerId unset.
     */
    init {
        getOffer()
    }

    override fun getDefaultViewState(): OmvOfferContract.OmvMarketingOfferDetailsViewState = OmvOfferContract.OmvMarketingOfferDetailsViewState()

    override fun getOfferCode(): String = offerId

    override fun checkActivation() {
        // Activation starts automatically only when the screen was opened with a request to accept
        // the offer; otherwise nothing happens.
        if(offerDetailsArguments.shouldBeAccepted) onActivatePressed()
    }

    override fun onActivatePressed() {
        // While the state holds no offer, activation is ignored, so a press before loading
        // finishes has no effect.
        if(state.offer != null){
            offerUseCase.acceptOffer(offerDetailsArguments.id)
                    .subscribeBy(
                            onError = {
                                updateOffer()
                                getOffer()
                                postEvent(OmvOfferContract.ActivateErrorResult(it))
                            },
                            onComplete = {
                                postEvent(OmvOfferContract.AcceptOfferSuccessResult())
                            }
                    )
                    .addTo(disposables)
        }
    }

    override fun updateOffer() {
        offerUseCase.updateOffer(offerId)
                .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                        getOffer()
                }))
                .addTo(disposables)
    }

    override fun getOffer() {
        offerUseCase.getOffer(offerId)
                .doOnSubscribe {
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    state = state.copy(showProgress = false)
                }
                .subscribeWith(ViewModelObserver(this) { offer ->
                        offer.value?.let {
                            state = state.copy(
                                    offer = it,
                                    showProgress = false
                            )
                        }

                })
                .addTo(disposables)
    }

    override fun updateOffers() {
        offerUseCase.updateOffers()
                .subscribeWith(ViewModelCompletableObserver(this, false))
                .addTo(disposables)
    }

    override fun getOffers() {
        offerUseCase.getOffers()
                .doOnSubscribe {
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    state = state.copy(showProgress = false)
                }
                .subscribeWith(ViewModelObserver(this){

                })
                .addTo(disposables)
    }
}
