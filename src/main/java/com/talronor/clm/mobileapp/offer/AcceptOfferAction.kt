package com.talronor.clm.mobileapp.offer

/**
 * Adapts the details use case into a plain string listener: each call runs the acceptance, and
 * one that fails leaves the offer as it was.
 */
class AcceptOfferAction(private val useCase: OfferContract.OfferDetailsUseCase): (String) -> Unit {
    override fun invoke(it: String) {
        useCase.acceptOffer(it).onErrorComplete().subscribe()
    }
}
