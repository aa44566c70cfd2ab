/*
 * Kodein module that wires the click-and-collect feature into the container. A Fragment-scoped
 * presenter and an object-id-keyed view model serve the screen. A tagged Retrofit singleton backs
 * the REST repository, and the use case receives its five collaborators from the container by
 * type.
 */
package com.talronor.clm.mobileapp.click_and_collect.bridge

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.click_and_collect.bridge.data.RestClickAndCollectRepository
import com.talronor.clm.mobileapp.click_and_collect.bridge.domain.ClickAndCollectUseCase
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val clickAndCollectDependency = Kodein.Module {
    // The factory argument pairs the view with its fragment: the view is passed directly and also
    // used as the Architecture.CustomView context for one scoped instance, while the fragment
    // scopes another.
    bind<ClickAndCollectContract.ClickAndCollectPresenter>() with factory { view: Pair<ClickAndCollectContract.ClickAndCollectView, Fragment> ->
        ClickAndCollectPresenter(
            view.first,
            instance(),
            with(view.second).instance(),
            with<Architecture.CustomView>(view.first).instance()
        )
    }

    bind<ClickAndCollectContract.ClickAndCollectViewModel>() with factory { fragment: Fragment ->
        val objectId = fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        fragment.requireActivity().viewModelOf(ClickAndCollectViewModel::class.java, objectId)
    }

    // The tag keeps this Retrofit apart from other Retrofit bindings; as a singleton it is built
    // once, on first request.
    bind<Retrofit>(tag = "CLICK_AND_COLLECT") with singleton {
        Retrofit.Builder()
            .baseUrl(instance<RestConfiguration>().returnBaseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(instance()))
            .client(instance())
            .build()
    }

    bind<RestClickAndCollectRepository>() with provider {
        // Each injection creates a new repository proxy over the shared tagged Retrofit.
        instance<Retrofit>(tag = "CLICK_AND_COLLECT").create(RestClickAndCollectRepository::class.java)
    }

    bind<ClickAndCollectContract.ClickAndCollectUseCase>() with provider {
        ClickAndCollectUseCase(instance(), instance(), instance(), instance(), instance())
    }
}
