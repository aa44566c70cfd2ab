/*
 * Declares the Kodein module that wires the receipt feature. A Retrofit-built remote API feeds the
 * repository, and the use case receives that repository along with the other dependencies it
 * resolves. Presenters are built per screen from a (view, fragment) pair: the view model is
 * resolved for the fragment and the event handler for the view. The four stored-model handlers are
 * singletons, each bound under its own type and also added to a shared ModelAdapter set. The
 * search pieces share one tag, so the search component can resolve them together.
 */
package com.talronor.clm.mobileapp.ocr

import android.content.Context
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.ocr.data.OcrRemoteRepository
import com.talronor.clm.mobileapp.ocr.data.OcrRepository
import com.talronor.clm.mobileapp.ocr.data.model.ProductReceipt
import com.talronor.clm.mobileapp.ocr.data.model.ProductReceiptModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.Receipt
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptLocation
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptLocationModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptModelHandler
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptProcessingResult
import com.talronor.clm.mobileapp.ocr.data.model.ReceiptProcessingResultHandler
import com.talronor.clm.mobileapp.ocr.domain.OcrUseCase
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
import com.talronor.clm.mobileapp.ocr.presentation.ReceiptSearchRouteHandler
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit

/**
 * The receipts (OCR) part's bindings: the receipts API, repository, use case and stored models; the
 * list and details presenters and view models; the filter and the search component under
 * ReceiptSearchComponentModel.COMPONENT_TAG.
 */
val ocrDependency = Kodein.Module {
    // Singleton, so one Retrofit proxy is created on first resolution and then reused; a Retrofit
    // binding must exist elsewhere in the container.
    bind<OcrRemoteRepository>() with singleton { instance<Retrofit>().create(OcrRemoteRepository::class.java) }
    // Provider, so each resolution builds a new repository; its three arguments are resolved by
    // their parameter types.
    bind<OcrContract.OcrRepository>() with provider { OcrRepository(instance(), instance(), instance()) }
    bind<OcrContract.OcrUseCase>() with provider {
        // A new use case is built on every request, with all seven arguments resolved by their
        // inferred parameter types.
        OcrUseCase(instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }
    // These are singletons so that resolving a handler by its own type and reaching it through the
    // ModelAdapter set give the same object.
    bind<ModelHandler<Receipt>>() with singleton { ReceiptModelHandler() }
    bind<ModelHandler<ReceiptProcessingResult>>() with singleton { ReceiptProcessingResultHandler() }
    bind<ModelHandler<ReceiptLocation>>() with singleton { ReceiptLocationModelHandler() }
    bind<ModelHandler<ProductReceipt>>() with singleton { ProductReceiptModelHandler() }
    // Each set entry delegates to the singleton bound above, so code that injects the ModelAdapter
    // set gets the same handler objects as code that asks for the typed handler.
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<Receipt>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ReceiptProcessingResult>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ReceiptLocation>>() }
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<ProductReceipt>>() }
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
    // The details presenter takes fewer collaborators: the view, the fragment's view model, one
    // container instance and the view's handler.
    bind<OcrContract.ReceiptDetailsPresenter>() with factory { dependency: Pair<OcrContract.ReceiptDetailsView, Fragment> ->
        ReceiptDetailsPresenter(
            dependency.first,
            with(dependency.second).instance(),
            instance(),
            with<Architecture.CustomView>(dependency.first).instance()
        )
    }
    // The fragment is the factory argument, so callers resolve this with
    // with(fragment).instance(), as the presenter bindings do.
    bind<OcrContract.ReceiptListViewModel>() with factory { fragment: Fragment ->
        viewModelOf(fragment, ReceiptListViewModel::class.java)
    }
    // The receipt id comes from the fragment arguments under BaseFragment.OBJECT_ID; if the
    // arguments or the key are missing, !! throws a NullPointerException, so the details fragment
    // must carry that argument before its view model is resolved.
    bind<OcrContract.ReceiptDetailsViewModel>() with factory { fragment: Fragment ->
        viewModelOf(
            fragment,
            ReceiptDetailsViewModel::class.java,
            fragment.arguments?.getString(BaseFragment.OBJECT_ID)!!
        )
    }
    // The tag keeps this apart from other SearchComponentModel bindings of the same type; lookups
    // must pass the same tag.
    bind<SearchContract.SearchComponentModel>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with provider {
        ReceiptSearchComponentModel(instance(), instance())
    }
    bind<SearchContract.SearchComponentRouteHandler>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with provider {
        ReceiptSearchRouteHandler(instance())
    }
    // Provider, so each resolution creates a new filter with three arguments resolved by type.
    bind<ReceiptFilter>() with provider {
        ReceiptFilter(instance(), instance(), instance())
    }
    // Filters are built once, on first resolution, and the same subject is returned for the life
    // of the container.
    bind<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with singleton {
        // initFilters runs on a freshly built ReceiptFilter; only the subject it returns is kept,
        // not the filter itself.
        instance<ReceiptFilter>().initFilters()
    }
    // The Context argument is ignored; it is a factory only so callers can resolve it with a
    // Context, and each call builds a new renderable.
    bind<SearchContract.SearchComponentRenderable>(
            tag = ReceiptSearchComponentModel.COMPONENT_TAG) with factory { _: Context ->
        ReceiptRenderable(instance())
    }
}
