package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract

/** The grids of the details screen, built from the state or the sorted prices they show. */
fun OmvLocationContract.OmvLocationDetailsViewState.servicesRenderable(screen: OmvLocationDetailsScreen) = ServicesRenderable(this, screen)

fun OmvLocationContract.OmvLocationDetailsViewState.paymentMethodsRenderable(screen: OmvLocationDetailsScreen) = PaymentMethodsRenderable(this, screen)

fun List<OmvLocationDataContract.OmvFuelPrice?>.fuelPricesRenderable(flavor: String) = FuelPricesRenderable(this, flavor)
