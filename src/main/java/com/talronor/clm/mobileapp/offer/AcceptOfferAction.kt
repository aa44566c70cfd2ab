package com.talronor.clm.mobileapp.offer

/**
 * Adapts the details use case into a plain string listener.
 */
class AcceptOfferAction(private val useCase: OfferContract.OfferDetailsUseCase): (String) -> Unit {
    override fun invoke(it: String) {
        useCase.acceptOffer(it)
    }
}
