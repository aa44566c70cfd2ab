/*
 * Declares the enterprise program's dependency graph as one Kodein module. Each binding maps a
 * type, an optional tag and, for factories, an argument type to the code that builds the value.
 * Singletons (navigator, router, HTTP client, local repository) are built once on first retrieval
 * and then shared. Providers build a fresh value on every retrieval, and factories need an
 * argument from the caller. Builders are package objects or lambdas that get the binding receiver,
 * so they look up other bindings only when they run; order inside this block does not decide what
 * they find.
 */
package com.talronor.clm.mobile.enterprise

import android.app.Application
import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.LogoutListenerBinding
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.transaction.EnterPriseTransactionHomePresenter
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseOrderSuppliersRenderable
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionDetailsViewModel
import com.talronor.clm.mobile.enterprise.transaction.EnterpriseTransactionScreen
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.data.model.NotificationTokenBody
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.RootContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Comment
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.data.model.hostedUrl
import com.talronor.clm.mobileapp.core.domain.BaseNavigator
import com.talronor.clm.mobileapp.core.domain.RootUseCase
import com.talronor.clm.mobileapp.core.presentation.SocialResultContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.talronor.clm.mobileapp.core.presentation.settings.SettingsContract
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.iot.DataBundleProvider
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.payments.PaymentContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.data.model.RewardCategory
import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import com.talronor.clm.mobileapp.social.SocialContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsRenderable
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsRenderable
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.InputStream
import okhttp3.OkHttpClient
import io.realm.RealmConfiguration

/**
 * The enterprise program's bindings, joined from the package's pieces (*Provider, *Factory,
 * *Binding*, EnterpriseDependencyLambdaN objects). The application imports it after the parts'
 * modules with overriding allowed, so the program's own bindings replace the parts' defaults
 * (shortcuts, dashboard components, communication module, member balances...). The router and
 * navigator work on [EnterpriseScreen]s; social sign-in, settings and basket read their
 * completables by the tags written below.
 */
val enterPriseDependency = Kodein.Module(allowSilentOverride = true) {

    // The explicit overrides flag replaces a RestConfiguration bound by a module imported earlier.
    // The value is one fixed instance handed out on every retrieval.
    bind<RestConfiguration>(overrides = true) with instance(RestConfiguration("https://loyalty-api.example/", apiServer = "b2c"))

    // A tagged constant, so it can only be read with the "couponUrl" tag. An untagged request for
    // the same type would not find it.
    constant(tag = "couponUrl") with hostedUrl("http://203.0.113.10:8830/coupons/coupons/")

    // A provider, so every retrieval builds a new CouponConfiguration that reads the tagged
    // constant again.
    bind<CouponConfiguration>() with provider { CouponConfiguration(instance(tag = "couponUrl")) }

    // navigation
    bind<Architecture.Navigator<EnterpriseScreen>>() with singleton { BaseNavigator<EnterpriseScreen>(EMPTY_SCREEN, instance()) }
    // The lambda passes its binding receiver to the builder so the builder can pull its own
    // dependencies. This generic-screen navigator is a separate key from the EnterpriseScreen
    // navigator singleton above.
    bind<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() with provider { NavigationScreenNavigatorProvider(this) }
    // A singleton holding the whole kodein, so one router resolves screens lazily for the app's
    // lifetime.
    bind<Architecture.Router>() with singleton { EnterpriseRouter(kodein) }
    // The three instance() calls are resolved from the RootUseCase constructor's parameter types,
    // so each of those types needs its own binding.
    bind<RootContract.RootUseCase>() with provider { RootUseCase(instance(), instance(), instance()) }
    bind<List<ShortcutData>>() with provider(EnterpriseShortcutsProvider)
    bind<MenuContract.MenuParameterSource>() with provider(EnterpriseMenuParameterSourceProvider)
    // The dashboard list and the tagged MORE_MENU_HEADER controller on the next line are distinct
    // keys. A caller asking for the list does not get the header controller unless the list
    // builder adds it.
    bind<List<DashboardComponentContract.DashboardComponentController>>() with provider(DashboardComponentsProvider)
    bind<DashboardComponentContract.DashboardComponentController>(MenuContract.MORE_MENU_HEADER) with provider { HeaderMoreMenuComponentControllerProvider(this) }

    // data and services
    bind<OkHttpClient>() with singleton(OkHttpClientProvider)
    // RealmConfiguration is rebuilt on each retrieval, while the OkHttpClient above is a shared
    // singleton.
    bind<RealmConfiguration>() with provider(RealmConfigurationProvider)
    // Looks up a Context-argument factory binding for LocalRepository, which is a different key
    // from this singleton, so the lookup does not recurse. The cast matters because the argument's
    // static type picks the binding: an Application argument would look for an Application-keyed
    // factory. The first result is cached for the app's lifetime.
    bind<Architecture.LocalRepository>() with singleton { with(instance<Application>() as Context).instance<Architecture.LocalRepository>() }
    bind<CommunicationModule>() with provider(CommunicationModuleProvider)
    // core's UserUseCase calls it on logout: the program's own listener drops the push token
    bind<LogoutListener>() with provider(LogoutListenerBinding)
    bind<DataBundleProvider>() with provider(EnterpriseWearListenerProvider)
    // The four loader factories join one set binding. Consumers retrieve the whole set, and each
    // added entry becomes one more member of it.
    bind<GlideModelLoaderFactory<Any, InputStream>>().inSet() with provider(StringGlideModelLoaderFactoryProvider)
    bind<GlideModelLoaderFactory<Any, InputStream>>().inSet() with provider(VisualUrlGlideModelLoaderFactoryProvider)
    bind<GlideModelLoaderFactory<Any, InputStream>>().inSet() with provider(DirectLinkGlideModelLoaderFactoryProvider)
    bind<GlideModelLoaderFactory<Any, InputStream>>().inSet() with provider(AvatarLinkGlideModelLoaderFactoryProvider)
    bind<MediaContract.MediaPresenter>() with provider(MediaPresenterProvider)
    bind<MediaContract.ScannerPresenter>() with provider(ScannerPresenterFactory)

    // social sign-in, by domain: "A" Google, Facebook's DOMAIN, "T" Twitter
    bind<SocialContract.SocialDelegatesManager>() with provider(SocialDelegatesProvider)
    // The consumers read each sign-in stream by its string tag. A renamed tag fails only at
    // retrieval time, as a missing-binding error.
    bind<Maybe<Any>>("googleLogin") with provider { GoogleLoginProvider(this) }
    bind<Maybe<Any>>("googleConnect") with provider { GoogleConnectProvider(this) }
    bind<Completable>("googleDisconnect") with provider { GoogleDisconnectProvider(this) }
    bind<Maybe<SocialResultContract.SocialEnrollResult>>("googleEnroll") with provider { GoogleEnrollProvider(this) }
    bind<Maybe<Any>>("facebookLogin") with provider { FacebookLoginProvider(this) }
    bind<Maybe<Any>>("facebookConnect") with provider { FacebookConnectProvider(this) }
    bind<Completable>("facebookDisconnect") with provider { FacebookDisconnectProvider(this) }
    bind<Maybe<SocialResultContract.SocialEnrollResult>>("facebookEnroll") with provider { FacebookEnrollProvider(this) }
    bind<Maybe<SocialResultContract.SocialEnrollResult>>("twitterEnroll") with provider { TwitterEnrollProvider(this) }
    bind<Maybe<Any>>("twitterLogin") with provider { TwitterLoginProvider(this) }
    bind<Maybe<Any>>("twitterConnect") with provider { TwitterConnectProvider(this) }
    bind<Completable>("twitterDisconnect") with provider { TwitterDisconnectProvider(this) }
    // Gives the list of sign-in domains as a Single, rebuilt on each retrieval.
    bind<Single<List<String>>>("allSocial") with provider(DomainListProvider)
    // Bound as a factory, so the SOCIAL_ENROLL Completable can only be obtained by passing the
    // argument type that FinalizeB2cEnrollProvider accepts.
    bind<Completable>(EnrollContract.SOCIAL_ENROLL) with factory(FinalizeB2cEnrollProvider)
    bind<EnrollContract.LoginUseCase>() with provider(LoginUseCaseProvider)

    // member and settings
    bind<Single<Permissions>>() with provider { MemberPermissionsProvider(this) }
    // Each call with a Permissions value builds a new Completable for that set, so sending twice
    // means retrieving twice.
    bind<Completable>(SettingsContract.SEND_PERMISSION) with factory { permissions: Permissions -> SendPermissionFactory(this, permissions) }
    // The lambda form and the object form on the next line bind the same way. Both give a new
    // Completable per retrieval under their tag.
    bind<Completable>(MemberContract.UPDATE_BALANCE_FORCED) with provider { UpdateBalanceForcedProvider(this) }
    bind<Completable>(MemberContract.UPDATE_IDENTIFIERS_FORCED) with provider(UpdateVirtualCardsBinding)
    // The LOGIN Completable needs an argument of the type UserLoginFactory takes.
    bind<Completable>(MemberContract.LOGIN) with factory(UserLoginFactory)
    bind<Observable<List<MemberContract.MemberBalance>>>() with provider { MemberBalancesProvider(this) }
    bind<MemberContract.CustomerDetailsTabs>() with provider(CustomerDetailsTabsProvider)
    bind<Observable<Boolean>>() with provider(ShowMoreBalancesProvider)
    bind<Observable<Pair<String?, String?>>>() with provider(CustomerNamesProvider)
    // Binds a function type under the EDIT_CUSTOMER tag. The caller retrieves the function and
    // invokes it with a NotificationTokenBody to get the Completable.
    bind<(NotificationTokenBody) -> Completable>(MessageBoardContract.EDIT_CUSTOMER) with provider(NotificationTokenUpdateBinding)

    // offers, partners, locations
    bind<Completable>(LocationContract.COMPLETABLE_LOCATION_PARTNER) with provider(UpdatePartnersBinding)
    bind<Completable>(LocationContract.COMPLETABLE_LOCATION_OFFER) with provider(UpdateOffersBinding)
    bind<Single<List<Attribute>>>(LocationContract.GET_PARTNER_ATTRIBUTE_LOCATION) with provider(PartnerAttributesProvider)
    bind<Observable<List<LocationContract.PartnerLocation>>>() with provider(PartnerLocationsProvider)
    // Needs the argument type PartnerOfferFactory accepts, and gives a new list on each call.
    bind<List<LocationRelatedItem>>() with factory(PartnerOfferFactory)
    bind<Single<List<OfferContract.PartnerOffer>>>() with provider(PartnerOffersProvider)

    // rewards and basket
    bind<Completable>(BasketContract.UPDATE_COUPONS_FORCED) with provider(UpdateCouponsBinding)
    bind<Completable>(BasketContract.UPDATE_CUSTOMER_FORCED) with provider(UpdateCustomerBinding)
    bind<Completable>(BasketContract.UPDATE_BALANCES_FORCED) with provider(UpdateBalancesBinding)
    // The basket's forced transaction refresh comes from TransactionsUpdater under the basket's
    // tag.
    bind<Completable>(BasketContract.UPDATE_TRANSACTION_FORCED) with provider(TransactionsUpdater)
    // The delivery and invoice addresses share the type Observable<OrderAddress?>, so only their
    // tags tell them apart. The plain OrderAddress binding below is a third, untagged key.
    bind<Observable<OrderAddress?>>(BasketContract.DELIVERY_ADRESS) with provider(OrderAddressProvider)
    bind<Observable<OrderAddress?>>(BasketContract.INVOICE_ADDRESS) with provider(InvoiceOrderAddressProvider)
    bind<OrderAddress>() with provider(LocalOrderAddressProvider)
    bind<Observable<Price>>() with provider(MainBalancePriceProvider)
    bind<Observable<RewardContract.CustomerName>>() with provider(CustomerNameProvider)
    bind<Observable<RewardContract.CustomerBalance>>() with provider(CustomerBalanceProvider)
    bind<Observable<List<RewardCategory>>>() with provider(RewardCategoriesProvider)
    // Comments are built per argument, so each distinct argument gets its own Observable.
    bind<Observable<List<Comment>>>() with factory(RewardCommentsFactory)
    bind<RewardContract.RewardTabs>() with provider(RewardTabsProvider)
    // Each reward code passed in yields a Completable for that code.
    bind<Completable>(SearchContract.REWARD_COMPONENT_TAG) with factory { code: String -> UpdateRewardDetailsFactory(this, code) }

    // payments
    bind<Completable>(BasketContract.UPDATE_PAYMENT_TAG) with provider(PaymentMethodsUpdater)
    // PAYMENT_CREATE gives a Single<String> built from the caller's argument.
    bind<Single<String>>(BasketContract.PAYMENT_CREATE) with factory(PaymentRedemptionFactory)
    bind<Observable<BasketContract.BasketPayment>>() with factory(PaymentObservableFactory)
    // The one untagged Completable factory. Tagged Completables above are separate keys, so this
    // builder serves only untagged lookups with PaymentUpdater's argument type.
    bind<Completable>() with factory(PaymentUpdater)
    bind<Observable<BasketContract.ChoosePayment>>() with provider { ChoosePaymentProvider(this) }
    bind<Observable<Pair<String, String>>>(BasketContract.SELECT_PAYMENT_METHOD) with provider(SelectedPaymentMethodProvider)
    bind<PaymentContract.CustomerId>() with provider { CustomerIdProvider(this) }

    // transactions
    bind<Single<List<TransactionContract.TransactionReward>>>() with factory { codes: ArrayList<String> -> EnterpriseTransactionRewardsFactory(this, codes) }
    // These four payment operations share the Completable/Observable types and differ only by tag
    // and argument.
    bind<Completable>(TransactionContract.PAYMENT_GET) with factory(PaymentUpdateFactory)
    bind<Observable<List<TransactionContract.PaymentTransaction>>>(TransactionContract.PAYMENT_STATUS) with factory(PaymentTransactionsFactory)
    bind<Completable>(TransactionContract.PAYMENT_RETRY_CHARGE) with factory(PaymentCompletableFactory)
    bind<Completable>(TransactionContract.PAYMENT_CHARGE_TRANSACTION) with factory(ChargePaymentFactory)
    // Presenter and view model are bound as factories, so each call with an argument builds a new
    // instance. They are not shared between screens.
    bind<EnterpriseContract.EnterpriseTransactionHomePresenter>() with factory(EnterpriseTransactionHomePresenterFactory)
    bind<EnterpriseContract.EnterpriseTransactionHomeViewModel>() with factory(EnterpriseTransactionHomeViewModelFactory)
    bind<EnterpriseTransactionScreen.TransactionTabs>() with provider(TransactionTabsProvider)
    // Bound with factory, so retrieval needs the argument TransactionDetailsViewModelProvider
    // accepts.
    bind<TransactionContract.TransactionDetailsViewModel>() with factory(TransactionDetailsViewModelProvider)
    bind<EnterpriseTransactionDetailsViewModel.Observers.GetTransactionDetails>() with factory(EnterpriseGetTransactionDetailsProvider)
    bind<TransactionDetailsRenderable>() with factory(TransactionDetailsRenderableProvider)
    bind<EnterpriseOrderSuppliersRenderable>() with factory(OrderSuppliersRenderableProvider)
    // The renderables are built per argument.
    bind<TransactionsRenderable>() with factory(TransactionRenderableProvider)
}
