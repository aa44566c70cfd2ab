package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.presentation.settings.SettingsContract
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

val enterPriseDependency: Kodein.Builder.() -> Unit = {

    bind<RestInterface>() with singleton { EnterpriseModuleRestInterface(instance()) }

    bind<Api>() with singleton { instance<RestInterface>().getRestApi(Api::class.java) }

    bind<RestConfiguration>(overrides = true) with instance(RestConfiguration("https://loyalty-api.example/", apiServer = "b2c"))

    bind<CouponRepository>(overrides = true) with singleton { CouponRepositoryImpl(instance(), instance(tag = "couponUrl")) }

    constant(tag = "couponUrl") with "http://203.0.113.10:8830/coupons/coupons/"

    // BASKET

    bind<BasketPresenter>(overrides = true) with provider { BasketPresenterImpl(instance(), instance<CouponRepository>(), instance<OperationFacade>(), instance<BasketUtil>(), instance<Gson>(), instance<BasketState>(), instance(), instance<Api>()) }

    bind<BasketInteractor>(overrides = true) with provider { BasketInteractorImpl(instance(), instance<OperationFacade>()) }

    bind<BasketCacheInteractor>(overrides = true) with provider { BasketCacheInteractorImpl(instance()) }

    bind<DeliveryAddressListPresenter>(BasketContract.DELIVERY_ADRESS, overrides = true) with provider { DeliveryAddressListPresenterImpl(instance(), instance<BasketState>()) }

    bind<DeliveryAddressListPresenter>() with singleton { DeliveryAddressListPresenterImpl(instance(), instance<BasketState>()) }

    bind<DeliveryAddressPresenter>(BasketContract.DELIVERY_ADRESS, overrides = true) with singleton { DeliveryAddressPresenterImpl(instance(), instance<BasketState>()) }

    bind<InvoiceAddressPresenter>(BasketContract.INVOICE_ADDRESS, overrides = true) with provider { InvoiceAddressPresenterImpl(instance(), instance<BasketState>()) }

    bind<InvoiceAddressPresenter>(BasketContract.INVOICE_ADDRESS, overrides = true) with singleton { InvoiceAddressPresenterImpl(instance(), instance<BasketState>()) }

    bind<CheckoutPresenter>(overrides = true) with provider { CheckoutPresenterImpl(instance<Context>(), instance<RedemptionUtils>(), instance<BasketState>(), instance<CheckoutUtils>(), instance(), instance()) }

    bind<CheckoutUtils>() with factory { array: Array<out Any> -> CheckoutUtils(array[0] as BasketItem, instance(), instance(), instance(), instance()) }

    bind<PaymentsPresenter>(overrides = true) with provider { PaymentsPresenterImpl(instance<BasketCacheInteractor>(), instance<BasketState>(), instance<CheckoutUtils>(), instance<BasketUtil>()) }

    bind<ConfirmationPresenter>(overrides = true) with singleton { ConfirmationPresenterImpl(instance<BasketCacheInteractor>(), instance<BasketState>(), instance<RedemptionUtils>(), instance<CurrencyUtil>(), instance<Context>()) }

    bind<BasketUtil>(overrides = true) with provider { BasketUtil(instance<CurrencyUtil>(), instance<Context>(), instance<RedemptionUtils>(), instance<PriceBasicUtil>()) }

    bind<FinalPriceInteractor>(overrides = true) with provider { FinalPriceInteractor() }

    bind<BasketState>(overrides = true) with provider { BasketStateImpl() }

    bind<GoogleAuthHelper>("googleLogin", overrides = true) with provider { GoogleAuthHelper(instance<Activity>(), instance()) }

    bind<GoogleAuthHelper>("googleConnect", overrides = true) with provider { GoogleAuthHelper(instance<Activity>(), instance()) }

    bind<GoogleAuthHelper>("googleDisconnect", overrides = true) with provider { GoogleAuthHelper(instance<Activity>(), instance()) }

    bind<GoogleAuthHelper>("googleEnroll", overrides = true) with provider { GoogleAuthHelper(instance<Activity>(), instance()) }

    bind<FacebookAuthHelper>("facebookLogin", overrides = true) with provider { FacebookAuthHelper(instance<Fragment>(), instance()) }

    bind<FacebookAuthHelper>("facebookConnect", overrides = true) with provider { FacebookAuthHelper(instance<Fragment>(), instance()) }

    bind<FacebookAuthHelper>("facebookDisconnect", overrides = true) with provider { FacebookAuthHelper(instance<Fragment>(), instance()) }

    bind<FacebookAuthHelper>("facebookEnroll", overrides = true) with provider { FacebookAuthHelper(instance<Activity>(), instance()) }

    bind<TwitterAuthHelper>("twitterEnroll", overrides = true) with provider { TwitterAuthHelper(instance<Fragment>(), instance()) }

    bind<TwitterAuthHelper>("twitterLogin", overrides = true) with provider { TwitterAuthHelper(instance<Fragment>(), instance()) }

    bind<TwitterAuthHelper>("twitterConnect", overrides = true) with provider { TwitterAuthHelper(instance<Fragment>(), instance()) }

    bind<TwitterAuthHelper>("twitterDisconnect", overrides = true) with provider { TwitterAuthHelper(instance<Activity>(), instance()) }

    bind<SocialAuthInteractor>(overrides = true) with singleton { SocialAuthInteractorImpl(instance(), instance(), instance()) }

    bind<Set<SocialAuthHelper>>(tag = "allSocial", overrides = true) with provider {
        setOf(
                instance(tag = "googleEnroll"),
                instance(tag = "facebookEnroll"),
                instance(tag = "twitterEnroll"))
    }

    // LOCATION

    bind<LocationInteractor>(overrides = true) with provider { LocationInteractorImpl(instance<LocationListApi>(), instance<DistanceUtil>(), instance<LocationFacade>(), instance<LocationFilterFacade>(), instance<OperationFacade>()) }

    bind<LocationOfferInteractor>(overrides = true) with provider { LocationOfferInteractorImpl(instance<LocationListApi>(), instance<LocationFacade>(), instance<OperationFacade>()) }

    bind<PartnerWithOffersInteractor>(LocationContract.COMPLETABLE_LOCATION_PARTNER, overrides = true) with provider { PartnerWithOffersInteractorImpl(instance<LocationListApi>(), instance<OperationFacade>()) }

    bind<PartnerWithOffersInteractor>(LocationContract.COMPLETABLE_LOCATION_OFFER, overrides = true) with provider { PartnerWithOffersInteractorImpl(instance<LocationListApi>(), instance<OperationFacade>()) }

    // MEMBER

    bind<UpdateMemberIdentifiersUseCase>(MemberContract.UPDATE_IDENTIFIERS_FORCED, overrides = true) with provider { UpdateMemberIdentifiersUseCase(instance<MemberFacade>(), instance<OperationFacade>(), instance<AccessTokenStorage>(), instance<MemberDataUtil>(), instance<ProfileContract.ProfileView>()) }

    // MESSAGE BOARD

    bind<EditCustomerUseCase>(MessageBoardContract.EDIT_CUSTOMER, overrides = true) with provider { EditCustomerUseCase(instance<MessageBoardFacade>(), instance<OperationFacade>()) }

    // BASKET (Redemption)

    bind<BalancesUseCase>(BasketContract.UPDATE_COUPONS_FORCED, overrides = true) with provider { BalancesUseCase(instance<BasketState>(), instance<MemberFacade>(), instance<BasketFacade>(), instance<OperationFacade>()) }

    bind<CustomerUseCase>(BasketContract.UPDATE_CUSTOMER_FORCED, overrides = true) with provider { CustomerUseCase(instance<MemberFacade>(), instance<OperationFacade>()) }

    bind<UpdateBalancesForcedUseCase>(BasketContract.UPDATE_BALANCES_FORCED, overrides = true) with provider { UpdateBalancesForcedUseCase(instance<MemberFacade>(), instance<OperationFacade>()) }

    bind<SocialAuthUseCase>(overrides = true) with provider { SocialAuthUseCase(instance<SocialAuthInteractor>(), instance<SocialAuthApi>(), instance<OperationFacade>()) }

    bind<SocialAuthUseCase>(EnrollContract.SOCIAL_ENROLL, overrides = true) with factory { socialAuthHelper: SocialAuthHelper -> SocialAuthUseCase(instance<SocialAuthInteractor>(), instance<SocialAuthApi>(), instance<OperationFacade>(), socialAuthHelper) }

    bind<ActivityUseCase>(overrides = true) with provider { ActivityUseCase(instance<MemberFacade>(), instance<OperationFacade>()) }

    bind<BalanceListUseCase>(overrides = true) with provider { BalanceListUseCase(instance<MemberFacade>(), instance<OperationFacade>()) }

    bind<LocationsFacade>(overrides = true) with provider { LocationsFacadeImpl(
            instance<PartnerWithOffersDao>(),
            instance<OfferDao>(),
            instance<OfferDetailDao>(),
            instance<OperationFacade>()) }

    bind<PartnerAttributesUseCase>(LocationContract.GET_PARTNER_ATTRIBUTE_LOCATION, overrides = true) with provider { PartnerAttributesUseCase(instance<LocationsFacade>()) }

    bind<MenuUseCase>(overrides = true) with provider { MenuUseCase(instance<SocialAuthUseCase>()) }

    bind<ProfileEditUseCase>(overrides = true) with provider { ProfileEditUseCase(instance<MemberFacade>(), instance<OperationFacade>()) }

    bind<MenuUseCase>(MenuContract.MORE_MENU_HEADER, overrides = true) with provider { MenuUseCase(instance<SocialAuthUseCase>()) }

    bind<GetSettingsUseCase>(overrides = true) with provider { GetSettingsUseCase(instance<SystemEntityUseCase>()) }

    bind<SendDevicePermissionUseCase>(SettingsContract.SEND_PERMISSION, overrides = true) with factory { pushPermission: PushPermissions -> SendDevicePermissionUseCase(pushPermission, instance<OperationFacade>()) }

    bind<UpdateBalanceForcedUseCase>(MemberContract.UPDATE_BALANCE_FORCED, overrides = true) with provider { UpdateBalanceForcedUseCase(instance<MemberFacade>(), instance<OperationFacade>()) }

    bind<PointsTransferUseCase>(overrides = true) with provider { PointsTransferUseCase(instance<TransactionFacade>(), instance<OperationFacade>()) }

    bind<GetRewardUseCase>(TransactionContract.TRANSACTION_GET_REWARD, overrides = true) with factory { basketItems: MutableList<BasketItem> -> GetRewardUseCase(instance<TransactionFacade>(), instance<BasketRepository>(), instance<OperationFacade>(), basketItems) }

    bind<RedeemCouponsUseCase>(overrides = true) with factory { basketItems: MutableList<BasketItem> -> RedeemCouponsUseCase(instance<TransactionFacade>(), instance<OperationFacade>(), basketItems) }

    bind<TransactionUseCase>(overrides = true) with provider { TransactionUseCase(instance<TransactionFacade>(), instance<BasketFacade>(), instance<CustomerExtractorFacade>(), instance<OperationFacade>()) }

    bind<UpdatePaymentTagUseCase>(BasketContract.UPDATE_PAYMENT_TAG, overrides = true) with provider { UpdatePaymentTagUseCase(instance<TransactionFacade>(), instance<OperationFacade>()) }

    bind<ConfirmRewardUseCase>(overrides = true) with provider { ConfirmRewardUseCase(instance<TransactionFacade>(), instance<BasketRepository>()) }

    bind<CreatePaymentUseCase>(BasketContract.PAYMENT_CREATE, overrides = true) with factory { basketFacade: BasketFacade -> CreatePaymentUseCase(instance<TransactionFacade>(), instance<OperationFacade>(), basketFacade) }

    bind<SelectPaymentMethodUseCase>(BasketContract.SELECT_PAYMENT_METHOD, overrides = true) with provider { SelectPaymentMethodUseCase(instance<TransactionFacade>(), instance<OperationFacade>()) }

    bind<GetPaymentUseCase>(TransactionContract.PAYMENT_GET, overrides = true) with factory { dev: Boolean -> GetPaymentUseCase(instance<TransactionFacade>(), instance<OperationFacade>(), instance<Api>(), dev) }

    bind<PollStatusUseCase>(TransactionContract.PAYMENT_STATUS, overrides = true) with factory { api: Api -> PollStatusUseCase(instance<TransactionFacade>(), instance<OperationFacade>(), api) }

    bind<UpdateTransactionUseCase>(BasketContract.UPDATE_TRANSACTION_FORCED, overrides = true) with provider { UpdateTransactionUseCase(instance<TransactionFacade>(), instance<OperationFacade>()) }

    bind<LoginPasswordUseCase>(MemberContract.LOGIN, overrides = true) with factory { cardNumber: String -> LoginPasswordUseCase(instance<MemberFacade>(), instance<OperationFacade>(), cardNumber) }

    /**
     * Name (Enroll)
     */
    bind<NameEnrollView>() with factory { tag: String -> NameEnrollFragment() }

    bind<NameEnrollUseCase>() with factory { nameEnrollView: NameEnrollView ->
        NameEnrollUseCase(instance<EnrollmentFacade>(), instance<ErrorParser>(), instance<OperationFacade>(), nameEnrollView)
    }

    /**
     * Personal Data (Enroll)
     */
    bind<PersonalDataView>() with provider { PersonalDataFragment() }

    bind<PersonalDataUseCase>(overrides = true) with factory { personalDataView: PersonalDataView ->
        PersonalDataUseCase(instance<EnrollmentFacade>(), instance<ErrorParser>(), instance<OperationFacade>(), personalDataView)
    }

    /**
     * Address (Enroll)
     */
    bind<AddressView>() with factory { tag: String -> AddressFragment() }

    bind<AddressUseCase>(overrides = true) with factory { addressView: AddressView ->
        AddressUseCase(instance<EnrollmentFacade>(), instance<ErrorParser>(), instance<OperationFacade>(), addressView)
    }

    /**
     * External Identifier (Enroll)
     */
    bind<ExternalIdentifierView>() with factory { tag: String -> ExternalIdentifierFragment() }

    bind<ExternalIdentifierUseCase>(overrides = true) with factory { externalIdentifierView: ExternalIdentifierView ->
        ExternalIdentifierUseCase(instance<EnrollmentFacade>(), instance<ErrorParser>(), instance<OperationFacade>(), externalIdentifierView)
    }

    /**
     * ContentsDewizeFacade (Enroll)
     */
    bind<ContentsDewizeFacade>(overrides = true) with singleton { ContentsDewizeFacadeImpl(instance(), instance<DewizeApi>(), instance<ContentsStorage>(), instance(), instance<DataManager>(), instance<ContentsCoreMapper>()) }

    bind<DewizeApi>(overrides = true) with singleton { DewizeModuleRestInterface(instance()).getRestApi(DewizeApi::class.java) }

    bind<RetryPaymentUseCase>(TransactionContract.PAYMENT_RETRY_CHARGE, overrides = true) with factory { basketFacade: BasketFacade -> RetryPaymentUseCase(instance<TransactionFacade>(), instance<OperationFacade>(), basketFacade) }

    bind<ChargeTransactionUseCase>(TransactionContract.PAYMENT_CHARGE_TRANSACTION, overrides = true) with factory { basketFacade: BasketFacade -> ChargeTransactionUseCase(instance<TransactionFacade>(), instance<OperationFacade>(), basketFacade) }

    bind<UpdatePaymentTagUseCase>(TransactionContract.UPDATE_PAYMENT_TAG, overrides = true) with provider { UpdatePaymentTagUseCase(instance<TransactionFacade>(), instance<OperationFacade>()) }

    bind<GetBasketPaymentUseCase>(BasketContract.BASKET_PAYMENT_GET, overrides = true) with factory { em: EmbeddedPayment -> GetBasketPaymentUseCase(instance<BasketFacade>(), instance<OperationFacade>(), em) }

    bind<BasketPollStatusUseCase>(BasketContract.BASKET_PAYMENT_STATUS, overrides = true) with factory { bP: BasketPayment -> BasketPollStatusUseCase(instance<BasketFacade>(), instance<OperationFacade>(), bP) }

    /**
     * Basket DataSource
     */
    bind<BasketDatSourceImplementation>(overrides = true) with provider { BasketDatSourceImpl(instance()) }

    /**
     * Basket Repository
     */
    bind<BasketRepository>(overrides = true) with factory { dataSource: BasketDatSourceImplementation -> BasketRepositoryImpl(dataSource) }

    bind<Map<String, String>>().inSet() with singleton { mapOf("utm_campaign" to "sample_campaign") }

    bind<Map<String, String>>().inSet() with singleton { mapOf("utm_content" to "advanced_login") }

    bind<Map<String, String>>().inSet() with singleton { mapOf("utm_source" to "connect") }

    bind<Map<String, String>>().inSet() with singleton { mapOf("utm_medium" to "signin1") }
}
