package com.talronor.clm.mobileapp.location

import android.content.Context
import com.talronor.clm.mobileapp.location.domain.LocationSearchComponentModel
import com.github.salomonbrys.kodein.*
import com.github.salomonbrys.kodein.bindings.inSet
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kodein module for the location screens. A provider builds a new instance on every lookup. A
 * factory also builds one per lookup, but from the argument passed in. A singleton keeps one
 * instance per Kodein container.
 */
val locationDependency = Kodein.Module {

    // Interactors are providers, so each presenter gets its own instance and no interactor state
    // is shared between screens.
    bind<LocationContract.Interactor>() with provider { LocationInteractor(instance(), instance(), instance(), instance())}

    bind<LocationContract.ImpliedInteractor>() with provider { LocationImpliedInteractor() }

    bind<LocationContract.Navigator>() with provider { LocationNavigation() }

    bind<LocationContract.ImpliedNavigator>() with provider { LocationImpliedNavigation() }

    // Presenters are factories keyed by their view, so every lookup builds a new presenter bound
    // to the given view.
    bind<LocationContract.Presenter>() with factory { view: LocationContract.View -> LocationPresenter(view, instance<LocationContract.Interactor>(),
        eventBus = instance(), navigator = instance(), cleanUpRunner = instance(), errorParser = instance(), log = instance()) }
    bind<LocationContract.ImpliedPresenter>() with factory { view: LocationContract.ImpliedView -> LocationImpliedPresenter(view, instance<LocationContract.Interactor>(),
        eventBus = instance(), navigator = instance(), cleanUpRunner = instance(), errorParser = instance(), log = instance()) }

    // Adapters need the caller's Context, so they are created per lookup rather than shared.
    bind<LocationContract.Adapter>() with factory { context: Context -> Adapter(context, instance(), instance(), instance()) }
    bind<LocationContract.ImpliedAdapter>() with factory { context: Context -> ImpliedAdapter(context, instance(), instance(), instance()) }

    bind<LocationContract.DetailsPresenter>() with factory { view: LocationContract.DetailsView -> LocationDetailsPresenter(view, instance<LocationContract.DetailsInteractor>(),
        eventBus = instance(), navigator = instance(), cleanUpRunner = instance(), errorParser = instance(), log = instance()) }
    bind<LocationContract.ImpliedDetailsPresenter>() with factory { view: LocationContract.ImpliedDetailsView -> LocationImpliedDetailsPresenter(view, instance<LocationContract.DetailsInteractor>(),
        eventBus = instance(), navigator = instance(), cleanUpRunner = instance(), errorParser = instance(), log = instance()) }

    bind<LocationContract.DetailsAdapter>() with factory { context: Context -> DetailsAdapter(context, instance(), instance(), instance()) }
    bind<LocationContract.ImpliedDetailsAdapter>() with factory { context: Context -> ImpliedDetailsAdapter(context, instance(), instance(), instance()) }

    bind<LocationContract.DetailsInteractor>() with provider { LocationDetailsInteractor(instance(), instance(), instance(), instance()) }

    bind<LocationContract.ImpliedDetailsInteractor>() with provider { LocationImpliedDetailsInteractor() }

    // Several Location.Interactor bindings coexist, and the tag keeps them apart. A lookup must
    // pass the same tag to receive this implementation.
    bind<Location.Interactor>(LocationContract.Companion.COMPLETABLE_LOCATION_PARTNER) with provider { LocationPartnerInteractor(
        eventBus = instance(),
        cleanUpRunner = instance(),
        executorInstance = instance(),
        locationAttributeInteractorInstance = instance(),
        bitmapDrawableRendererInstance =  instance(),
        geoFenceManager = instance(),
        animationUtils = instance(),
        locationStatusResolver = instance()
    ) }

    bind<Location.Interactor>(LocationContract.Companion.COMPLETABLE_LOCATION_OFFER) with provider { LocationOfferInteractor(
        eventBus = instance(),
        cleanUpRunner = instance(),
        executorInstance = instance(),
        locationAttributeInteractorInstance = instance(),
        bitmapDrawableRendererInstance =  instance(),
        geoFenceManager = instance(),
        animationUtils = instance(),
        locationStatusResolver = instance()
    ) }

    // One Retrofit client per container. Retrofit rejects a base URL that does not end in a slash,
    // and relative paths in GoogleDirection resolve against it. Responses are parsed with Gson and
    // returned as RxJava2 types.
    bind<GoogleDirection>(LocationContract.Companion.GOOGLE_DIRECTION_API) with singleton {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://maps.googleapis.com/maps/api/")
            .build()
            .create(GoogleDirection::class.java)
    }

    // The concrete LocationNavigation is bound apart from the Navigator interface, and each
    // binding builds its own instance.
    bind<LocationNavigation>() with provider { LocationNavigation() }
    //--------------------------search
    bind<Location.SearchInteractor>(LocationSearchComponentModel.COMPONENT_TAG) with provider { LocationSearchInteractor(localStorageInstance = instance(),
        executorInstance = instance(), serverApiInstance = instance(), eventBus = instance(), log = instance(), locationAttributeInteractorInstance = instance() ) }

    bind<Location.SearchPresenter>(LocationSearchComponentModel.COMPONENT_TAG) with provider { LocationSearchPresenter(
        eventBus = instance(),
        cleanUpRunner = instance(),
        navigator = instance(),
        localStorageInstance = instance(),
        location = instance(),
        log = instance(),
        errorParser = instance(),
        rxSynchronizer = instance(),
        rxSynchronizerExecutorService = instance(),
        screenConfigInteractor = instance(),
        locationAttributeInteractor = instance(),
        serverInstance = instance(),
        sortingLocation = instance()
    ) }

    // The start point is supplied per lookup and may be null. Distance sorting is always switched
    // off for this binding.
    bind<Location.SortingLocation>(LocationSearchComponentModel.COMPONENT_TAG) with factory { startCoordinates: LatLng? -> LocationSearchSorting(log = instance(), startCoordinates = startCoordinates,
        distanceSortMethod = false) as Location.SortingLocation }


    bind<WishListInteractor>(LocationContract.Companion.GET_PARTNER_ATTRIBUTE_LOCATION) with provider { WishListInteractor(
        eventBus = instance(),
        cleanUpRunner = instance(),
        executorInstance = instance(),
        locationAttributeInteractorInstance = instance(),
        bitmapDrawableRendererInstance =  instance(),
        geoFenceManager = instance(),
        animationUtils = instance(),
        locationStatusResolver = instance()
    )}

    bind<LocationAttributeInteractor>(LocationSearchComponentModel.COMPONENT_TAG) with provider { LocationAttributeInteractor(componentModelReadWriterInteractorInstance = instance() ) }

    // Singleton, so every screen resolved from this container shares one adapter instance.
    bind<LocationSearchAdapter>() with singleton { LocationSearchAdapter() }

    // inSet adds this entry to the set of LocationSearchNavigator, so other set bindings can
    // contribute more navigators. The provider returns the same defaultSearchNavigator every time.
    bind<LocationSearchNavigator>().inSet() with provider { Location.defaultSearchNavigator }

    bind<LocationSearchModel.ScreenModel>() with provider { LocationSearchModel.ScreenModel() }

    bind<LocationSearchModel.ListModel>() with provider { LocationSearchModel.ListModel() }

    // Tagged singleton: everything resolving it with this tag shares one handler.
    bind<SharedMapsBehaviorHandler>(LocationSearchComponentModel.COMPONENT_TAG) with singleton { SharedMapsBehaviorHandler() }
    //--------------------------search

}
