package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.offers.presentation.OmvOfferPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.returnBaseUrl
import com.talronor.clm.mobileapp.core.data.repository.local.RealmRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.multiton
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.squareup.moshi.Moshi
import io.realm.Realm
import io.realm.RealmConfiguration
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val omvEnterpriseDependency = Kodein.Module {
    // Singleton: the base URL is read from RestConfiguration once, on first resolution, so later
    // configuration changes do not reach this Retrofit.
    bind<Retrofit>() with singleton {
        Retrofit.Builder()
            .baseUrl(returnBaseUrl(instance<RestConfiguration>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(instance<Moshi>()))
            .client(instance())
            .build()
    }

    // Multiton keeps one RealmRepository per distinct Context argument, so Realm.init runs again
    // only when a new context is passed in.
    bind<RealmRepository>() with multiton { context: Context ->
        // Realm has to be initialised before its configuration is resolved
        Realm.init(context)
        // The configuration binding takes the context as its argument, so it is resolved only
        // after Realm.init above.
        val realmConfiguration: RealmConfiguration = with(context).instance()
        RealmRepository(realmConfiguration, instance())
    }

    // The view is passed both as the presenter's view and, typed as CustomView, as the argument
    // for the last dependency; the Fragment is the argument for the one before it.
    bind<OmvOfferPresenter>() with factory { presenterParams: Pair<OmvOfferContract.OmvOfferView, Fragment> ->
        OmvOfferPresenter(
            presenterParams.first,
            instance(),
            instance("google"),
            instance(),
            instance(),
            with(presenterParams.second).instance(),
            with<Architecture.CustomView>(presenterParams.first).instance()
        )
    }

    // The cast makes the binding register under the contract interface, which is the type callers
    // must request; agreementId may be null.
    bind() from factory { agreementId: Long? ->
        OmvOfferDetailsViewModel(
            agreements = instance(),
            mobileConfig = instance(),
            screenActivated = instance(),
            errorHandler = instance(),
            agreementId = agreementId,
            router = instance()
        ) as OmvOfferDetailsContract.OmvOfferDetailsViewModel
    }

    bind() from factory {
            presenterParams: Pair<OmvOfferDetailsContract.OmvOfferDetailsView, Fragment> ->
        OmvOfferDetailsPresenter(
            fragment = presenterParams.first,
            router = instance(),
            errorHandler = instance(),
            mobileConfig = instance(),
            uiEvent = instance(),
            viewModel = with(presenterParams.second).instance(),
            navigator = instance(),
            locationHandler = instance(),
            screenActivated = instance(),
            callbacksHandler = instance()

        )
    }
    bind<OmvOfferDetailsContract.OmvOfferDetailsInteractor>() with factory{
        OmvOfferDetailsInteractor(
        agreements = instance()
        ) as OmvOfferDetailsContract.OmvOfferDetailsInteractor}

}
