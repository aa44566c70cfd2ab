/*
 * Registers the redemption bindings in a Kodein module, in data, domain, search-and-filter and
 * presentation groups. Each binding pairs a type, optionally with a tag, with a provider,
 * singleton or factory object. Callers later pull instances by type and tag, and each lookup
 * resolves its own dependencies lazily through the same container, so the order of these lines
 * does not set construction order. Several generic handler keys alias a concrete singleton, so
 * both lookups share one object. Many interface types are bound twice, untagged and under a
 * donations or search tag, and the tag passed at retrieval selects which variant is built.
 */
package com.talronor.clm.mobileapp.redemption

import android.content.Context
import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.*
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.RestRewardRepository
import com.talronor.clm.mobileapp.redemption.reward.data.RetrofitRewardRepository
import com.talronor.clm.mobileapp.redemption.reward.data.mappers.RewardCategoryHandler
import com.talronor.clm.mobileapp.redemption.reward.data.mappers.RewardHandler
import com.talronor.clm.mobileapp.redemption.reward.data.model.RelatedRewards
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.data.model.realm.RelatedRewardsHandler
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.talronor.clm.mobileapp.redemption.reward.presentation.*
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Kodein compares tags with equals, so a consumer must pass an equal string to get a donations
 * binding. Being private, this constant cannot be referenced outside this file.
 */
private const val DONATIONS_TAG = "DONATIONS_TAG"

/**
 * The redemption part's bindings (rewards, donations, wishlist, basket, payment screens), joined
 * from its pieces (*Provider, *Factory, *Binding, *Singleton objects): REST APIs, repositories and
 * model handlers, use cases, the search components under RewardSearchComponentModel's tags, view
 * models (one per fragment) and presenters. Bindings under "DONATIONS_TAG" are the donation
 * variants of the untagged ones.
 */
val redemptionDependency = Kodein.Module {
    // data
    bind<RetrofitRewardRepository>() with provider(RetrofitRewardRepositoryProvider)
    // Repositories are bound with provider, so every lookup calls the provider again instead of
    // reusing a container-held instance.
    bind<RestRewardRepository>() with provider(RestRewardRepositoryImplProvider)
    bind<RewardContract.RewardsRepository>() with provider(RewardRepositoryProvider)
    bind<WishlistContract.WishlistRepository>() with provider(WishlistRepositoryFactory)
    bind<BasketContract.BasketRepository>() with provider(BasketRepositoryProvider)
    // A singleton binding is created on its first lookup and kept for the container's lifetime.
    bind<RewardHandler>() with singleton(RewardHandlerBinding)
    // Aliases the generic ModelHandler<Reward> key to the RewardHandler singleton, so code that
    // knows only ModelHandler<Reward> receives that very object. The same alias pattern repeats
    // for each handler below.
    bind<ModelHandler<Reward>>() with singleton { instance<RewardHandler>() }
    bind<RewardCategoryHandler>() with singleton(RewardCategoryHandlerBinding)
    bind<ModelHandler<RewardCategory>>() with singleton { instance<RewardCategoryHandler>() }
    bind<BasketItemHandler>() with singleton(BasketItemHandlerBinding)
    bind<ModelHandler<BasketItem>>() with singleton { instance<BasketItemHandler>() }
    bind<BasketTransactionHandler>() with singleton(BasketTransactionHandlerBinding)
    // The key here is ModelHandler of the screen-facing transaction type nested in BasketContract,
    // backed by the BasketTransactionHandler singleton.
    bind<ModelHandler<BasketContract.BasketTransactionForScreen>>() with singleton { instance<BasketTransactionHandler>() }
    bind<BasketTransactionDataHandler>() with singleton(BasketTransactionDataHandlerSingleton)
    bind<ModelHandler<BasketTransactionData>>() with singleton { instance<BasketTransactionDataHandler>() }
    bind<RelatedRewardsHandler>() with singleton(RelatedRewardsHandlerSingleton)
    bind<ModelHandler<RelatedRewards>>() with singleton { instance<RelatedRewardsHandler>() }
    // Each inSet line adds one element to the ModelAdapter set rather than creating a standalone
    // binding. These six lines therefore contribute six adapters that a consumer retrieves
    // together as a set.
    bind<ModelAdapter>().inSet() with provider(RewardModelHandlerBinding)
    bind<ModelAdapter>().inSet() with provider(RewardCategoryModelHandlerBinding)
    bind<ModelAdapter>().inSet() with provider(BasketItemModelHandlerBinding)
    bind<ModelAdapter>().inSet() with provider(BasketTransactionModelHandlerBinding)
    bind<ModelAdapter>().inSet() with provider(ModelHandlerBasketTransactionDataSingleton)
    bind<ModelAdapter>().inSet() with provider(ModelHandlerRelatedRewardsSingleton)

    // domain
    bind<RewardContract.RewardUseCase>() with provider(RewardUseCaseProvider)
    // Use cases are also bound with provider, so each lookup builds a new one.
    bind<WishlistContract.WishlistUseCase>() with provider(WishlistUseCaseFactory)
    bind<BasketContract.BasketUseCase>() with provider(BasketUseCaseProvider)
    // Both OrderAddress bindings have the same type and differ only by tag. The tag the caller
    // passes, DELIVERY_ADRESS or INVOICE_ADDRESS, picks which provider runs.
    bind<OrderAddress>(BasketContract.DELIVERY_ADRESS) with provider(OrderAddressProvider)
    bind<OrderAddress>(BasketContract.INVOICE_ADDRESS) with provider(OrderAddressFallbackProvider)
    // Type and tag together form the key, so Observable<OrderAddress> under a tag does not collide
    // with plain OrderAddress under the same tag.
    bind<Observable<OrderAddress>>(BasketContract.DELIVERY_ADRESS) with provider(OrderAddressObservableProvider)
    bind<Observable<OrderAddress>>(BasketContract.INVOICE_ADDRESS) with provider(OrderAddressObservableFallbackProvider)
    bind<Observable<Price>>() with provider(PriceObservableProvider)
    // Kodein keys these Observable bindings by their full generic type, so
    // Observable<List<RewardCategory>> and Observable<List<Renderable>> remain separate entries.
    bind<Observable<List<RewardCategory>>>() with provider(RewardCategoryListObservableProvider)
    bind<Observable<RewardContract.CustomerName>>() with provider(CustomerNameProvider)
    bind<Observable<RewardContract.CustomerBalance>>() with provider(CustomerBalanceProvider)
    bind<Observable<List<RewardContract.Renderable>>>() with provider(EmptyRewardsProvider)
    bind<Observable<BasketContract.ChoosePayment>>() with provider(ChoosePaymentProvider)
    // Bound with factory, so a lookup must supply an argument, for example through
    // with(arg).instance() or factory(). Each call yields a result built from that argument, whose
    // type is fixed by RewardCommentsFactory.
    bind<Observable<List<Comment>>>() with factory(RewardCommentsFactory)
    // The PAYMENT_CREATE tag is required to reach this Single<String>, and like the line above it
    // takes an argument.
    bind<Single<String>>(BasketContract.PAYMENT_CREATE) with factory(EmptyStringFactory)
    bind<Observable<BasketContract.BasketPayment>>() with factory(BasketPaymentObservableProvider)
    // The four forced-update Completables share one type and are told apart only by tag. Because
    // they use provider, each lookup gets a fresh Completable from the matching provider object.
    bind<Completable>(BasketContract.UPDATE_COUPONS_FORCED) with provider(CompletableProviderOne)
    bind<Completable>(BasketContract.UPDATE_CUSTOMER_FORCED) with provider(CompletableProviderTwo)
    bind<Completable>(BasketContract.UPDATE_BALANCES_FORCED) with provider(CompletableProviderThree)
    bind<Completable>(BasketContract.UPDATE_TRANSACTION_FORCED) with provider(CompletableProviderFour)

    // search and filters
    bind<RewardFilters>() with provider(RewardFiltersProvider)
    // Reward and donation filters are distinct types, so neither needs a tag.
    bind<DonationsFilters>() with provider(DonationsFiltersProvider)
    // Filter selections live in BehaviorSubject singletons, one per search tag. Every component
    // resolved under the same tag therefore reads from and pushes to the same subject, and a new
    // subscriber immediately receives the latest list. Reward and donation filter state stay
    // separate.
    bind<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>(RewardSearchComponentModel.COMPONENT_TAG) with singleton(RewardFiltersSubjectSingleton)
    bind<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with singleton(DonationsFiltersSubjectSingleton)
    // The filter provider, search model and route handler are each bound under both COMPONENT_TAG
    // and COMPONENT_TAG_DONATIONS. A search screen that requests every piece with one tag gets a
    // matching set.
    bind<FilterContract.FilterProvider>(RewardSearchComponentModel.COMPONENT_TAG) with provider(RewardFilterProviderBinding)
    bind<FilterContract.FilterProvider>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with provider(DonationsRewardFilterProviderBinding)
    bind<SearchContract.SearchComponentModel>(RewardSearchComponentModel.COMPONENT_TAG) with provider(RewardSearchComponentModelProvider)
    bind<SearchContract.SearchComponentModel>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with provider(DonationsSearchComponentModelProvider)
    bind<SearchContract.SearchComponentRouteHandler>(RewardSearchComponentModel.COMPONENT_TAG) with provider(RewardSearchComponentRouteHandlerProvider)
    bind<SearchContract.SearchComponentRouteHandler>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with provider(RewardSearchComponentRouteHandlerProviderAlt)
    // Renderables are bound with factory under each search tag, so the caller supplies an argument
    // as well as the tag.
    bind<SearchContract.SearchComponentRenderable>(RewardSearchComponentModel.COMPONENT_TAG) with factory(RewardSearchComponentRenderableFactory)
    bind<SearchContract.SearchComponentRenderable>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with factory(RewardSearchComponentRenderableFactoryAlt)

    // presentation
    bind<RewardContract.RewardTabs>() with provider(RewardTabsProvider)
    // The untagged tabs binding serves rewards and the DONATIONS_TAG one serves donations.
    bind<RewardContract.RewardTabs>(DONATIONS_TAG) with provider(DonationsRewardTabsProvider)
    // View models and presenters are bound with factory. Each lookup takes an argument and builds
    // a new instance, so two retrievals give two objects rather than a shared one.
    bind<RewardContract.RewardViewModel>() with factory(RewardViewModelFactory)
    bind<RewardContract.RewardViewModel>(DONATIONS_TAG) with factory(DonationsViewModelProvider)
    bind<RewardContract.RewardPresenter>() with factory(RewardPresenterFactory)
    bind<RewardContract.RewardPresenter>(DONATIONS_TAG) with factory(DonationsPresenterFactory)
    bind<RewardContract.RewardListViewModel>() with factory(RewardListViewModelFactory)
    bind<RewardContract.RewardListViewModel>(DONATIONS_TAG) with factory(DonationsListViewModelFactory)
    // The observer types are nested in RewardListViewModel and DonationsListViewModel, so their
    // keys already differ. The donations observers also carry DONATIONS_TAG and must be retrieved
    // with it.
    bind<RewardListViewModel.Observers.UpdateRewardsObserver>() with factory(UpdateRewardsObserverFactory)
    bind<DonationsListViewModel.Observers.UpdateRewardsObserver>(DONATIONS_TAG) with factory(DonationsUpdateRewardsObserverFactory)
    bind<RewardListViewModel.Observers.GetRewardsObserver>() with factory(GetRewardsObserverFactory)
    bind<DonationsListViewModel.Observers.GetRewardsObserver>(DONATIONS_TAG) with factory(DonationsListObserverFactory)
    bind<RewardContract.RewardsListPresenter>() with factory(RewardListPresenterFactory)
    bind<RewardContract.RewardsListPresenter>(DONATIONS_TAG) with factory(DonationsListPresenterFactory)
    // Details and comment screens are bound only untagged, so a DONATIONS_TAG lookup for these
    // types finds no binding in this module.
    bind<RewardContract.RewardDetailsViewModel>() with factory(RewardDetailsViewModelProvider)
    bind<RewardContract.RewardDetailsPresenter>() with factory(RewardDetailsPresenterFactory)
    bind<RewardContract.RewardCommentViewModel>() with factory(RewardCommentViewModelProvider)
    bind<RewardContract.RewardCommentPresenter>() with factory(RewardCommentPresenterFactory)
    bind<WishlistContract.WishlistViewModel>() with factory(WishlistViewModelFactory)
    // The wishlist view model and presenter each have an untagged binding and a DONATIONS_TAG
    // binding, backed by different factory objects.
    bind<WishlistContract.WishlistViewModel>(DONATIONS_TAG) with factory(WishlistDonationsViewModelFactory)
    bind<WishlistContract.WishlistPresenter>() with factory(WishlistRewardsPresenterFactory)
    bind<WishlistContract.WishlistPresenter>(DONATIONS_TAG) with factory(WishlistPresenterFactory)
    // Each basket screen gets an untagged view model and presenter pair, both built per lookup
    // from the argument the caller supplies.
    bind<BasketContract.BasketCheckoutViewModel>() with factory(BasketCheckoutViewModelFactory)
    bind<BasketContract.BasketCheckoutPresenter>() with factory(BasketCheckoutPresenterFactory)
    bind<BasketContract.BasketSummaryViewModel>() with factory(BasketSummaryViewModelFactory)
    bind<BasketContract.BasketSummaryPresenter>() with factory(BasketSummaryPresenterFactory)
    bind<BasketContract.BasketConfirmationViewModel>() with factory(BasketConfirmationViewModelFactory)
    bind<BasketContract.BasketConfirmationPresenter>() with factory(BasketConfirmationPresenterFactory)
    bind<BasketContract.BasketCommentViewModel>() with factory(BasketCommentViewModelFactory)
    bind<BasketContract.BasketCommentPresenter>() with factory(BasketCommentPresenterFactory)
    bind<BasketContract.BasketPromoCodeViewModel>() with factory(BasketPromoCodeViewModelProvider)
    bind<BasketContract.BasketPromoCodePresenter>() with factory(BasketPromoCodePresenterProvider)
    // The create-payment screen follows the same view model and presenter factory pattern.
    bind<PaymentContract.CreatePaymentViewModel>() with factory(CreatePaymentViewModelFactory)
    bind<PaymentContract.CreatePaymentPresenter>() with factory(CreatePaymentPresenterFactory)
    bind<PaymentContract.ProcessingPaymentViewModel>() with factory(ProcessingPaymentViewModelProvider)
    // Registered only under PaymentContract.TAG, so this module supplies StatusDialogPresenter
    // only to lookups that pass that tag.
    bind<StatusDialogContract.StatusDialogPresenter>(PaymentContract.TAG) with factory(ProcessingPaymentPresenterProvider)
}
