package com.talronor.clm.mobileapp.offer.dashboard

class ActiveOffersDashboardComponentController(
    override val componentModel: ActiveOffersDashboardComponentModel
) : OffersDashboardComponentController(componentModel) {

    /**
     * Only the renderer builder changes; the layout and routes are inherited from the offers
     * controller.
     */
    override fun initBuilder() {
        rendererBuilder = ActiveOffersDashboardComponentRenderer.ActiveOffersRendererBuilder(
            componentModel.offersDetailsUseCase
        )
    }
}
