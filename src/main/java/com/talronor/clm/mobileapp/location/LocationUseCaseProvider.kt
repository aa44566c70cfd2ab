/*
 * Kodein provider that assembles a LocationUseCase from ten dependencies, all resolved from the
 * same NoArgBindingKodein. Arguments are positional, so their order must follow the
 * LocationUseCase constructor. Each lookup throws Kodein's not-found exception if no matching
 * binding is registered.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobile.tracking.TrackingContract
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.location.domain.LocationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single

internal object LocationUseCaseProvider : (NoArgBindingKodein) -> LocationUseCase {
    override fun invoke(p: NoArgBindingKodein): LocationUseCase {
        val errorHandler = p.instance<Architecture.ErrorHandler>()
        val locationRepository = p.instance<LocationContract.LocationRepository>()
        val parametersUseCase = p.instance<ParametersContract.ParametersUseCase>()
        val schedulerApplier = p.instance<Architecture.SchedulerApplier>()
        val locationTracking = p.instance<TrackingContract.LocationTracking>()
        val directionsUseCase = p.instance<LocationContract.DirectionsUseCase>()
        // The LocationContract.GET_PARTNER_ATTRIBUTE_LOCATION tag selects the binding registered
        // under that tag rather than an untagged Single<List<Attribute>>.
        val partnerAttributeLocationsRequest = p.instance<Single<List<Attribute>>>(LocationContract.GET_PARTNER_ATTRIBUTE_LOCATION)
        val predicateFactory = p.instance<PredicateFactory>()
        val applicationState = p.instance<ApplicationContract.ApplicationState>()
        // The observable's element type is taken from the LocationUseCase constructor.
        return LocationUseCase(errorHandler, locationRepository, parametersUseCase, schedulerApplier, locationTracking, directionsUseCase, p.instance(), partnerAttributeLocationsRequest, predicateFactory, applicationState)
    }
}
