/*
 * Registers the partner feature in a Kodein module. The presenter and the fragment-scoped view
 * model come from factories that take runtime arguments. The use case and repositories come from
 * providers, and the REST service is created by Retrofit. Constructor arguments are resolved by
 * type through instance(), so each one needs a matching binding here or in another module.
 */
package com.talronor.clm.mobileapp.partner

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.partner.data.PartnerModelHandler
import com.talronor.clm.mobileapp.partner.data.PartnerRepository
import com.talronor.clm.mobileapp.partner.data.PartnerRestRepository
import com.talronor.clm.mobileapp.partner.domain.PartnerUseCase
import com.talronor.clm.mobileapp.partner.presentation.PartnerPresenter
import com.talronor.clm.mobileapp.partner.presentation.PartnerViewModel
import com.github.salomonbrys.kodein.*
import retrofit2.Retrofit

val partnerDependency = Kodein.Module {

    // The Pair is destructured. The fragment is then passed as the argument to resolve a factory
    // keyed on Fragment, and the view, typed as Architecture.CustomView, resolves one keyed on
    // that type.
    bind<PartnerPresenter>() with factory { (view, uiFragment): Pair<PartnerContract.View, Fragment> ->
        PartnerPresenter(
            view,
            instance(),
            with(uiFragment).instance(),
            with<Architecture.CustomView>(view).instance()
        )
    }

    // ViewModelProviders returns the same PartnerViewModel for a fragment across configuration
    // changes.
    bind<PartnerContract.PartnerViewModel>() with factory { fragment: Fragment -> ViewModelProviders.of(fragment).get(PartnerViewModel::class.java) }

    // A provider builds a new use case on every request.
    bind<PartnerContract.PartnerUseCase>() with provider { PartnerUseCase(instance(), instance(), instance()) }

    // Adds one shared handler to the ModelAdapter set that other modules may also add to.
    bind<ModelAdapter>().inSet() with singleton { PartnerModelHandler() }
    // Retrofit generates the implementation from the annotated interface, using a Retrofit
    // instance bound elsewhere.
    bind<PartnerRestRepository>() with provider { instance<Retrofit>().create(PartnerRestRepository::class.java) }

    bind<PartnerContract.PartnerRepository>() with provider { PartnerRepository(instance(), instance(), instance()) }

    // Used when the view model is requested without a Fragment argument; one instance serves the
    // whole container.
    bind<PartnerContract.PartnerViewModel>() with singleton { PartnerViewModel(instance()) }

    // Exposes all PartnerRepository contributions as a set; the next line adds one, built the same
    // way as the binding at 107.
    bind() from setBinding<PartnerContract.PartnerRepository>()
    bind<PartnerContract.PartnerRepository>().inSet() with provider { PartnerRepository(instance(), instance(), instance()) }

}
