/*
 * Registers the CMS navigation bindings in a Kodein module: repository, REST client, use case,
 * local applicator and model handler, each built from arguments resolved by type.
 */
package com.talronor.clm.mobileapp.cms_navigation

import com.talronor.clm.mobileapp.cms_navigation.data.CmsNavigationRepository
import com.talronor.clm.mobileapp.cms_navigation.data.CmsNavigationRestRepository
import com.talronor.clm.mobileapp.cms_navigation.domain.CmsNavigationUseCase
import android.app.Application
import android.content.Context
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationModelHandler
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.setBinding
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with

internal val cmsNavigationDependency =  Kodein.Module {

    bind<CmsNavigationContract.Repository>() with provider {
        // A provider builds a new repository on each lookup; its five arguments are resolved by
        // type from the constructor's parameter list.
        CmsNavigationRepository(instance(),instance(),instance(),instance(),instance())
    }

    // The untagged LocalRepository that the app's repositories read: the application's Realm
    // repository (a CmsNavigationRepository here would need itself, through every repository).
    bind<Architecture.LocalRepository>() with singleton {
        // Looks up a Context-taking factory binding with the Application as the argument, and the
        // singleton keeps that one result.
        with<Context>(instance<Application>()).instance<Architecture.LocalRepository>()
    }

    // Declares the LocalApplicator set, so inSet bindings collect into one Set<LocalApplicator>.
    bind() from setBinding<LocalApplicator>()
    bind<LocalApplicator>().inSet() with provider {
        CmsNavigationLocalSynchronizationApplier(instance())
    }

    bind<CmsNavigationRestRepository>() with provider {
        // Uses the Retrofit tagged with the CMS REST config, not an untagged one; create builds an
        // implementation of the REST interface.
        instance<retrofit2.Retrofit>(com.talronor.clm.mobileapp.cms.CmsContract.CMS_REST_CONFIG_TAG).create(CmsNavigationRestRepository::class.java)
    }

    bind<CmsNavigationContract.UseCase>() with provider {
        CmsNavigationUseCase(instance(), instance(), instance(), instance(), instance(), instance())
    }

    // The navigation model handler, in the ModelAdapter set (Realm's interface-to-class mapping)
    bind<ModelHandler<CmsNavigation>>() with singleton { CmsNavigationModelHandler() }
    // The set entry returns the singleton above, so the adapter set and direct ModelHandler
    // lookups share one handler object.
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<CmsNavigation>>() }
}
