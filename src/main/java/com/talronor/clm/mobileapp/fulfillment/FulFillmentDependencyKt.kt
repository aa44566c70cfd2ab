/*
 * Declares the fulfillment feature's Kodein bindings. The presenter is built per call from a view
 * and fragment pair, while the repository and use case are rebuilt on each request from other
 * container bindings. The REST interface comes from the container's Retrofit. One identifier
 * handler is shared and also added to the ModelAdapter set.
 */
package com.talronor.clm.mobileapp.fulfillment

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.fulfillment.data.FulFillmentRepository
import com.talronor.clm.mobileapp.fulfillment.data.FulfillmentRestRepository
import com.talronor.clm.mobileapp.fulfillment.data.model.Identifier
import com.talronor.clm.mobileapp.fulfillment.data.model.IdentifierModelHandler
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsPresenter
import com.talronor.clm.mobileapp.fulfillment.domain.FulfillmentUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsViewModel
import com.github.salomonbrys.kodein.*
import io.reactivex.Observable
import retrofit2.Retrofit

val fulfillmentDependency: Kodein.Module = Kodein.Module{
    // The factory needs a Pair of view and fragment when resolved. The view model is scoped to
    // that fragment, and the CustomView dependency is resolved with the view as context.
    bind<FulfillmentContract.VirtualCardsPresenter>() with factory { (view, fragment): Pair<FulfillmentContract.VirtualCardsView, BaseFragment> ->
        VirtualCardsPresenter(
            view,
            instance(),
            fragment.viewModelOf(VirtualCardsViewModel::class.java),
            with<Architecture.CustomView>(view).instance()
        )
    }

    // The three arguments are resolved by their constructor parameter types.
    bind<FulfillmentContract.FulFillmentRepository>() with provider { FulFillmentRepository(instance(), instance(), instance()) }
    // Retrofit builds the implementation of this interface.
    bind<FulfillmentRestRepository>() with provider { instance<Retrofit>().create(FulfillmentRestRepository::class.java) }
    bind<FulfillmentContract.FulfillmentUseCase>() with provider { FulfillmentUseCase(instance(), instance(), instance(), instance(), instance()) }


    // Supplies an Observable that completes without emitting any pair.
    bind<Observable<Pair<String, String>>>() with provider {
        Observable.empty<Pair<String, String>>()
    }
    // The singleton keeps one handler for the container's lifetime.
    bind<ModelHandler<Identifier>>() with singleton {
        IdentifierModelHandler()
    }


    // This resolves the singleton above, so the set entry is that same handler.
    bind<ModelAdapter>().inSet() with provider {
        instance<ModelHandler<Identifier>>()
    }
}
