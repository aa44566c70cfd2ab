/*
 * Specializes the offers controller for active offers, building renderers with the active-offers
 * builder, which receives the model's offer-details use case.
 */
package com.talronor.clm.mobileapp.offer.dashboard

class ActiveOffersDashboardComponentController(
    private val componentModel: ActiveOffersDashboardComponentModel
) : OffersDashboardComponentController(componentModel) {

    override fun getComponentModel() = componentModel

    override fun initBuilder() {
        rendererBuilder = ActiveOffersDashboardComponentRenderer.ActiveOffersRendererBuilder(
            componentModel.offersDetailsUseCase
        )
    }
}
