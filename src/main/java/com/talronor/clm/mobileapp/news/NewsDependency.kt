/*
 * Wires the news feature into a Kodein container: a news-tagged REST configuration, Moshi and
 * Retrofit chain into the REST service, which feeds the repository and use case. The news model
 * handler is bound once and also added to the shared model-adapter set that the tagged Moshi
 * reads. View models and presenters are bound as factories keyed by a Fragment or by a
 * view–fragment Pair, so callers must pass those arguments. The two image renderer bindings take
 * different argument types (Fragment or Context), so they count as separate keys.
 */
package com.talronor.clm.mobileapp.news

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.hostedUrl
import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.news.data.NewsRepository
import com.talronor.clm.mobileapp.news.data.NewsRestRepository
import com.talronor.clm.mobileapp.news.data.model.NewsHandler
import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.talronor.clm.mobileapp.news.domain.NewsUseCase
import com.talronor.clm.mobileapp.news.presentation.NewsPresenter
import com.talronor.clm.mobileapp.news.presentation.NewsViewModel
import com.talronor.clm.mobileapp.news.presentation.details.NewsDetailsPresenter
import com.talronor.clm.mobileapp.news.presentation.details.NewsDetailsViewModel
import com.talronor.clm.mobileapp.news.util.CustomDateAdapter
import com.talronor.clm.mobileapp.news.util.NewsDirectLink
import com.talronor.clm.mobileapp.news.util.NewsDirectLinkFactory
import com.talronor.clm.mobileapp.news.util.NewsImageRenderer
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import android.content.Context
import androidx.fragment.app.Fragment
import java.io.InputStream
import java.util.Date

/**
 * With silent override disabled, any binding here that replaces one already in the container
 * without an explicit override flag makes Kodein reject the module.
 */
val newsDependency = Kodein.Module(allowSilentOverride = false, init = {
    bind<RestConfiguration>(tag = NewsContract.NEWS_TAG) with instance(RestConfiguration(url = "https://news.example/pilka-nozna/api/"))

    bind<Moshi>(tag = NewsContract.NEWS_TAG) with singleton {
        // Every adapter in the ModelAdapter set, including the news handler bound below, is folded
        // into the builder first. The Realm list factory and Date adapter come after it. Moshi
        // checks adapters in the order they were added, so the set's adapters take precedence for
        // any type they claim.
        instance<Set<ModelAdapter>>()
            .fold(Moshi.Builder(), { builder, adapter ->
                builder.add(adapter)
            })
            .add(RealmListJsonAdapterFactory())
            .add(Date::class.java, CustomDateAdapter())
            .build()
    }

    bind<Retrofit>(tag = NewsContract.NEWS_TAG) with singleton {
        // The URL and Moshi come from the news-tagged bindings. The HTTP client is resolved
        // untagged, so the container this module joins must bind one, or building this singleton
        // fails on first use.
        Retrofit.Builder()
            .baseUrl(hostedUrl(instance<RestConfiguration>(tag = NewsContract.NEWS_TAG).url))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(instance<Moshi>(tag = NewsContract.NEWS_TAG)))
            .client(instance())
            .build()
    }

    bind<NewsRestRepository>() with provider {
        // Provider scope builds a new service proxy on each retrieval, but every proxy shares the
        // single tagged Retrofit.
        instance<Retrofit>(tag = NewsContract.NEWS_TAG).create(NewsRestRepository::class.java)
    }

    bind<NewsContract.NewsRepository>() with provider {
        // Both constructor arguments are resolved by their inferred parameter types; provider
        // scope yields a new repository per injection.
        NewsRepository(instance(), instance())
    }

    bind<NewsContract.NewsUseCase>() with provider {
        // A new use case per injection, with all five arguments resolved by type from the
        // container.
        NewsUseCase(instance(), instance(), instance(), instance(), instance())
    }

    bind<ModelHandler<News>>() with singleton {
        // Singleton so the object returned as ModelHandler<News> is the same one contributed to
        // the adapter set below.
        NewsHandler()
    }

    bind<ModelAdapter>().inSet() with singleton {
        // Contributes that same handler instance to the ModelAdapter set, which is how it reaches
        // the tagged Moshi.
        instance<ModelHandler<News>>()
    }

    bind<NewsContract.NewsViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(NewsViewModel::class.java)
    }

    bind<NewsContract.NewsPresenter>() with factory { dependency: Pair<NewsContract.NewsView, Fragment> ->
        NewsPresenter(dependency.first, with(dependency.second).instance(), instance(), with<Architecture.CustomView>(dependency.first).instance())
    }

    bind<NewsContract.NewsDetailsViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(NewsDetailsViewModel::class.java, fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) ?: NewsContract.NewsDetailsData("", ""))
    }

    bind<NewsContract.NewsDetailsPresenter>() with factory { dependency: Pair<NewsContract.NewsDetailsView, Fragment> ->
        NewsDetailsPresenter(dependency.first, with(dependency.second).instance(), instance(), with<Architecture.CustomView>(dependency.first).instance())
    }


    bind<NewsContract.NewsImageRenderer>() with factory { fragment: Fragment ->
        NewsImageRenderer(fragment.context!!)
    }

    bind<NewsContract.NewsImageRenderer>() with factory { context: Context ->
        NewsImageRenderer(context)
    }

    bind<GlideModelLoaderFactory<Any, InputStream>>().inSet() with singleton {
        // Registers a loader factory that lets Glide turn NewsDirectLink models into InputStreams,
        // building links against the contract's direct-link base URL.
        GlideModelLoaderFactory(NewsDirectLink::class.java, InputStream::class.java, NewsDirectLinkFactory(NewsContract.DIRECT_LINK_BASE_URL))
    }
})
