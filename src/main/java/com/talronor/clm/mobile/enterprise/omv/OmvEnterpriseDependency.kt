package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
import com.talronor.clm.mobile.enterprise.omv.wallet.data.model.OmvWalletDataContract
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguage
import com.talronor.clm.mobileapp.cms.data.model.CmsLanguageConfiguration
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigation
import com.talronor.clm.mobileapp.cms_navigation.data.model.CmsNavigationItem
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.data.BasketItem
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.multiton
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Binding kinds used in this module: singleton builds one object on first request and keeps it for
 * the container's lifetime. Provider builds a new object on every retrieval. Factory builds a new
 * object per call and is keyed by its argument type as well. Instance hands out an object created
 * when this module is declared.
 */
val omvEnterpriseDependency = Kodein.Module {
    // With overrides = true this replaces an earlier untagged String binding. Any untagged String
    // request in the graph therefore resolves to this package name.
    bind<String>(overrides = true) with singleton {
        "com.talronor.clm.mobile.enterprise.omv"
    }
    // Bound with instance(), so this object is created when the module is declared, not lazily.
    // Every consumer shares this one object and its fixed values.
    bind<OmvBuildConfig>() with instance(
        OmvBuildConfig("", false, "", "", false)
    )
    // Because of the "retrofit2" tag, only requests carrying the same tag receive this client, as
    // the location API service below does. An untagged Retrofit request does not match it.
    bind<Retrofit>(tag = "retrofit2") with singleton {
        with(receiver = OmvRetrofitModule) {
            buildRetrofit(retrofitConfig = instance(), gson = instance())
        }
    }
    // NumberFormat.getCurrencyInstance() reads the default locale once, when this singleton is
    // first built. A locale change after that does not reach this formatter.
    bind<CurrencyFormatter<PriceDataView>>(overrides = true) with singleton {
        NumberFormat.getCurrencyInstance().asCurrencyFormatter<PriceDataView>()
    }
    // The String argument is part of the factory key but is ignored. Each call builds a new
    // AnalyticsImpl from the firebaseAnalytics and sessionManager resolved at that time.
    bind<Analytics>(overrides = true) with factory { _: String ->
        with(receiver = CoreAnalyticsModule) {
            AnalyticsImpl(
                firebaseAnalytics = instance(),
                sessionManager = instance()
            )
        }
    }
    // The String argument is ignored here as well. Each call builds a new LocationAnalyticsImpl
    // over a freshly resolved Analytics.
    bind<LocationAnalytics>(overrides = true) with factory { _: String ->
        with(receiver = CoreLocationModule) {
            LocationAnalyticsImpl(analytics = instance())
        }
    }
    // Singleton, so the fine-location checker resolved on first use is kept for the container's
    // lifetime.
    bind<PermissionChecker>(overrides = true) with singleton {
        with(receiver = LocationModule) {
            PermissionCheckerImpl(fineLocationPermissionChecker = instance())
        }
    }
    // Singleton, so the general config, encoding utils and session manager are resolved once, when
    // LoginSettings is first requested.
    bind<LoginSettings>(overrides = true) with singleton {
        with(receiver = OmvCoreDataModule) {
            omvLoginSettings(
                generalConfig = instance(),
                encodingUtils = instance(),
                sessionManager = instance()
            )
        }
    }
    // Singleton, so every consumer resolving MobilePreferencesManager shares this one manager.
    bind<MobilePreferencesManager>() with singleton {
        with(receiver = OmvCoreDataModule) {
            sharedPreferencesManager(
                preferencesStorage = instance(),
                dateTimeFormatter = instance(),
                generalConfig = instance()
            )
        }
    }
    // This is also an eager, fixed instance shared by all consumers. Both coordinates are
    // constants set here and are not read from any location source.
    bind<OmvLocationContract.OmvLocationConfiguration>() with instance(
        OmvLocationContract.OmvLocationConfiguration(0.0, 0.0)
    )
    // Singleton that overrides the default FirebaseTokenSender. It holds the context resolved on
    // first use.
    bind<FirebaseTokenSender>(overrides = true) with singleton {
        with(receiver = OmvCoreDataModule) {
            firebaseTokenSender(
                context = instance()
            )
        }
    }
    // One formatter kept per pattern
    bind<SimpleDateFormat>(overrides = true) with multiton { pattern: String ->
        SimpleDateFormat(pattern, Locale.getDefault())
    }
    // As a provider, a new wrapper is built on each retrieval from the Google API and string
    // helper.
    bind<GoogleApiWrapper>(overrides = true) with provider {
        with(receiver = OmvCoreDataModule) {
            googleApiWrapper(
                googleApi = instance(),
                stringHelper = instance()
            )
        }
    }
    // The Any argument only selects the factory key. Its value is never read, and every call
    // builds a new provider. The other `_: Any` factories below follow the same rule.
    bind<VerificationCodeProvider>(overrides = true) with factory { _: Any ->
        with(receiver = CoreDataModule) {
            verificationCodeProvider(context = instance())
        }
    }
    // As a provider, a new ProfileController is built per retrieval. Its account, logout, popup,
    // preferences and post-processor dependencies are resolved at that time.
    bind<ProfileController>(overrides = true) with provider {
        with(receiver = OmvAccountsModule) {
            ProfileController(
                accountRepository = instance(),
                logoutUseCase = instance(),
                popupHandler = instance(),
                preferences = instance(),
                postProcessor = instance()
            )
        }
    }
    // ChallengeController() takes no dependencies. The factory returns a new one per call, so
    // controllers are never shared.
    bind<ChallengeController>(overrides = true) with factory { _: Any ->
        with(receiver = OmvCoreDataModule) {
            ChallengeController()
        }
    }
    bind<HeightUnitsResourceProvider>() with provider {
        with(receiver = CoreDataModule) {
            heightResourceProvider(context = instance())
        }
    }
    bind<MeasureUnitsResourceProvider>() with factory { _: Any ->
        with(receiver = CoreDataModule) {
            measureUnitResourceProvider(context = instance())
        }
    }
    // Bound under the EDIT_CUSTOMER tag, overriding the default edit-customer action. A new action
    // is built on each retrieval.
    bind<MessageBoardContract.Action>(tag = MessageBoardContract.EDIT_CUSTOMER, overrides = true) with provider {
        with(receiver = OmvMessageBoardModule) {
            editCustomerAction(navigatorDelegate = instance())
        }
    }
    bind<DateFormats>(overrides = true) with provider {
        with(receiver = CoreDataModule) {
            dateFormats(context = instance())
        }
    }
    // This factory builds a new MobileConfig on every call, each reading the preferences manager
    // resolved at that moment.
    bind<MobileConfig>(overrides = true) with factory { _: Any ->
        with(receiver = CoreConfigModule) {
            MobileConfig(sharedPreferencesManager = instance())
        }
    }
    // As a provider, every retrieval builds a new MobileConfigSetCommonImpl and a new BlikConfig
    // around it.
    bind<BlikConfig>(overrides = true) with provider {
        with(receiver = CoreConfigModule) {
            BlikConfig(configSet = MobileConfigSetCommonImpl(mobileConfig = instance()))
        }
    }
    // This follows the same per-retrieval pattern as BlikConfig: a new config set and a new
    // ActivationConfig each time.
    bind<ActivationConfig>(overrides = true) with provider {
        with(receiver = CoreConfigModule) {
            ActivationConfig(configSet = MobileConfigSetCommonImpl(mobileConfig = instance()))
        }
    }
    // Unlike the Blik and Activation configs above, this is a singleton. Whatever MobileConfig it
    // resolves on first use stays inside it for the container's lifetime.
    bind<StartupConfig>(overrides = true) with singleton {
        with(receiver = CoreConfigModule) {
            StartupConfig(configSet = MobileConfigSetCommonImpl(mobileConfig = instance()))
        }
    }
    // This GeneralConfig is built with no config set and no validator. Its only injected input is
    // the StartupConfig singleton, so its state is fixed on first resolution.
    bind<GeneralConfig>(overrides = true) with singleton {
        GeneralConfig(configSet = null, validator = null,
            startupConfig = instance())
    }
    // OmvConfigModule is both the receiver and the explicit qualifier, so the call reaches its
    // provideOmvConfig either way. This is a singleton over the preferences manager.
    bind<OmvMobileConfig>(overrides = true) with singleton {
        with(receiver = OmvConfigModule) {
            OmvConfigModule.provideOmvConfig(sharedPreferencesManager = instance())
        }
    }
    // Combines the OMV config with the application's GeneralConfig, passed as appGeneralConfig.
    // Both inputs are singletons, and so is this, so its value is fixed after first use.
    bind<OmvGeneralConfig>(overrides = true) with singleton {
        with(receiver = OmvConfigModule) {
            OmvConfigModule.provideOmvGeneralConfig(
                omvConfig = instance(),
                appGeneralConfig = instance()
            )
        }
    }
    // Singleton, so there is one OmvLocalPreferences object per container.
    bind<OmvLocalPreferences>(overrides = true) with singleton {
        with(receiver = OmvCoreDataModule) {
            omvLocalPreferences()
        }
    }
    // This is the only untagged DataSource binding here, and it is scoped to the "omvLocations"
    // qualifier. Any untagged DataSource request receives the locations store.
    bind<DataSource>(overrides = true) with singleton {
        with(receiver = CoreDataModule) {
            localRealmDataSource(
                mobileRealmProvider = instance(),
                dataQualifier = "omvLocations"
            )
        }
    }
    // Takes the "retrofit2"-tagged client. As a singleton, both configs are read only once, when
    // the service is first built.
    bind<OmvLocationApiService>(overrides = true) with singleton {
        with(receiver = OmvLocationModule) {
            omvLocationsApiService(
                retrofit = instance(tag = "retrofit2"),
                generalConfig = instance(),
                omvGeneralConfig = instance()
            )
        }
    }
    // This is one of the few factories that reads its argument. The String passed by the caller
    // becomes loyaltyProgram, and a new config is built for each call.
    bind<LoyaltyProgramConfig>() with factory { config: String ->
        with(receiver = CoreConfigModule) {
            LoyaltyProgramConfig(
                clmConfig = instance(),
                loyaltyProgram = config
            )
        }
    }
    // Singleton, so the list and search use cases built below receive one shared repository.
    bind<OmvLocationRepository>(overrides = true) with singleton {
        with(receiver = OmvLocationModule) {
            omvLocationsRepository(
                remoteDataSource = instance(),
                localDataSource = instance()
            )
        }
    }
    // Realm models stored by the app
    bind<RealmDataConfiguration>(overrides = true) with instance(
        RealmDataConfiguration(
            arrayOf(
                LocalPreferences::class.java,
                OmvLocationDataContract.OmvLocation::class.java,
                OmvLocationDataContract.OmvAddress::class.java,
                OmvLocationDataContract.OmvLocationAttribute::class.java,
                OmvOfferDataContract.OmvOffer::class.java,
                BasketItem::class.java,
                Reward::class.java,
                OmvWalletDataContract.OmvCard::class.java,
                CmsNavigation::class.java,
                CmsLanguageConfiguration::class.java,
                CmsLanguage::class.java,
                CmsNavigationItem::class.java
            )
        )
    )
    // Singleton. The reset, apply and filter-provider factories below each build a new object, but
    // all receive this same handler. Filter changes made through one are therefore seen by the
    // others.
    bind<OmvLocationFilterHandler>() with singleton {
        with(receiver = OmvLocationModule) {
            OmvLocationFilterHandler()
        }
    }
    bind<OmvLocationListUseCase>(overrides = true) with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            omvLocationsListUseCase(
                locationRepository = instance()
            )
        }
    }
    bind<OmvLocationSearchUseCase>(overrides = true) with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            omvLocationsSearchUseCase(
                locationRepository = instance()
            )
        }
    }
    bind<OmvResetFilterUseCase>() with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            OmvResetFilterUseCase(filterHandler = instance())
        }
    }
    bind<OmvLocationFilterProvider>() with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            OmvLocationFilterProvider(filterHandler = instance())
        }
    }
    bind<OmvApplyFilterUseCase>() with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            OmvApplyFilterUseCase(filterHandler = instance())
        }
    }
    bind<NavigateToWebUseCase>() with factory { _: Any ->
        with(receiver = MiscDataModule) {
            NavigateToWebUseCase(localBrowserHelper = instance())
        }
    }
    bind<NavigateToLocationOnMapUseCase>() with factory { _: Any ->
        with(receiver = MiscDataModule) {
            NavigateToLocationOnMapUseCase(mobileConfig = instance())
        }
    }
    // As a provider with the "activity-context" tag, each retrieval reads the context bound at
    // that moment instead of keeping the first one.
    bind<ClmLocationPermissionHandler>() with provider {
        with(receiver = LocationModule) {
            clmLocationPermissionHandler(context = instance(tag = "activity-context"))
        }
    }
    bind<AppLocationService>() with provider {
        with(receiver = LocationModule) {
            locationService()
        }
    }
    bind<FilterUIHelper>() with provider {
        with(receiver = OmvLocationModule) {
            omvFilterUiHelper(context = instance())
        }
    }
    bind<LocalBrowserHelper>() with factory { _: Any ->
        with(receiver = MiscDataModule) {
            localBrowserHelper()
        }
    }
    // Reads OmvGeneralConfig, whereas NavigateToLocationOnMapUseCase above reads MobileConfig
    // instead.
    bind<OmvNavigateToLocationOnMapUseCase>() with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            omvNavigateToLocationOnMapUseCase(
                localBrowserHelper = instance(),
                omvGeneralConfig = instance()
            )
        }
    }
    bind<AssetsDataSource>() with factory { _: Any ->
        val source = with(receiver = CoreDataModule) {
            assetsDataSourceImpl(gson = instance())
        }
        // This runs before the source is handed out, so no consumer receives it without the
        // distributor set. The result of this block is discarded.
        with(receiver = OmvDependencyDistributorModule) {
            source.setDistributorToOmvBelgium(generalConfig = instance())
        }
        // The configured source object itself is returned, not anything produced by the block
        // above.
        source
    }
    // A new presenter is built per call, and all of its dependencies, including the activity
    // context, are resolved at that moment.
    bind<OmvLocationContract.ListPresenter>() with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            omvLocationsListPresenter(
                context = instance(tag = "activity-context"),
                resourceProvider = instance(),
                dateFormats = instance(),
                filterUIHelper = instance(),
                filterProvider = instance(),
                topToolbarController = instance(),
                locationListUseCase = instance(),
                locationSearchUseCase = instance(),
                applyFilterUseCase = instance(),
                resetFilterUseCase = instance(),
                navigatorDelegate = instance(),
                locationService = instance(),
                omvLocationAnalytics = instance(),
                localBrowserHelper = instance(),
                generalPopupHandler = instance(),
                startupConfig = instance()
            )
        }
    }
    bind<OmvLocationContract.DetailPresenter>() with factory { _: Any ->
        with(receiver = OmvLocationModule) {
            omvLocationDetailPresenter(
                dateFormats = instance(),
                topToolbarController = instance(),
                resourceProvider = instance(),
                navigateToLocationOnMapUseCase = instance(),
                locationService = instance(),
                navigatorDelegate = instance()
            )
        }
    }
    bind<OmvLoginContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            OmvLoginPresenter(
                resourceProvider = instance(),
                loginSettings = instance(),
                analytics = instance()
            )
        }
    }
    bind<LocationPermissionFragment>() with provider {
        with(receiver = OmvLocationModule) {
            locationPermissionFragment()
        }
    }
    bind<OmvSettingsContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            OmvSettingsPresenter(
                navigator = instance(),
                mobilePreferencesManager = instance(),
                authRepository = instance(),
                omvOnCreateSetupItemsUseCase = instance(),
                topToolbarController = instance(),
                generalPopupHandler = instance(),
                loginSettings = instance(),
                settingsPermissionPresenter = instance(),
                settingsConnectivityPresenter = instance(),
                settingsResourceService = instance(),
                analytics = instance(),
                localBrowserHelper = instance()
            )
        }
    }
    bind<SettingsImageFetcher>() with factory { _: Any ->
        with(receiver = MiscDataModule) {
            settingsImageFetcher(context = instance(tag = "activity-context"))
        }
    }
    bind<SettingsResourceService>() with factory { _: Any ->
        with(receiver = CoreDataModule) {
            SettingsResourceServiceImpl(resourceService = instance())
        }
    }
    bind<GetCategoriesUseCase>() with factory { _: Any ->
        with(receiver = OmvOfferListModule) {
            getCategoriesUseCase(categoriesRepository = instance())
        }
    }
    bind<OmvPromoCodeContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule.PromoCodeModule) {
            presenter(
                promoCodeBasketUseCase = instance(),
                navigatorDelegate = instance(),
                topToolbarController = instance(),
                generalPopupHandler = instance(),
                resourceProvider = instance(),
                localBrowserHelper = instance(),
                startupConfig = instance()
            )
        }
    }
    bind<PromoCodeNavigator>() with factory { _: Any ->
        with(receiver = OmvContractModule.PromoCodeModule) {
            navigator(
                navigatorDelegate = instance(),
                fragmentNavigator = instance()
            )
        }
    }
    // Singleton list data. The singleton OmvSettingsListConfigProvider below takes
    // settingsListData, so both work on the same object.
    bind<OmvSettingsListData>() with singleton {
        with(receiver = OmvContractModule) {
            OmvSettingsListData()
        }
    }
    bind<LocationPermissionContract.Navigator>() with provider {
        with(receiver = OmvContractModule) {
            navigator(
                fragmentNavigator = instance(),
                logoutNavigator = instance()
            )
        }
    }
    bind<LocationPermissionContract.PermissionChecker>() with provider {
        with(receiver = OmvEnterpriseLocationModule) {
            locationFineAndCoarsePermissionChecker(
                context = instance(tag = "activity-context"),
                permissionsContextManager = instance()
            )
        }
    }
    // Its dateFormatter comes from the OMV_CHALLENGE_DATE_FORMATTER tag. Resolution fails if
    // nothing is bound under that exact tag.
    bind<OmvChallengeContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            presenter(
                dataController = instance(),
                registerUseCase = instance(),
                getTaskTypesUseCase = instance(),
                sendTaskUseCase = instance(),
                getRewardAchievedDetailsUseCase = instance(),
                getWalletUseCase = instance(),
                handleMissingTasksUseCase = instance(),
                handleMissingTaskErrorUseCase = instance(),
                challengeAnalytics = instance(),
                dateFormatter = instance(tag = OmvChallengeContract.OMV_CHALLENGE_DATE_FORMATTER),
                popupHandler = instance(),
                resourceProvider = instance()
            )
        }
    }
    // Singleton that overrides the default provider. It is built once from the list data, image
    // fetcher and resource service resolved at first use.
    bind<OmvSettingsListConfigProvider>(overrides = true) with singleton {
        with(receiver = OmvContractModule) {
            OmvSettingsListConfigProvider(
                settingsListData = instance(),
                settingsImageFetcher = instance(),
                resourcesService = instance()
            )
        }
    }
    bind<LocationPermissionContract.PermissionManager>() with provider {
        with(receiver = OmvEnterpriseLocationModule) {
            permissionManager(context = instance(tag = "activity-context"))
        }
    }
    bind<GeneralPopupHandler>() with provider {
        with(receiver = CoreUIPopupModule) {
            generalPopupHandler(context = instance(tag = "activity-context"))
        }
    }
    bind<LocationPermissionPresenter>() with provider {
        with(receiver = OmvContractModule) {
            locationPermissionPresenter(
                permissionChecker = instance(),
                permissionManager = instance(),
                popupHandler = instance()
            )
        }
    }
    // The date formatters here are six separate tagged singletons, and the tag string is their
    // only key. Consumers such as the wallet presenter (_4, _5) and the order history presenter
    // (_6) must spell the tag exactly.
    bind<DateFormatter>(tag = "OMV_DATE_FORMATTER") with singleton {
        with(receiver = OmvDateFormatterModule) {
            omvDateFormatter()
        }
    }
    bind<DateFormatter>(tag = "OMV_DATE_FORMATTER_2") with singleton {
        with(receiver = OmvDateFormatterModule) {
            omvDateFormatter2()
        }
    }
    bind<DateFormatter>(tag = "OMV_DATE_FORMATTER_3") with singleton {
        with(receiver = OmvDateFormatterModule) {
            omvDateFormatter3()
        }
    }
    bind<DateFormatter>(tag = "OMV_DATE_FORMATTER_4") with singleton {
        with(receiver = OmvDateFormatterModule) {
            omvDateFormatter4()
        }
    }
    bind<DateFormatter>(tag = "OMV_DATE_FORMATTER_5") with singleton {
        with(receiver = OmvDateFormatterModule) {
            omvDateFormatter5()
        }
    }
    bind<DateFormatter>(tag = "OMV_DATE_FORMATTER_6") with singleton {
        with(receiver = OmvDateFormatterModule) {
            omvDateFormatter6()
        }
    }
    // Overrides the default MESSAGE_DATE_FORMATTER binding with the OMV message formatter. It is
    // one shared instance for the container.
    bind<DateFormatter>(tag = "MESSAGE_DATE_FORMATTER", overrides = true) with singleton {
        with(receiver = OmvDateFormatterModule) {
            messageDateFormatter()
        }
    }
    bind<OmvChallengeContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            challengeFragment()
        }
    }
    bind<OmvHuaweiAvailabilityViewModel>() with provider {
        with(receiver = OmvHuaweiViewModelsModule) {
            omvHuaweiAvailabilityViewModel(huaweiApiAvailability = instance())
        }
    }
    bind<OmvHuaweiMapViewModel>(overrides = true) with provider {
        with(receiver = OmvHuaweiViewModelsModule) {
            omvHuaweiMapViewModel(
                resourceProvider = instance(),
                huaweiGotoLocation = instance()
            )
        }
    }
    // The navigator is created with no activity, and a new one is made on each call.
    bind<ToolbarNavigator>() with factory { _: Any ->
        toolbarNavigator(activity = null)
    }
    // Singleton root-level toolbar controller. OmvOfferTopToolbarController below is built by the
    // same topToolbarRootLevel call, but per call, so offer screens do not share this instance.
    bind<TopToolbarController>(overrides = true) with singleton {
        with(receiver = OmvTopToolbarModule) {
            topToolbarRootLevel(
                navigator = instance(),
                resourceProvider = instance()
            )
        }
    }
    // This singleton is built from the "activity-context" binding present at the first request.
    // Later requests reuse that object rather than reading the context again.
    bind<ResourceService>() with singleton {
        with(receiver = ResourcesModule) {
            resourceService(context = instance(tag = "activity-context"))
        }
    }
    // The filter, search, reset and apply collaborators are picked by OmvOfferListContract tags.
    // This keeps them apart from the untagged location bindings that fill the same roles.
    bind<OmvOfferListContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            presenter(
                context = instance(),
                eventBus = instance(),
                resourceProvider = instance(),
                biddingSessionState = instance(),
                insertBidUseCase = instance(),
                offerListUseCase = instance(),
                resetFilterUseCase = instance(tag = OmvOfferListContract.OMV_OFFER_RESET_FILTER_USECASE),
                offerFilterProvider = instance(tag = OmvOfferListContract.OMV_OFFER_LIST_FILTER_PROVIDER),
                searchUseCase = instance(tag = OmvOfferListContract.OMV_OFFER_SEARCH_USECASE),
                offerNavigator = instance(),
                resultNavigator = instance(),
                appConfig = instance(),
                optionNavigator = instance(),
                localBrowserHelper = instance(),
                applyFilterUseCase = instance(tag = OmvOfferListContract.OMV_OFFER_APPLY_FILTER_USECASE),
                omvOfferListAnalytics = instance(),
                dateFormatter = instance(tag = OmvOfferListContract.OMV_OFFER_LIST_DATE_FORMATTER),
                pollsRepository = instance(),
                generalPopupHandler = instance()
            )
        }
    }
    // Same construction as the root-level controller above, but as a factory, so every call gets a
    // separate controller.
    bind<OmvOfferTopToolbarController>() with factory { _: Any ->
        with(receiver = OmvTopToolbarModule) {
            topToolbarRootLevel(
                navigator = instance(),
                resourceProvider = instance()
            )
        }
    }
    // Factory, so each call builds a new helper with the context current at that time.
    bind<OmvOfferFilterUIHelper>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvOfferListModule) {
            filterUIHelper(context = instance())
        }
    }
    // As a provider, each retrieval returns a new offer filter handler. Unlike the location filter
    // handler, it is not shared.
    bind<OmvOfferFilterHandler>() with provider {
        with(receiver = OmvOfferListModule) {
            filterHandler()
        }
    }
    // This provider shares the OMV_OFFER_SEARCH_USECASE tag with the list presenter and uses the
    // category list's own date formatter tag.
    bind<OmvOfferCategoryListContract.Presenter>() with provider {
        with(receiver = OmvContractModule) {
            provideOmvOfferCategoryListPresenter(
                context = instance(),
                resourceProvider = instance(),
                offerNavigator = instance(),
                getCategoriesUseCase = instance(),
                eventBus = instance(),
                searchUseCase = instance(tag = OmvOfferListContract.OMV_OFFER_SEARCH_USECASE),
                insertBidUseCase = instance(),
                resultNavigator = instance(),
                appConfig = instance(),
                biddingSessionState = instance(),
                optionNavigator = instance(),
                localBrowserHelper = instance(),
                omvOfferListAnalytics = instance(),
                dateFormatter = instance(tag = OmvOfferCategoryListContract.OMV_OFFER_CATEGORY_DATE_FORMATTER),
                generalPopupHandler = instance()
            )
        }
    }
    // Built by the same filterUIHelper(context) call as OmvOfferFilterUIHelper above. As a
    // singleton, it keeps the context resolved at first use.
    bind<OmvOfferCategoryFilterUIHelper>() with singleton {
        with(receiver = OmvContractModule.OmvOfferListModule) {
            filterUIHelper(context = instance())
        }
    }
    // Singleton view, so the same fragment object is returned for the container's lifetime.
    // OmvOfferContract.View below calls the same baseFragment() but gets a new fragment per call.
    bind<OmvOfferCategoryListContract.View>() with singleton {
        with(receiver = OmvContractModule.OmvOfferCategoryListModule) {
            baseFragment()
        }
    }
    bind<OmvPromoCodeContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule.PromoCodeModule) {
            PromoCodeFragment()
        }
    }
    // Uses OMV_OFFER_CATEGORY_DATE_FORMATTER, the same formatter tag as the category list
    // presenter, so both format dates identically.
    bind<OmvOfferContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            presenter(
                context = instance(),
                eventBus = instance(),
                biddingSessionState = instance(),
                resourceProvider = instance(),
                insertBidUseCase = instance(),
                offerNavigator = instance(),
                resultNavigator = instance(),
                appConfig = instance(),
                topToolbarController = instance(),
                localBrowserHelper = instance(),
                omvOfferListAnalytics = instance(),
                dateFormatter = instance(tag = OmvOfferCategoryListContract.OMV_OFFER_CATEGORY_DATE_FORMATTER),
                omvLocalPreferences = instance(),
                pollsRepository = instance(),
                generalPopupHandler = instance()
            )
        }
    }
    bind<OmvOfferListContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvOfferListModule) {
            offerListFragment()
        }
    }
    bind<OmvOfferContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvOfferCategoryListModule) {
            baseFragment()
        }
    }
    bind<OmvLoyaltyPointsContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            loyaltyPointsPresenter()
        }
    }
    bind<OmvLoyaltyPointsExpiringContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            loyaltyPointsExpiringPresenter(
                contactRepository = instance(),
                resourceService = instance(),
                dateFormatter = instance(tag = OmvLoyaltyPointsExpiringContract.OMV_LOYALTY_POINTS_EXPIRING_DATE_FORMATTER),
                topToolbarController = instance(),
                generalPopupHandler = instance(),
                navigatorDelegate = instance(),
                localBrowserHelper = instance(),
                startupConfig = instance()
            )
        }
    }
    bind<OmvLoyaltyPointsExpiringContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            loyaltyPointsExpiringFragment()
        }
    }
    // Each instance() is resolved from the type of the parameter in its position. The positional
    // calls therefore follow presenter's signature rather than carrying an order of their own.
    bind<OmvWalletDetailsContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule.RewardWallet.RewardWalletDetailsModule) {
            presenter(
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance(),
                instance()
            )
        }
    }
    // The two positional arguments are resolved by parameter type in the same way. A new navigator
    // is built per call.
    bind<GetRewardLevelListNavigator>() with factory { _: Any ->
        with(receiver = OmvContractModule.RewardWallet.RewardWalletCardsModule) {
            navigator(
                instance(),
                instance()
            )
        }
    }
    bind<AmountFormatter<NumberData>>() with factory { _: Any ->
        with(receiver = AmountModule) {
            defaultCompactFormatter(decimalFormatter = instance(), localeProvider = instance())
        }
    }
    // The wallet presenter takes the toolbar tagged "rewardWalletTopToolbarController" rather than
    // the root-level singleton. It also takes two distinct formatters, OMV_DATE_FORMATTER_4 and
    // OMV_DATE_FORMATTER_5.
    bind<OmvWalletContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            OmvWalletPresenter(
                useCase = instance(),
                intentHelper = instance(),
                analytics = instance(),
                amountFormatter = instance(),
                mobofferPollsController = instance(),
                resourceProvider = instance(),
                insertBidUseCase = instance(),
                omvWalletNavigator = instance(),
                resultNavigator = instance(),
                rewardWalletDetailsNavigator = instance(),
                localBrowserHelper = instance(),
                detailsUseCase = instance(),
                walletAnalytics = instance(),
                addPointsNavigator = instance(),
                topToolbarController = instance(tag = "rewardWalletTopToolbarController"),
                appConfig = instance(),
                dateFormatter = instance(tag = "OMV_DATE_FORMATTER_4"),
                dateFormatter2 = instance(tag = "OMV_DATE_FORMATTER_5"),
                generalPopupHandler = instance(),
                startupConfig = instance()
            )
        }
    }
    bind<OmvRewardLevelListFragment>() with provider {
        with(receiver = OmvContractModule.RewardWallet.RewardWalletCardsModule) {
            fragment()
        }
    }
    // As a provider, a new dependent is built each time with the fixed value "cards".
    bind<GeneralPurposeDependent>() with provider {
        GeneralPurposeDependent(date = "cards")
    }
    bind<OmvAvailableCardsFragment>() with factory { _: Any ->
        with(receiver = OmvContractModule.RewardWallet.WalletCardsModule) {
            fragment()
        }
    }
    // Singleton, so there is one wallet fragment per container.
    bind<OmvWalletContract.View>() with singleton {
        with(receiver = OmvContractModule) {
            fragment()
        }
    }
    bind<OmvReceiptListController>() with factory { _: Any ->
        with(receiver = OmvEReceiptModule) {
            receiptListController()
        }
    }
    // Singleton presenter. It asks for the untagged DateFormatter, not any of the tagged OMV ones
    // above.
    bind<OmvReceiptContract.Presenter>() with singleton {
        with(receiver = OmvEReceiptModule) {
            OmvReceiptPresenter(
                resourceProvider = instance(),
                ereceiptUseCase = instance(),
                dateFormatter = instance(),
                topToolbarController = instance(),
                generalPopupHandler = instance()
            )
        }
    }
    bind<OmvReceiptContract.View>() with factory { _: Any ->
        with(receiver = OmvEReceiptModule) {
            OmvReceiptFragment()
        }
    }
    // Wraps the error factory tagged "eReceiptErrorFactory" together with the resource provider.
    bind<ErrorMapper>() with factory { _: Any ->
        with(receiver = OmvEReceiptModule) {
            errorMapper(
                error = instance(tag = "eReceiptErrorFactory"),
                resourceProvider = instance()
            )
        }
    }
    bind<RegisterChallengeUseCase>() with factory { _: Any ->
        with(receiver = OmvChallengeModule) {
            registerChallengeUseCase(challengeRepository = instance())
        }
    }
    bind<SendChallengeTaskUseCase>() with factory { _: Any ->
        with(receiver = OmvChallengeModule) {
            sendChallengeTaskUseCase(challengeRepository = instance())
        }
    }
    // Uses the same listDataController() call as ListDataController below. Each binding returns a
    // new controller per call.
    bind<OmvChallengeTaskListController>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            listDataController()
        }
    }
    bind<ListDataController>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            listDataController()
        }
    }
    bind<OmvBankAccountListContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            presenter(
                dataController = instance(),
                topToolbarController = instance(),
                setUserReferenceUseCase = instance(),
                setReferenceVerificationResultUseCase = instance(),
                getClientReferencesUseCase = instance(),
                getUserReferenceUseCase = instance(),
                resourceService = instance(),
                generalPopupHandler = instance(),
                navigatorDelegate = instance(),
                localBrowserHelper = instance(),
                omvBankAccountListAnalytics = instance(),
                startupConfig = instance()
            )
        }
    }
    bind<OmvBankAccountListContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            bankAccountListFragment()
        }
    }
    bind<OmvTransactionsContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvTransactionsModule) {
            presenter(
                getTransactionsFiltersUseCase = instance(),
                getTransactionUseCase = instance(),
                filterHandler = instance(),
                filterUIHelper = instance(tag = OmvTransactionsContract.OMV_TRANSACTIONS_FILTER_UI_HELPER),
                topToolbarController = instance(),
                analytics = instance(),
                dateFormatter = instance(tag = OmvTransactionsContract.OMV_TRANSACTIONS_DATE_FORMATTER),
                generalPopupHandler = instance(),
                resourceProvider = instance(),
                navigatorDelegate = instance(),
                localBrowserHelper = instance()
            )
        }
    }
    bind<OmvOrderListContract.View>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            provideOrderListFragment()
        }
    }
    // As a provider, a new helper is built per retrieval, and it is created without a fragment.
    bind<NavigatorHelper>() with provider {
        with(receiver = NavigatorModule) {
            rootToOrderNavigatorHelper(fragment = null)
        }
    }
    bind<GenericListController<Order, ListItem<Order>>>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            dataController()
        }
    }
    bind<ListState<Order>>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            listState()
        }
    }
    bind<OrderListUseCase<ListItem<Order>>>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            orderListUseCase()
        }
    }
    bind<OmvOrderListContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContractModule) {
            presenter()
        }
    }
    bind<OrderListApiService<OmvOrder>>() with factory { _: Any ->
        with(receiver = OmvOrderModule) {
            orderListApiService()
        }
    }
    bind<OrderListRepository<OmvOrder, Order>>() with factory { _: Any ->
        with(receiver = OmvOrderModule) {
            orderListRepository(repository = instance())
        }
    }
    bind<OrderHistoryListState>() with factory { _: Any ->
        with(receiver = OmvOrderHistoryModule) {
            listState()
        }
    }
    bind<OrderHistoryListController>() with factory { _: Any ->
        with(receiver = OmvOrderHistoryModule) {
            dataController(listState = instance())
        }
    }
    bind<OrderHistoryListUseCase>() with provider {
        with(receiver = OmvOrderHistoryModule) {
            orderHistoryListUseCase(
                repository = instance(),
                listState = instance()
            )
        }
    }
    bind<OmvOrderHistoryListContract.Presenter>() with provider {
        with(receiver = OmvOrderHistoryModule) {
            OmvOrderHistoryListPresenter(
                resultNavigator = instance(),
                dataController = instance(),
                listState = instance(),
                useCase = instance(),
                topToolbarController = instance(),
                localBrowserHelper = instance(),
                dateFormatter = instance(tag = "OMV_DATE_FORMATTER_6"),
                generalPopupHandler = instance(),
                resourceProvider = instance()
            )
        }
    }
    bind<DeliveryAddressAdapterExecutor>() with singleton {
        with(receiver = OmvDeliveryAddressModule) {
            deliveryAddressAdapterExecutor()
        }
    }
    // Singleton presenter kept for the container's lifetime. Its date formatter comes from the
    // OMV_RECEIPT_DATE_FORMATTER tag of the delivery address contract.
    bind<OmvDeliveryAddressContract.Presenter>() with singleton {
        with(receiver = OmvDeliveryAddressModule) {
            deliveryAddressPresenter(
                setDeliveryCapabilityUseCase = instance(),
                getDeliveryAddressUseCase = instance(),
                resourceProvider = instance(),
                adapterExecutor = instance(),
                topToolbarController = instance(),
                navigatorHelper = instance(),
                localBrowserHelper = instance(),
                dateFormatter = instance(tag = OmvDeliveryAddressContract.OMV_RECEIPT_DATE_FORMATTER),
                generalPopupHandler = instance(),
                startupConfig = instance()
            )
        }
    }
    // Singleton view, so the same delivery address fragment is returned on every request.
    bind<OmvDeliveryAddressContract.View>() with singleton {
        with(receiver = OmvContractModule) {
            OmvDeliveryAddressFragment()
        }
    }
    bind<OmvDeliveryAddressForBasketPresenter>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvDeliveryAddressForBasketModule) {
            presenter()
        }
    }
    bind<BasketDeliveryAddressAdapterExecutor>() with provider {
        with(receiver = OmvDeliveryAddressForBasketModule) {
            deliveryAddressAdapterExecutor()
        }
    }
    bind<GetDeliveryAddressDetailsByIdNavigator>() with factory { _: Any ->
        with(receiver = OmvDeliveryAddressForBasketModule) {
            deliveryAddressDetailsNavigator()
        }
    }
    bind<DeliveryAddressDetailsNavigatorUseCase>() with provider {
        with(receiver = OmvDeliveryAddressForBasketModule) {
            deliveryAddressDetailsNavigatorUseCaseImpl()
        }
    }
    bind<SetDeliveryAddressUseCase>() with provider {
        with(receiver = OmvDeliveryAddressForBasketModule) {
            setDeliveryAddressUseCaseImpl(deliveryAddressRepository = instance())
        }
    }
    bind<OmvDeliveryAddressForBasketFragment>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvDeliveryAddressForBasketModule) {
            fragment()
        }
    }
    // The reward delivery address presenter is a singleton, while the basket variant above is
    // built per call.
    bind<OmvDeliveryAddressForRewardPresenter>() with singleton {
        with(receiver = OmvContractModule.OmvDeliveryAddressForRewardModule) {
            presenter()
        }
    }
    bind<RequestAddressCapabilityUseCase>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvDeliveryAddressForRewardModule) {
            requestAddressCapabilityUseCase()
        }
    }
    bind<OmvDeliveryAddressForRewardFragment>() with factory { _: Any ->
        with(receiver = OmvContractModule.OmvDeliveryAddressForRewardModule) {
            fragment()
        }
    }
    // As a singleton, the "activity-context", "reason" and "sessionId" values are read once, on
    // the first request. The same presenter, holding those values, is returned for the rest of the
    // container's lifetime.
    bind<BiddingSessionPlayWheelPresenter>() with singleton {
        with(receiver = BiddingSessionModule) {
            BiddingSessionPlayWheelPresenter(
                provider = instance(),
                context = instance(tag = "activity-context"),
                translations = instance(),
                biddingPlayWheelAnalytics = instance(),
                reason = instance(tag = "reason"),
                localBrowserHelper = instance(),
                sessionId = instance(tag = "sessionId"),
                omvLocalPreferences = instance(),
                startupConfig = instance()
            )
        }
    }
    bind<BiddingSessionPlayWheelFragment>() with provider {
        with(receiver = BiddingSessionModule.PlayWheelModule) {
            baseFragmentImpl()
        }
    }
    bind<BiddingSessionState>() with factory { _: Any ->
        with(receiver = BiddingSessionModule.PlayWheelModule) {
            biddingSessionState()
        }
    }
    bind<InsertBidUseCase>() with factory { _: Any ->
        with(receiver = BiddingSessionModule.UseCaseModule) {
            useCase(repository = instance())
        }
    }
    bind<InsertBidNavigator>() with provider {
        with(receiver = BiddingSessionModule.UseCaseModule) {
            navigator(
                navigatorDelegate = instance(),
                fragmentNavigator = instance()
            )
        }
    }
    bind<BaseModalDialogFragment>() with factory { _: Any ->
        with(receiver = ReceiptModule) {
            pinFragment()
        }
    }
    // ReceiptCardModule is built without a cardModule, and only defaultImpl is resolved, on each
    // call.
    bind<CardModule>() with factory { _: Any ->
        with(receiver = ReceiptModule) {
            ReceiptCardModule(cardModule = null, defaultImpl = instance())
        }
    }
    // Called directly on OmvLoginModule without a receiver block. A new use case is built per
    // call.
    bind<FormatPhoneNumberUseCase>() with factory { _: Any ->
        OmvLoginModule.formatPhoneNumberUseCase()
    }
    bind<LoginUseCase>() with factory { _: Any ->
        with(receiver = OmvLoginModule) {
            loginUseCase(loginRepository = instance())
        }
    }
    bind<VerifyUserPhoneNumberUseCase>() with factory { _: Any ->
        with(receiver = OmvLoginModule) {
            verifyUserPhoneNumberUseCase(loginRepository = instance())
        }
    }
    bind<GetAuthenticationDateUseCase>() with provider {
        with(receiver = OmvLoginModule) {
            getAuthenticationDataUseCase(loginRepository = instance())
        }
    }
    // Singleton, so every login screen shares one phone number text controller and whatever state
    // it holds.
    bind<PhoneNumberTextController>() with singleton {
        with(receiver = OmvLoginModule) {
            phoneNumberTextController()
        }
    }
    // The login navigator draws its scanner and PIN navigators from the "offerCode" and "omvLogin"
    // tags. The remaining navigators are untagged.
    bind<LoginNavigator>() with factory { _: Any ->
        with(receiver = OmvLoginModule) {
            navigator(
                activity = instance(),
                navigatorDelegate = instance(),
                offerCodeScannerFragmentNavigator = instance(tag = "offerCode"),
                logoutNavigator = instance(),
                loginPinFragmentNavigator = instance(tag = "omvLogin"),
                coreAppsNavigator = instance(),
                clmFragmentsNavigationHandler = instance()
            )
        }
    }
    bind<OmvLoginContract.View>() with factory { _: Any ->
        with(receiver = OmvLoginModule) {
            omvLoginFragment()
        }
    }
    bind<OmvRewardFilterUIHelper>() with factory { _: Any ->
        with(receiver = OmvRewardCodeContract) {
            filterControllerUiHelper()
        }
    }
    // The plain catalog repository is only an inner delegate here. The bound object is the OMV
    // aspect wrapped around it, so every ProductRepository consumer goes through
    // omvProductRepositoryAspect with the current OmvGeneralConfig.
    bind<ProductRepository>() with factory { _: Any ->
        val repository = with(receiver = CoreDataModule) {
            productRepository(catalogRestClient = instance(tag = CoreDataModule.CATALOG_API_SERVICE))
        }
        with(receiver = OmvApiServiceModule) {
            omvProductRepositoryAspect(omvGeneralConfig = instance(), defaultRepository = repository)
        }
    }
    bind<RewardListUseCase>() with factory { _: Any ->
        with(receiver = OmvRewardCodeContract) {
            useCase(productRepository = instance())
        }
    }
    bind<CatalogFilterController>() with factory { _: Any ->
        with(receiver = OmvCommonFiltersController) {
            catalogFilterController()
        }
    }
    // As a provider, a new reward filter controller is built per retrieval.
    bind<FilterController<ArrayList<Reward>>>() with provider {
        with(receiver = OmvRewardCodeContract) {
            omvFiltersController()
        }
    }
    bind<ListState<ListItem<Reward>>>() with provider {
        with(receiver = OmvRewardCodeContract) {
            listState()
        }
    }
    // The reward data controller receives its filters controller through filtersController on each
    // call.
    bind<GenericListController<Reward, ListItem<Reward>>>() with factory { _: Any ->
        with(receiver = OmvRewardCodeContract) {
            dataController(filtersController = instance())
        }
    }
    bind<OmvRewardListContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvRewardCodeContract) {
            presenter()
        }
    }
    bind<OmvRewardListContract.View>() with factory { _: Any ->
        with(receiver = OmvRewardCodeContract) {
            fragment()
        }
    }
    // The API service and local data source are taken from the "BASKET_API_SERVICE" and
    // "BASKET_LOCAL_DATA_SOURCE" tags. A new repository is built per call.
    bind<BasketRepository>() with factory { _: Any ->
        with(receiver = BasketModule) {
            BasketRepository(basketApiService = instance(tag = "BASKET_API_SERVICE"),
                basketLocalDataSource = instance(tag = "BASKET_LOCAL_DATA_SOURCE"),
                storageHelper = instance())
        }
    }
    // This uses the same Realm data source builder as the locations binding, but under
    // RewardCodeModule.REWARD_DATA_QUALIFIER. A new one is built per call.
    bind<LocalRewardDataSource>() with factory { _: Any ->
        with(receiver = CoreDataModule) {
            localRealmDataSource(
                mobileRealmProvider = instance(),
                dataQualifier = RewardCodeModule.REWARD_DATA_QUALIFIER
            )
        }
    }
    // As with products, the default RewardListRepositoryImpl is wrapped by
    // omvRewardRepositoryAspect. Only the wrapper is bound, and a new pair is built on each call.
    bind<RewardListRepository>() with factory { _: Any ->
        val repository = with(receiver = RewardCodeModule) {
            RewardListRepositoryImpl(apiService = instance(tag = CoreDataModule.CATALOG_API_SERVICE),
                localRewardDataSource = instance())
        }
        with(receiver = OmvApiServiceModule) {
            omvRewardRepositoryAspect(omvGeneralConfig = instance(), defaultRepository = repository)
        }
    }
    bind<RewardDetailsUseCase>() with factory { _: Any ->
        with(receiver = RewardCodeModule) {
            useCase(
                rewardListRepository = instance(),
                basketRepository = instance(),
                receiptRepository = instance(),
                balanceRepository = instance()
            )
        }
    }
    // Both this binding and BasketItemUseCase below construct a BasketItemUseCase over the basket
    // repository. Each call gets its own new object.
    bind<BasketItemsUseCase>() with factory { _: Any ->
        with(receiver = BasketModule) {
            BasketItemUseCase(basketRepository = instance())
        }
    }
    bind<BasketItemUseCase>() with factory { _: Any ->
        with(receiver = BasketModule) {
            BasketItemUseCase(basketRepository = instance())
        }
    }
    bind<BasketDetailsUseCase>() with factory { _: Any ->
        with(receiver = BasketModule) {
            BasketDetailsUseCase(basketRepository = instance())
        }
    }
    // As a provider, every retrieval builds a new cost use case from the basket repository,
    // catalog repository and event bus.
    bind<BasketCostUseCase>() with provider {
        with(receiver = BasketModule) {
            BasketCostUseCase(basketRepository = instance(),
                catalogRepository = instance(),
                eventBus = instance())
        }
    }
    bind<OmvBasketDeliveryAddressUseCase>() with factory { _: Any ->
        with(receiver = BasketModule) {
            BasketDeliveryAddressUseCase()
        }
    }
    bind<OffersUseCase>() with factory { _: Any ->
        with(receiver = BasketModule) {
            OffersUseCase()
        }
    }
    bind<BasketRedemptionUseCase>() with provider {
        with(receiver = OmvRedemptionCodeContract) {
            redemptionUseCase(context = instance(tag = "activity-context"))
        }
    }
    bind<OmvInsertOfferUseCase>() with provider {
        with(receiver = OmvRedemptionCodeContract) {
            insertOfferUseCase(context = instance(tag = "activity-context"))
        }
    }
    // Singleton basket list controller, so one instance and its contents last for the container's
    // lifetime.
    bind<GenericListController<Reward, BasketListItem>>() with singleton {
        with(receiver = OmvRedemptionCodeContract) {
            dataController()
        }
    }
    bind<BasketListUseCase<BasketListItem>>() with provider {
        with(receiver = OmvRedemptionCodeContract) {
            listUseCase()
        }
    }
    // As a provider, a new controller is built per retrieval from the polls repository and OMV
    // preferences.
    bind<MobileOfferPollsController>() with provider {
        MobileOfferPollsController(
            pollsRepository = instance(),
            omvLocalPreferences = instance()
        )
    }
    bind<OmvConfirmOfferRedemptionUseCase>() with provider {
        with(receiver = OmvRedemptionCodeContract) {
            confirmOfferRedemptionUseCase()
        }
    }
    bind<ClmPayload>() with factory { _: Any ->
        with(receiver = ReceiptModule) {
            clmPayloadDummy()
        }
    }
    bind<MovementListUseCaseImpl<MobileCategoryTransactions>>() with factory { _: Any ->
        with(receiver = DemoAccountModule) {
            useCase(repository = instance())
        }
    }
    // Singleton repository, so remote, local, receipt, string and reward sources are resolved
    // once, on first use.
    bind<MovementListRepository>() with singleton {
        with(receiver = DemoAccountModule) {
            DemoAccountRepository(
                remoteDataSource = instance(),
                localDataSource = instance(),
                receiptRepository = instance(),
                stringHelper = instance(),
                rewardRepository = instance()
            )
        }
    }
    // As a provider, every retrieval returns a new OmvRegistry. Each OmvApiCallAspect built below
    // therefore gets its own registry.
    bind<Registry>() with provider {
        OmvRegistry()
    }
    // As a provider, a new aspect is built per retrieval. It combines the error factory, HMS
    // availability, toolbar wrapper, preferences, result navigator and registry resolved at that
    // time.
    bind<OmvApiCallAspect>() with provider {
        with(receiver = OmvApiServiceModule) {
            omvApiCallAspect(
                errorsFactory = instance(),
                hmsAvailabilityViewModel = instance(),
                topToolbarControllerWrapper = instance(),
                localPreferences = instance(),
                resultNavigator = instance(),
                registry = instance()
            )
        }
    }
    // Combines four mappers selected by tag: other, API, network and local preferences. Each of
    // these tags must be bound for resolution to succeed.
    bind<OmvEnterpriseErrorMapper>() with provider {
        with(receiver = OmvEnterpriseErrorsModule) {
            omvGeneralErrorMapper(
                otherErrorMapper = instance(tag = "omvGeneralErrorMapper"),
                apiErrorMapper = instance(tag = "omvApiErrorMapper"),
                networkErrorMapper = instance(tag = "omvNetworkErrorMapper"),
                localPreferencesErrorMapper = instance(tag = "omvLocalPreferencesErrorMapper")
            )
        }
    }
    bind<TopToolbarControllerWrapper<TopToolbarController>>() with factory { _: Any ->
        with(receiver = OmvTopToolbarModule) {
            topToolbarControllerWrapper()
        }
    }
    bind<StringAlphabetConverter>() with factory { _: Any ->
        CoreEnterpriseDataModule.stringAlphabetConverterWithSpecialCharsReplaced()
    }
    bind<EnterpriseEncodingUtils>() with provider {
        with(receiver = CoreEnterpriseDataModule) {
            enterpriseEncodingUtils(encoder = instance(), encryptedPreferencesApi = instance())
        }
    }
    bind<MyVoucherViewModel>() with factory { _: Any ->
        with(receiver = MyVoucherModule) {
            myVoucherViewModel(
                generalPopupHandler = instance(),
                featureUnavailableViewModel = instance(tag = "FEATURE_UNAVAILABLE_BY_CONFIG_MODEL")
            )
        }
    }
    bind<MyVoucherRedeemedListPresenter>() with provider {
        with(receiver = MyVoucherRedeemedModule) {
            myVoucherRedeemedListPresenter(
                myVoucherUseCase = instance(),
                voucherViewModel = instance()
            )
        }
    }
    bind<MyVoucherRedeemedListFragment>() with provider {
        with(receiver = MyVoucherRedeemedModule) {
            myVoucherRedeemedListFragment()
        }
    }
    // The navigator is chosen by MyVoucherContract.MY_VOUCHER_NAVIGATOR_TAG, the same tag used by
    // the list presenter below.
    bind<MyVoucherRedemptionPresenter>() with factory { _: Any ->
        MyVoucherModule.presenter(
            talronorCloudRepository = instance(),
            voucherViewModel = instance(),
            myVoucherNavigator = instance(tag = MyVoucherContract.MY_VOUCHER_NAVIGATOR_TAG)
        )
    }
    // Singleton that keeps one fragment for the container. MyVoucherListFragment below uses the
    // same fragment() call, and each binding keeps its own single instance.
    bind<MyVoucherRedemptionFragment>() with singleton {
        MyVoucherModule.fragment()
    }
    bind<MyVoucherActivateNavigator>() with factory { _: Any ->
        with(receiver = CoreTalronorCloudModule) {
            myVoucherActivateNavigator(
                navigatorDelegate = instance(),
                fragmentProvider = instance()
            )
        }
    }
    bind<MyVoucherListFragment>() with singleton {
        MyVoucherModule.fragment()
    }
    // The interactor is built without an errorToException mapper and with throwIfNetworkError set
    // to true. The list state is resolved on each call.
    bind<GenericListInteractor<MyVoucher, ListItem<MyVoucher>>>() with factory { _: Any ->
        with(receiver = MyVoucherModule) {
            GenericListInteractor(
                errorToException = null,
                throwIfNetworkError = true,
                listState = instance()
            )
        }
    }
    bind<MyVoucherListPresenter>() with factory { _: Any ->
        MyVoucherModule.presenter(
            voucherViewModel = instance(),
            myVoucherInteractor = instance(),
            commandDispatcherDelegate = instance(),
            myVoucherListDataController = instance(),
            myVoucherNavigator = instance(tag = MyVoucherContract.MY_VOUCHER_NAVIGATOR_TAG)
        )
    }
    bind<MyVoucherListState>() with factory { _: Any ->
        MyVoucherModule.myVoucherListState()
    }
    bind<GenericListController<MyVoucher, ListItem<MyVoucher>>>() with factory { _: Any ->
        MyVoucherModule.myVoucherListDataController()
    }
    bind<MyVoucherListUseCase>() with provider {
        with(receiver = MyVoucherModule) {
            MyVoucherListUseCase(talronorCloudRepository = instance())
        }
    }
    bind<MyVoucherListAdapter>() with provider {
        with(receiver = MyVoucherModule) {
            myVoucherListAdapter()
        }
    }
    bind<TalronorCloudRepository>() with provider {
        with(receiver = CoreTalronorCloudModule) {
            talronorCloudRepository(
                apiService = instance(),
                localDataSource = instance(),
                storageHelper = instance()
            )
        }
    }
    // Overriding singleton. The available-list presenter below is built per call instead.
    bind<MyVoucherFailedListPresenter>(overrides = true) with singleton {
        with(receiver = MyVoucherFailedModule) {
            myVoucherFailedListPresenter(
                myVoucherUseCase = instance(),
                voucherViewModel = instance()
            )
        }
    }
    bind<MyVoucherFailedAlertDialogFragment>() with factory { _: Any ->
        with(receiver = MyVoucherFailedModule) {
            myVoucherFailedAlertDialogFragment()
        }
    }
    bind<MyVoucherAvailableListPresenter>() with factory { _: Any ->
        with(receiver = MyVoucherAvailableModule) {
            MyVoucherAvailableListPresenter(
                myVoucherUseCase = instance(),
                voucherViewModel = instance()
            )
        }
    }
    bind<MyVoucherAvailableListFragment>() with factory { _: Any ->
        with(receiver = MyVoucherAvailableModule) {
            myVoucherAvailableListFragment()
        }
    }
    bind<CmsPageDetailsFragment>() with factory { _: Any ->
        with(receiver = CmsModule) {
            CmsPageDetailsFragment()
        }
    }
    bind<GeneralCustomFiscalReceiptDialogFragmentWrapper>() with provider {
        with(receiver = PopupModule) {
            generalCustomFiscalReceiptDialogFragmentWrapper()
        }
    }
    // As a provider, a new fiscal receipt repository is built on every retrieval.
    bind<FiscalReceiptRepository>() with provider {
        with(receiver = FiscalDataModule) {
            FiscalReceiptRepository(apiService = instance(),
                eventBus = instance(),
                localPreferences = instance())
        }
    }
    bind<GetFiscalReceiptUseCase>() with provider {
        with(receiver = FiscalDataModule) {
            GetFiscalReceiptUseCase(repository = instance())
        }
    }
    // A new printer factory is built per call.
    bind<PrinterFactory>() with factory { _: Any ->
        with(receiver = CorePrintPaywayModule) {
            printerFactory()
        }
    }
    // A new printer use case is built per call, combining the popup handler, printer factory and
    // fiscal receipt use case.
    bind<FiscalReceiptPrinterUseCase>() with factory { _: Any ->
        with(receiver = FiscalPrinterModule) {
            FiscalReceiptPrinterUseCase(generalPopupHandler = instance(),
                printerFactory = instance(),
                getFiscalReceiptUseCase = instance())
        }
    }
    bind<RegisterPushTokenUseCase>() with factory { _: Any ->
        with(receiver = CoreNotificationModule) {
            registerPushTokenUseCase(pushNotificationRepository = instance())
        }
    }
    bind<ReceiptResultNavigator>() with provider {
        OmvContractReceiptModule.navigator()
    }
    bind<PaywayPrinterWrapper>() with provider {
        with(receiver = FiscalPrinterModule) {
            PaywayPrinterWrapper(
                getFiscalReceiptUseCase = instance(),
                rxBus = instance()
            )
        }
    }
    // Singleton, so it keeps the printer factory resolved on first use for its whole lifetime.
    bind<PaywayPrinting>() with singleton {
        with(receiver = FiscalPrinterModule) {
            PaywayPrinting(printerFactory = instance())
        }
    }
    bind<ProfileScreenPresenter>() with provider {
        with(receiver = ProfileModule) {
            ProfileScreenPresenter(popupHandler = instance(),
                profileDetailsUseCase = instance(),
                generalPopupHandler = instance(),
                navigatorDelegate = instance(),
                generalConfig = instance())
        }
    }
    bind<EarnPointsUseCase>() with factory { _: Any ->
        with(receiver = MenuModule) {
            earnPointsUseCase(
                getClientReferencesUseCase = instance(),
                getDeliveryAddressUseCase = instance(),
                clientDataController = instance()
            )
        }
    }
    bind<ProfileConfig>() with factory { _: Any ->
        with(receiver = MenuConfigModule) {
            MenuConfigModule.profileConfig(sharedPreferencesManager = instance())
        }
    }
    bind<ProfileDetailsUseCase>() with factory { _: Any ->
        with(receiver = ProfileModule) {
            ProfileDetailsUseCase(
                customerDataController = instance(),
                profileConfig = instance(),
                generalConfig = instance(),
                defaultProfileAttributesFilter = instance(),
                omvProfileAttributesFilter = instance(),
                loyaltyPointsRepository = instance(),
                localPreferences = instance()
            )
        }
    }
    // ActivateAccountPinViewState is bound twice without overrides. Kodein keys a binding by type,
    // tag and argument type, so this Any-argument factory and the provider below are separate
    // entries. Callers going through this factory get a default-constructed state.
    bind<ActivateAccountPinViewState>() with factory { _: Any ->
        ActivateAccountPinViewState()
    }
    // This is resolved through the plain provider key, not the factory above. Every retrieval
    // builds a new state with isViewTotallyClickable set to false.
    bind<ActivateAccountPinViewState>() with provider {
        ActivateAccountPinViewState(isViewTotallyClickable = false)
    }
    bind<TransactionRepository>() with provider {
        with(receiver = TransactionsModule) {
            // The local source is taken from the "localTransactionsDataSource" tag. The object is
            // bound under TransactionRepository.
            TransactionsRepository(localDataSource = instance(tag = "localTransactionsDataSource"),
                remoteTransactionsDataSource = instance(),
                remoteOfferDataSource = instance(),
                remoteCampaignDataSource = instance(),
                locationRepository = instance(),
                offerRepository = instance(),
                campaignRepository = instance())
        }
    }
    // Singleton, so one transaction API service is shared by all consumers.
    bind<TransactionApiService>() with singleton {
        with(receiver = TransactionsModule) {
            remoteTransactionsDataSource()
        }
    }
    bind<ReceiptListDataController>() with factory { _: Any ->
        with(receiver = OmvReceiptContract) {
            listDataController()
        }
    }
    bind<RewardListDataController>() with factory { _: Any ->
        with(receiver = OmvRewardListContract) {
            listDataController()
        }
    }
    bind<GameListDataController>() with provider {
        with(receiver = OmvGameContract) {
            listDataController()
        }
    }
    bind<RewardWalletListDataController>() with provider {
        with(receiver = OmvContractModule.RewardWallet) {
            listDataController()
        }
    }
    // The tab hosts differ only in the tag of their host id: parent here, then home, rewards,
    // finance and profile below. All share the standard tab host factory.
    bind<TabHost<MenuItemTag, *>>() with provider {
        with(receiver = OmvTabsModule) {
            tabHost(standardTabHostFactory = instance(), standardTabHostId = instance(tag = "standardOmvTabHostParent"))
        }
    }
    bind<HomeTabHost>() with factory { _: Any ->
        with(receiver = OmvTabsModule) {
            homeTabHost(standardTabHostFactory = instance(), standardTabHostId = instance(tag = "standardOmvTabHostHome"))
        }
    }
    bind<RewardsTabHost>() with factory { _: Any ->
        with(receiver = OmvTabsModule) {
            rewardsTabHost(standardTabHostFactory = instance(), standardTabHostId = instance(tag = "standardOmvTabHostRewards"))
        }
    }
    bind<FinanceTabHost>() with factory { _: Any ->
        with(receiver = OmvTabsModule) {
            financeTabHost(standardTabHostFactory = instance(), standardTabHostId = instance(tag = "standardOmvTabHostFinance"))
        }
    }
    bind<ProfileTabHost>() with factory { _: Any ->
        with(receiver = OmvTabsModule) {
            profileTabHost(standardTabHostFactory = instance(), standardTabHostId = instance(tag = "standardOmvTabHostProfile"))
        }
    }
    // New preferences per call, built over the preferences manager and Gson.
    bind<AppPreferences>() with factory { _: Any ->
        with(receiver = OmvPreferencesModule) {
            OmvPreferencesModule.omvAppPreferences(preferencesManager = instance(), gson = instance())
        }
    }
    bind<CohClusterService>() with factory { _: Any ->
        with(receiver = CohClusteringModule) {
            mobofferCohClusteringService()
        }
    }
    bind<UserAuthenticatedEventHandlerBus>() with factory { _: Any ->
        with(receiver = OmvContactModule) {
            userAuthenticatedEventHandlerBus()
        }
    }
    // The default AuthenticationRepositoryImpl is built first and passed in as defaultRepository.
    // The bound object is the OMV authentication wrapper, not the default.
    bind<AuthenticationRepository>() with factory { _: Any ->
        val repository = AuthenticationRepositoryImpl(util = instance())
        with(receiver = OmvApiServiceModule) {
            omvAuthenticationRepository(omvGeneralConfig = instance(), defaultRepository = repository)
        }
    }
    bind<MobofferConfig>() with factory { _: Any ->
        with(receiver = OmvConfigModule.MobofferConfigModule) {
            mobofferConfig()
        }
    }
    bind<OmvGameContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvGameModule) {
            presenter()
        }
    }
    bind<OmvGameContract.View>() with factory { _: Any ->
        with(receiver = OmvGameModule) {
            fragment()
        }
    }
    bind<PollsRepository>() with factory { _: Any ->
        with(receiver = OmvPollsModule) {
            pollsRepository(apiService = instance())
        }
    }
    bind<CmsContract.Presenter>() with factory { _: Any ->
        with(receiver = CmsModule) {
            presenter()
        }
    }
    bind<CmsRepository>() with factory { _: Any ->
        with(receiver = CmsModule) {
            cmsRepository(apiService = instance())
        }
    }
    bind<OmvRegistrationContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvRegistrationModule) {
            presenter()
        }
    }
    bind<OmvRegistrationContract.View>() with factory { _: Any ->
        with(receiver = OmvRegistrationModule) {
            fragment()
        }
    }
    bind<OmvNotificationsContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvNotificationsModule) {
            presenter()
        }
    }
    bind<OmvNotificationsContract.View>() with factory { _: Any ->
        with(receiver = OmvNotificationsModule) {
            fragment()
        }
    }
    bind<OmvFaqContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvFaqModule) {
            presenter()
        }
    }
    bind<OmvFaqContract.View>() with factory { _: Any ->
        with(receiver = OmvFaqModule) {
            fragment()
        }
    }
    bind<OmvContactContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvContactModule) {
            presenter()
        }
    }
    bind<OmvContactContract.View>() with factory { _: Any ->
        with(receiver = OmvContactModule) {
            fragment()
        }
    }
    // The message board bindings from here on override the defaults. The view is additionally
    // tagged "messageBoard".
    bind<MessageBoardContract.Presenter>(overrides = true) with factory { _: Any ->
        with(receiver = OmvMessageBoardModule) {
            presenter()
        }
    }
    bind<MessageBoardContract.View>(tag = "messageBoard", overrides = true) with factory { _: Any ->
        with(receiver = OmvMessageBoardModule) {
            fragment()
        }
    }
    bind<MessageBoardContract.Navigator>(overrides = true) with provider {
        with(receiver = OmvMessageBoardModule) {
            navigator(navigatorDelegate = instance())
        }
    }
    bind<MessageBoardContract.UseCase>(overrides = true) with factory { _: Any ->
        with(receiver = OmvMessageBoardModule) {
            useCase(repository = instance())
        }
    }
    bind<MessageBoardContract.Repository>(overrides = true) with factory { _: Any ->
        with(receiver = OmvMessageBoardModule) {
            repository()
        }
    }
    bind<OmvDonationsContract.Presenter>(overrides = true) with factory { _: Any ->
        with(receiver = OmvDonationsModule) {
            presenter()
        }
    }
    bind<OmvDonationsContract.Navigator>(overrides = true) with provider {
        with(receiver = OmvDonationsModule) {
            navigator(navigatorDelegate = instance())
        }
    }
    // The donations view is tagged "DONATIONS_TAG". Because it is a provider, each retrieval
    // builds a new fragment.
    bind<OmvDonationsContract.View>(tag = "DONATIONS_TAG", overrides = true) with provider {
        with(receiver = OmvDonationsModule) {
            fragment()
        }
    }
    // The tag constant DELIVERY_ADRESS is used as spelled. This binding replaces the basket's
    // default delivery address view.
    bind<BasketContract.DeliveryAddressView>(tag = BasketContract.DELIVERY_ADRESS, overrides = true) with provider {
        with(receiver = OmvDeliveryAddressForBasketModule) {
            deliveryAddressView()
        }
    }
    bind<BasketContract.Navigator>(overrides = true) with provider {
        with(receiver = BasketModule) {
            navigator(navigatorDelegate = instance())
        }
    }
    bind<BasketContract.Presenter>(overrides = true) with provider {
        with(receiver = BasketModule) {
            presenter()
        }
    }
    bind<BasketContract.View>() with provider {
        with(receiver = BasketModule) {
            fragment()
        }
    }
    bind<OmvSurveyContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvSurveyModule) {
            presenter()
        }
    }
    bind<OmvSurveyContract.View>() with factory { _: Any ->
        with(receiver = OmvSurveyModule) {
            fragment()
        }
    }
    bind<OmvCouponContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvCouponModule) {
            presenter()
        }
    }
    bind<OmvCouponContract.View>() with factory { _: Any ->
        with(receiver = OmvCouponModule) {
            fragment()
        }
    }
    bind<OmvReferralContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvReferralModule) {
            presenter()
        }
    }
    bind<OmvReferralContract.View>() with factory { _: Any ->
        with(receiver = OmvReferralModule) {
            fragment()
        }
    }
    // In the blocks below, views are providers and presenters are Any-argument factories. Both
    // yield new objects, but they sit under different binding keys.
    bind<OmvOnboardingContract.View>() with provider {
        with(receiver = OmvOnboardingModule) {
            fragment()
        }
    }
    bind<OmvOnboardingContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvOnboardingModule) {
            presenter()
        }
    }
    bind<OmvCardScannerContract.View>() with provider {
        with(receiver = OmvCardScannerModule) {
            fragment()
        }
    }
    bind<OmvCardScannerContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvCardScannerModule) {
            presenter()
        }
    }
    bind<OmvTermsContract.View>() with provider {
        with(receiver = OmvTermsModule) {
            fragment()
        }
    }
    bind<OmvTermsContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvTermsModule) {
            presenter()
        }
    }
    bind<OmvPaymentContract.View>() with provider {
        with(receiver = OmvPaymentModule) {
            fragment()
        }
    }
    bind<OmvPaymentContract.Presenter>() with factory { _: Any ->
        with(receiver = OmvPaymentModule) {
            presenter()
        }
    }
}
