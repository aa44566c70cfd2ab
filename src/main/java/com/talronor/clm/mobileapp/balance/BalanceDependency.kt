/*
 * Declares the Kodein bindings for the balance feature, and setting allowSilentOverride to false
 * means a conflicting binding cannot silently replace one here. The presenter is built per view
 * and fragment pair. The use case and repository get their constructor arguments by type from
 * other bindings. The balance handler joins a shared set of model adapters, and a tagged Retrofit
 * gets its own REST configuration.
 */
package com.talronor.clm.mobileapp.balance

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.balance.data.BalanceRepository
import com.talronor.clm.mobileapp.balance.data.BalanceRestRepository
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapper
import com.talronor.clm.mobileapp.balance.data.model.BalanceWrapperHandler
import com.talronor.clm.mobileapp.balance.domain.BalanceUseCase
import com.talronor.clm.mobileapp.balance.presentation.BalancePresenter
import com.talronor.clm.mobileapp.balance.presentation.BalanceViewModel
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.github.salomonbrys.kodein.*
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val balanceDependency = Kodein.Module(allowSilentOverride = false) {
    // The view model comes from the fragment's ViewModelProviders scope, so it outlives the
    // presenter, and the UI event handler is resolved in the context of the view as an
    // Architecture.CustomView.
    bind<BalanceContract.Presenter>() with factory { dependency: Pair<BalanceContract.View, Fragment> ->
        BalancePresenter(
                dependency.first,
                ViewModelProviders.of(dependency.second).get(BalanceViewModel::class.java),
                with<Architecture.CustomView>(dependency.first).instance<Architecture.UiEventHandler>()
        )
    }
    // Each untagged instance() call is resolved by the type of the constructor parameter in its
    // position.
    bind<BalanceContract.UseCase>() with provider {
        BalanceUseCase(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }
    bind<BalanceContract.BalanceRepository>() with provider {
        BalanceRepository(
                instance(),
                instance(),
                instance()
        )
    }
    // This resolves the untagged Retrofit binding, not the BALANCE_TAG one below.
    bind<BalanceRestRepository>() with provider { instance<Retrofit>().create(BalanceRestRepository::class.java) }

    bind<ModelHandler<BalanceWrapper>>() with singleton { BalanceWrapperHandler() }
    // This adds the singleton handler to the ModelAdapter set, so the set and direct lookups share
    // one object.
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<BalanceWrapper>>() }
    bind<RestConfiguration>(BalanceContract.BALANCE_TAG) with instance(RestConfiguration("https://demo.example/", apiServer = "b2c"))

    // Built once; the Moshi instance and HTTP client come from untagged bindings.
    bind<Retrofit>(BalanceContract.BALANCE_TAG) with singleton {
        Retrofit.Builder()
                .baseUrl(instance<RestConfiguration>(BalanceContract.BALANCE_TAG).returnBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(instance()))
                .client(instance())
                .build()
    }
}
