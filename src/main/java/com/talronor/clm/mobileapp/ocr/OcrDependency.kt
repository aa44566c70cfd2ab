package com.talronor.clm.mobileapp.ocr

import android.content.Context
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.ocr.domain.ReceiptSearchComponentModel
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptDetailsPresenter
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptDetailsViewModel
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptFilter
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptListPresenter
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptListViewModel
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptRenderable
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with

val ocrDependency = Kodein.Module {
    // A provider, so initOcr runs again on every resolution.
    bind<OcrContract.ReceiptListInstaller>() with provider {
        instance<OcrDependencyInjector>().initOcr(instance())
    }
    // Gets the base container rather than the module's own view of it.
    bind<OcrDependencyInjector>() with provider { OcrDependencyInjector(this.kodein.baseKodein) }
    // The view model is resolved for the fragment, the UI event handler for the view.
    bind<OcrContract.ReceiptListPresenter>() with factory { dependency: Pair<OcrContract.ReceiptListView, Fragment> ->
        ReceiptListPresenter(
            dependency.first,
            with(dependency.second).instance(),
            instance(),
            instance(),
            instance(),
            with<Architecture.CustomView>(dependency.first).instance()
        )
    }
    bind<OcrContract.ReceiptDetailsPresenter>() with factory { dependency: Pair<OcrContract.ReceiptDetailsView, Fragment> ->
        ReceiptDetailsPresenter(
            dependency.first,
            with(dependency.second).instance(),
            instance(),
            with<Architecture.CustomView>(dependency.first).instance()
        )
    }
    bind<OcrContract.ReceiptListViewModel>() with factory { fragment: Fragment ->
        viewModelOf(fragment, ReceiptListViewModel::class.java)
    }
    // Resolution throws NullPointerException unless the fragment's arguments carry an OBJECT_ID
    // string.
    bind<OcrContract.ReceiptDetailsViewModel>() with factory { fragment: Fragment ->
        viewModelOf(
            fragment,
            ReceiptDetailsViewModel::class.java,
            fragment.arguments?.getString(BaseFragment.OBJECT_ID)!!
        )
    }
    // Each lookup builds a fresh ReceiptsSearchDataFactory, separate from the singleton bound
    // below and the one added to the loader set.
    bind<ReceiptSearchDataFactory>() with provider { ReceiptsSearchDataFactory(instance()) }
    bind<ReceiptsSearchDataFactory>() with singleton { ReceiptsSearchDataFactory(instance()) }
    // Set entries delegate to the singletons, so every collector of the set sees the same shared
    // instance.
    bind<ReceiptListDataLoader>().inSet() with provider { instance<ReceiptsSearchDataFactory>() }
    bind<ReceiptListConfiguration>() with singleton { ReceiptListConfiguration(instance()) }
    bind<FetchDataLoader<ReceiptResponseEntity>>().inSet() with provider {
        instance<ReceiptsFetchDataFactory>()
    }
    bind<ReceiptsFetchDataFactory>() with singleton { ReceiptsFetchDataFactory(instance()) }
    bind<ComponentConfiguration>().inSet() with provider { instance<ReceiptListConfiguration>() }
    bind<ReceiptFilterConfiguration>() with singleton { ReceiptFilterConfiguration(instance()) }
    bind<ComponentConfiguration>().inSet() with provider { instance<ReceiptFilterConfiguration>() }
    // Bindings with this tag are only found by lookups that pass
    // ReceiptSearchComponentModel.COMPONENT_TAG.
    bind<ComponentModel<List<CLMFilterPredicate.FilterDataViewInterface>>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with provider {
        ReceiptSearchComponentModel(instance(), instance())
    }
    bind<Router<FragmentNavigationRequestWrapper<Fragment>>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with provider {
        ReceiptSearchRouter()
    }
    bind<ReceiptFilter>() with provider {
        ReceiptFilter(instance(), instance())
    }
    // This tagged singleton is its own ReceiptFilterConfiguration, distinct from the untagged one
    // in the ComponentConfiguration set.
    bind<Configuration<List<CLMFilterPredicate.FilterDataViewInterface>>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with singleton {
        ReceiptFilterConfiguration(instance())
    }
    // Filters are built once, on first resolution, and the same list is returned for the life of
    // the container.
    bind<List<CLMFilterPredicate.FilterDataViewInterface>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with singleton {
        instance<ReceiptFilter>().initFilters().getValue()
    }
    bind<DataRenderable<List<ReceiptResponseEntity>>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with provider {
        ReceiptListLinearLayoutRenderable(instance())
    }
    // The Context argument is ignored, and each call yields a new renderable.
    bind<DataRenderable<List<Response.Transaction>>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with factory { _: Context ->
        ReceiptRenderable(instance())
    }
}
