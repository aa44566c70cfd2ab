/*
 * Registers the CMS feature's dependencies as one Kodein module, linking the REST configuration, a
 * Retrofit instance, an OkHttp client, a header interceptor, a model handler, a repository and a
 * use case. The header interceptor takes its header values from the current activity held by
 * ActivityWrapper. The OkHttp client sends every request through that interceptor. The REST
 * service interface is created from the Retrofit bound under the same tag as the configuration.
 */
package com.talronor.clm.mobileapp.cms

import com.talronor.clm.mobileapp.cms.data.CmsRepository
import com.talronor.clm.mobileapp.cms.data.CmsRestRepository
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguageConfiguration
import com.talronor.clm.mobileapp.cms.data.model.CmsModelHandler
import com.talronor.clm.mobileapp.cms.domain.CmsUseCase
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.headers.HeaderInterceptorImpl
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.JsonLogger
import com.github.salomonbrys.kodein.*
import com.github.salomonbrys.kodein.inSet
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

val cmsDependency = Kodein.Module {

    ///Retrofit configuration data
    bind<RestConfiguration>(CmsContract.CMS_REST_CONFIG_TAG) with instance(
            RestConfiguration(
                    url = "https://cms-qa.example/",
                    apiServer = "ccms-api/v1"))


    //Retrofit object configuration
    bind<Retrofit>(CmsContract.CMS_REST_CONFIG_TAG) with singleton {
        // Singleton, so cmsRetrofit runs once, on first request; the module's kodein is passed so
        // it can resolve other bindings.
        cmsRetrofit(kodein)
    }

    bind<OkHttpClient>(CmsContract.CMS_REST_CLIENT_TAG) with singleton {

        // created but not added to the client
        val loggingInterceptor = HttpLoggingInterceptor(JsonLogger()).setLevel(HttpLoggingInterceptor.Level.BODY)

        // Both this client and the interceptor are singletons, so they share one header set.
        val headersInterceptor: Architecture.HeaderInterceptor = instance(CmsContract.CMS_INTERCEPTOR_TAG)

        OkHttpClient.Builder()
                .addInterceptor(headersInterceptor)
                .readTimeout(1, TimeUnit.MINUTES)
                .connectTimeout(1, TimeUnit.MINUTES)
                .build()
    }

    //interceptor
    bind<Architecture.HeaderInterceptor>(CmsContract.CMS_INTERCEPTOR_TAG) with singleton {
        val headerInterceptor = HeaderInterceptorImpl()
        val instance = instance<ActivityWrapper>()
        // If no activity exists when this singleton is first built, both headers stay empty
        // strings for the injector's lifetime.
        val authValue = instance.activity?.getString(R.string.cms_key) ?: ""
        val xProjectRef = instance.activity?.getString(R.string.cms_project_name) ?: ""
        headerInterceptor.addHeader(Pair("Authorization", authValue))
        headerInterceptor.addHeader(Pair("X-Project-Ref", xProjectRef))
        headerInterceptor
    }

    //model handler
    bind<ModelHandler<CmsLanguageConfiguration>>() with singleton {
        CmsModelHandler()
    }

    //adapter to model handler
    bind<ModelAdapter>().inSet() with provider {
        // Provider over a singleton, so the ModelAdapter set always receives the same
        // CmsModelHandler instance.
        instance<ModelHandler<CmsLanguageConfiguration>>()
    }


    //Cms Repository
    bind<CmsContract.CmsRepository>() with provider {
        // Each untyped instance() is resolved from the constructor parameter type, so every
        // parameter type needs a binding somewhere.
        CmsRepository(
                instance(), instance(),
                instance(), instance(),

        )
    }

    //use case binding
    bind<CmsContract.UseCase>() with provider {
        CmsUseCase(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
        )
    }

    // Provider, so create runs on each request, always against the one tagged Retrofit singleton.
    bind<CmsRestRepository>() with provider { instance<Retrofit>(CmsContract.CMS_REST_CONFIG_TAG).create(CmsRestRepository::class.java) }
}
