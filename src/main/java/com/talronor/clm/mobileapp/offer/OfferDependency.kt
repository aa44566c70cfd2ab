/*
 * Declares the dependency-injection module for offers, coupons and redemptions, binding each type
 * to how it is built. Provider bindings build a new object on each retrieval. Singleton bindings
 * build one object and share it. Factory bindings take an argument and build a new object on each
 * call. The tagged bindings below are looked up by OfferSearchComponentModel.COMPONENT_TAG, and
 * the Retrofit-backed API needs a Retrofit binding in the same container.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.domain.OfferSearchComponentModel
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.offer.data.*
import com.talronor.clm.mobileapp.offer.data.model.*
import com.talronor.clm.mobileapp.offer.domain.*
import com.talronor.clm.mobileapp.offer.presentation.*
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferPresenter
import com.talronor.clm.mobileapp.offer.presentation.main.MainOfferScreen
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

/**
 * The offer part's bindings, joined from its pieces (*Provider, *Factory, *Lookup objects): REST
 * APIs, repositories and model handlers, use cases, the search component under
 * OfferSearchComponentModel.COMPONENT_TAG, view models (one per fragment), observers and presenters.
 */
val offerDependency = Kodein.Module {
    // data
    bind<RestOfferRepository>() with provider { instance<Retrofit>().create(RestOfferRepository::class.java) }
    bind<RestRedemptionRepository>() with provider(RestRedemptionRepositoryFactory)
    // Each instance() argument is resolved by the constructor's parameter type, so every one of
    // them needs an unambiguous binding in the container.
    bind<OfferContract.OfferRepository>() with provider { OfferRepository(instance(), instance(), instance(), instance()) }
    bind<OfferContract.CouponRepository>() with provider(CouponRepositoryFactory)
    bind<ModelHandler<Offer>>() with provider(OfferModelHandlerFactory)
    bind<ModelHandler<PersonalOffer>>() with provider(PersonalOfferModelHandlerFactory)
    // Singleton, so every consumer in the container shares one handler; the coupon handler below
    // works the same way.
    bind<ModelHandler<OfferProduct>>() with singleton(OfferProductModelHandlerSingleton)
    bind<ModelHandler<Coupon>>() with singleton(CouponHandlerSingleton)
    // Each inSet binding adds one element to the container's Set<ModelAdapter>, so code that asks
    // for the set sees all four adapters together.
    bind<ModelAdapter>().inSet() with provider(OfferModelHandlerLookup)
    bind<ModelAdapter>().inSet() with provider(PersonalOfferModelHandlerLookup)
    bind<ModelAdapter>().inSet() with provider(OfferProductModelHandlerProvider)
    bind<ModelAdapter>().inSet() with provider(CouponModelHandlerProvider)

    // domain
    bind<OffersLimit>() with provider { OffersLimit() }
    // Bound untagged on the bare generic type, so any request for
    // Single<List<OfferContract.PartnerOffer>> in this container gets this binding.
    bind<Single<List<OfferContract.PartnerOffer>>>() with provider(EmptyPartnerOffersProvider)
    bind<OfferContract.OfferUseCase>() with provider(OfferUseCaseProvider)
    bind<OfferContract.OfferDetailsUseCase>() with provider { OfferDetailsUseCase(instance(), instance(), instance(), instance(), instance(), instance()) }
    bind<OfferContract.CouponUseCase>() with provider(CouponUseCaseFactory)
    // Keyed only by Completable and the factory's argument type, so each retrieval passes that
    // argument and gets a new Completable.
    bind<Completable>() with factory(AcceptOfferFactory)

    // presentation
    bind<OfferTimeParser>() with provider(OfferTimeParserProvider)
    bind<MainOfferScreen.OfferTabs>() with provider(OfferTabsProvider)
    bind<OfferFilter>() with factory(OfferFilterFactory)
    bind<OfferFilterProvider>() with provider(OfferFilterProviderFactory)
    // Reuses the factory from the untagged binding above, so tagged and untagged lookups get
    // separate instances, not one shared object.
    bind<FilterContract.FilterProvider>(OfferSearchComponentModel.COMPONENT_TAG) with provider(OfferFilterProviderFactory)
    // Singleton, so one BehaviorSubject holds the latest filter list for all users of this tag,
    // and a new subscriber first receives that latest list.
    bind<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>(OfferSearchComponentModel.COMPONENT_TAG) with singleton(OfferFiltersProvider)
    // The result is Unit and carries no value, so callers use this factory only for what it does
    // when called.
    bind<Unit>() with factory(OfferFilterNavigation)
    bind<SearchContract.SearchComponentModel>(OfferSearchComponentModel.COMPONENT_TAG) with provider(OfferSearchComponentModelProvider)
    bind<SearchContract.SearchComponentRouteHandler>(OfferSearchComponentModel.COMPONENT_TAG) with provider(OfferSearchRouteHandlerProvider)
    // A factory, unlike the tagged model and route handler above, so each renderable is built from
    // the argument passed at retrieval.
    bind<SearchContract.SearchComponentRenderable>(OfferSearchComponentModel.COMPONENT_TAG) with factory(ContextOffersRenderableFactory)
    bind<OffersRenderable>() with factory(OffersRenderableFactory)
    bind<OfferViewModel>() with factory(OfferViewModelFactory)
    bind<OfferViewModel.Observers.GetOffersObserver>() with factory(GetOffersObserverFactory)
    bind<OfferViewModel.Observers.UpdateOffersObserver>() with factory(UpdateOffersObserverFactory)
    bind<OfferContract.OfferDetailsViewModel>() with factory(OfferDetailsViewModelFactory)
    bind<OfferContract.CouponViewModel>() with factory(CouponViewModelFactory)
    bind<CouponViewModel.Observers.GetCouponsObserver>() with factory(GetCouponsObserverFactory)
    // The lambda builds the inner-class observer from the CouponViewModel it is given, so each
    // observer belongs to that view model instance.
    bind<CouponViewModel.Observers.UpdateCouponsObserver>() with factory { viewModel: CouponViewModel -> viewModel.UpdateCouponsObserver() }
    bind<OfferContract.OfferPresenter>() with factory(OfferPresenterFactory)
    bind<OfferContract.MainOfferPresenter>() with factory(MainOfferPresenterFactory)
    bind<OfferContract.OfferDetailsPresenter>() with factory(OfferDetailsPresenterFactory)
    bind<OfferContract.CouponPresenter>() with factory(CouponPresenterFactory)
}
