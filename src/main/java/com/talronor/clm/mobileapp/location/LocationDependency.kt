/*
 * Wires the location feature into Kodein: the REST and directions data sources, the use cases, the
 * search and filter component, and the screen view models and presenters. Provider bindings run
 * their creator on every lookup, while singleton bindings keep one object per container. Factory
 * bindings need an argument from the caller, such as a Fragment or a screen pair. Several bindings
 * resolve Application and Retrofit, which this module does not bind, so the container it is
 * imported into must supply them.
 */
package com.talronor.clm.mobileapp.location

import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.hostedUrl
import com.talronor.clm.mobileapp.location.data.model.LocationModelHandler
import com.talronor.clm.mobileapp.location.data.repository.GoogleDirectionsApi
import com.talronor.clm.mobileapp.location.data.repository.LocationRepository
import com.talronor.clm.mobileapp.location.data.repository.LocationRestRepository
import com.talronor.clm.mobileapp.location.details.LocationDetailsPresenter
import com.talronor.clm.mobileapp.location.details.LocationDetailsViewModel
import com.talronor.clm.mobileapp.location.domain.DirectionsUseCase
import com.talronor.clm.mobileapp.location.domain.LocationSearchComponentModel
import com.talronor.clm.mobileapp.location.domain.LocationUseCase
import com.talronor.clm.mobileapp.location.list.LocationListPresenter
import com.talronor.clm.mobileapp.location.main.LocationPresenter
import com.talronor.clm.mobileapp.location.main.LocationRendererable
import com.talronor.clm.mobileapp.location.main.LocationSearchComponentRouteHandler
import com.talronor.clm.mobileapp.location.main.LocationViewModel
import com.talronor.clm.mobileapp.location.map.LocationMapPresenter
import com.talronor.clm.mobileapp.location.navigate.NavigatePresenter
import com.github.salomonbrys.kodein.*
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.InSet
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

val locationDependency = Kodein.Module {
    Bind(LocationProviderRef(), null, null) with ProviderBinding(LocationProviderImplRef(), LocationProviderImplProvider)
    // One LocationModelHandler is shared by everything that requests it from the same container.
    Bind(LocationModelHandlerRef(), null, null) with SingletonBinding(generic<LocationModelHandler>(), LocationModelHandlerSingleton)
    // Adds this provider to the Set<ModelAdapter> collection, so code that asks for the whole set
    // gets the location adapter along with any other contributions.
    Bind(ModelAdapterRef(), null, null).InSet(generic<Set<ModelAdapter>>()) with ProviderBinding(ModelHandlerLocationTypeReference(), ModelHandlerLocationProvider)
    Bind(generic<LocationContract.LocationRepository>(), null, null) with ProviderBinding(generic<LocationRepository>()) {
        // The Application is looked up as a Context and passed to a Context-argument binding to
        // build the first constructor argument. The other three arguments are resolved by their
        // inferred parameter types.
        LocationRepository(with(instance<Application>() as Context).instance(), instance(), instance(), instance())
    }
    Bind(generic<LocationRestRepository>(), null, null) with ProviderBinding(generic<LocationRestRepository>()) {
        // Builds a new Retrofit proxy for the REST interface on each lookup, using whatever
        // Retrofit the container provides.
        instance<Retrofit>().create(LocationRestRepository::class.java)
    }
    Bind(LocationUseCaseTypeReference(), null, null) with ProviderBinding(generic<LocationUseCase>(), LocationUseCaseProvider)
    // These three bindings differ only by tag, so a lookup must pass the matching LocationContract
    // tag. An untagged request does not reach them.
    Bind(CompletableRef(), LocationContract.COMPLETABLE_LOCATION_PARTNER, null) with ProviderBinding(CompletableRef(), EmptyCompletableProvider)
    Bind(CompletableRef(), LocationContract.COMPLETABLE_LOCATION_OFFER, null) with ProviderBinding(CompletableRef(), EmptyOfferCompletableProvider)
    Bind(AttributeListSingleRef(), LocationContract.GET_PARTNER_ATTRIBUTE_LOCATION, null) with ProviderBinding(AttributeListSingleTypeReference(), EmptyAttributeListProvider)

    // One Retrofit client per container. Retrofit rejects a base URL that does not end in a slash,
    // and relative paths in GoogleDirectionsApi resolve against it. Responses are parsed with Gson
    // and returned as RxJava2 types.
    Bind(GoogleDirectionsApiRef(), LocationContract.GOOGLE_DIRECTION_API, null) with SingletonBinding(GoogleDirectionsApiRef()) {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(hostedUrl("https://maps.googleapis.com/maps/api/"))
            .build()
            .create(GoogleDirectionsApi::class.java)
    }
    Bind(generic<LocationContract.DirectionsUseCase>(), null, null) with ProviderBinding(DirectionsUseCaseRef()) {
        // The tag is required here because the directions API is bound only under
        // GOOGLE_DIRECTION_API.
        DirectionsUseCase(instance(LocationContract.GOOGLE_DIRECTION_API))
    }

    // filter and search
    Bind(FilterProviderRef(), LocationSearchComponentModel.COMPONENT_TAG, null) with ProviderBinding(FilterProviderTypeReference(), FilterProviderProvider)
    Bind(LocationFiltersRef(), null, null) with ProviderBinding(LocationFiltersTypeReference(), LocationFiltersProvider)
    // A singleton under the tag, so every requester in the container gets the same filter data
    // object.
    Bind(FilterDataSubjectRef(), LocationSearchComponentModel.COMPONENT_TAG, null) with SingletonBinding(FilterDataSubjectRef(), LocationFiltersSubjectProvider)
    Bind(generic<SearchContract.SearchComponentModel>(), LocationSearchComponentModel.COMPONENT_TAG, null) with ProviderBinding(LocationSearchComponentModelRef()) {
        // Both constructor arguments are resolved by type from this container.
        LocationSearchComponentModel(instance(), instance())
    }
    Bind(generic<SearchContract.SearchComponentRouteHandler>(), LocationSearchComponentModel.COMPONENT_TAG, null) with ProviderBinding(LocationSearchComponentRouteHandlerRef()) {
        LocationSearchComponentRouteHandler(instance())
    }
    // The caller must supply a Context when retrieving this. The renderable gets a dependency
    // resolved with that context as its argument, and the context itself.
    Bind(generic<SearchContract.SearchComponentRenderable>(), LocationSearchComponentModel.COMPONENT_TAG, null) with FactoryBinding(ContextRef(), LocationRendererableRef()) { context: Context ->
        LocationRendererable(with(context).instance(), context)
    }

    // screens
    Bind(LocationTabsRef(), null, null) with ProviderBinding(LocationTabsRef(), LocationTabsProvider)
    // Each retrieval takes the caller's Fragment and builds a view model for it.
    Bind(generic<LocationContract.LocationViewModel>(), null, null) with FactoryBinding(FragmentRef(), LocationViewModelRef(), LocationViewModelFromActivity)
    Bind(generic<LocationContract.LocationDetailsViewModel>(), null, null) with FactoryBinding(FragmentRef(), LocationDetailsViewModelRef(), LocationDetailsViewModelFromFragment)
    // Presenters are built per call from the screen pair passed in, so two calls with different
    // pairs give separate presenters.
    Bind(generic<LocationContract.LocationPresenter>(), null, null) with FactoryBinding(LocationScreenPairRef(), LocationPresenterRef(), LocationPresenterFactory)
    Bind(generic<LocationContract.LocationListPresenter>(), null, null) with FactoryBinding(LocationListScreenPairRef(), LocationListPresenterRef(), LocationListPresenterFactory)
    Bind(generic<LocationContract.LocationMapPresenter>(), null, null) with FactoryBinding(LocationMapScreenPairRef(), LocationMapPresenterRef(), LocationMapPresenterFactory)
    Bind(generic<LocationContract.LocationDetailsPresenter>(), null, null) with FactoryBinding(LocationDetailsScreenPairRef(), LocationDetailsPresenterRef(), LocationDetailsPresenterFactory)
    Bind(generic<LocationContract.NavigatePresenter>(), null, null) with FactoryBinding(NavigateScreenPairRef(), NavigatePresenterRef(), NavigatePresenterFactory)
    // The controller gets this module's kodein for further lookups, a weak reference to the view
    // so it does not keep the view alive, and the presenter that drives it.
    Bind(LocationBottomSheetControllerRef(), null, null) with FactoryBinding(LocationPresenterPairRef(), LocationBottomSheetControllerRef()) { pair: Pair<WeakReference<View>, LocationContract.LocationPresenter> ->
        LocationBottomSheetController(kodein, pair.first, pair.second)
    }
}
