package com.talronor.clm.mobileapp.cms_navigation

import com.talronor.clm.mobileapp.cms_navigation.data.CmsNavigationRepository
import com.talronor.clm.mobileapp.cms_navigation.data.CmsNavigationRestRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

internal val cmsNavigationDependency =  Kodein.Module {

    // A provider builds a new repository on each injection.
    bind<CmsNavigationContract.Repository>() with provider {
        CmsNavigationRepository(instance(),instance(),instance(),instance(),instance())
    }

    // This singleton is a separate instance from those the provider above builds.
    bind<Architecture.LocalRepository>() with singleton {
        CmsNavigationRepository(instance(),instance(),instance(),instance(),instance())
    }

    // inSet adds this applier to a shared set of LocalApplicator bindings.
    bind<LocalApplicator>().inSet() with provider {
        CmsNavigationLocalSynchronizationApplier(instance())
    }

    bind<CmsNavigationRestRepository>() with provider {
        CmsNavigationRestRepository(instance())
    }

    // Dependencies are resolved by type, matching the constructor parameter order.
    bind<CmsNavigationContract.UseCase>() with provider {
        CmsNavigationUseCases(instance(), instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance())
    }
}
