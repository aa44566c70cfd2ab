package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.createpayment.PaymentContract
import com.talronor.clm.mobileapp.redemption.reward.domain.RewardSearchComponentModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

// Bindings under "DONATIONS_TAG" are the donation variants of the untagged ones.
val redemptionDependency: Kodein.Builder.() -> Unit = {
    bind<ShoppingBasketLine>() with factory { parameters: ComponentParameters -> ShoppingBasketLine(parameters) }
    bind<ShoppingBasketLine>("DONATIONS_TAG") with factory { parameters: ComponentParameters -> ShoppingBasketLine(parameters, donation = true) }
    bind<ShoppingBasket>() with factory { parameters: ComponentParameters -> ShoppingBasket(parameters) }
    bind<ShoppingBasket>("DONATIONS_TAG") with factory { parameters: ComponentParameters -> ShoppingBasket(parameters, donation = true) }
    bind<ShoppingBasketDiff>() with factory { parameters: ComponentParameters ->
        ShoppingBasketDiffImpl(
            instance(),
            instance(),
            parameters
        )
    }
    bind<ShoppingBasketDiff>("DONATIONS_TAG") with factory { parameters: ComponentParameters ->
        ShoppingBasketDiffImpl(
            instance(),
            instance(),
            parameters,
            donation = true
        )
    }
    bind<BasketModelFacade>() with factory { parameters: ComponentParameters -> BasketModelFacadeImpl(instance(), instance(), parameters) }
    bind<ShoppingBasketModel>() with factory { parameters: ComponentParameters ->
        ShoppingBasketModelImpl(
            instance(),
            instance(),
            instance(),
            parameters
        )
    }
    bind<ShoppingBasketModel>("DONATIONS_TAG") with factory { parameters: ComponentParameters ->
        ShoppingBasketModelImpl(
            instance(),
            instance(),
            instance(),
            parameters,
            donations = true
        )
    }
    bind<BasketModelFacade>("DONATIONS_TAG") with factory { parameters: ComponentParameters -> BasketModelFacadeImpl(instance(), instance(), parameters, true) }
    bind<BasketInteractor>() with factory { parameters: ComponentParameters ->
        BasketInteractorImpl(
            instance(),
            instance(),
            instance(BasketContract.DELIVERY_ADRESS),
            parameters
        )
    }
    bind<BasketInteractor>("DONATIONS_TAG") with factory { parameters: ComponentParameters ->
        BasketInteractorImpl(
            instance(),
            instance(),
            instance(BasketContract.DELIVERY_ADRESS),
            parameters,
            true
        )
    }
    bind<AddressesInteractor>() with factory { parameters: ComponentParameters -> AddressesInteractorImpl(instance(), instance(), parameters) }
    bind<BasketErrorResolver>() with factory { parameters: ComponentParameters ->
        BasketErrorResolverImpl(
            instance(),
            parameters
        )
    }

    bind<PointCategoryTemplateEntityMapper>() with provider { PointCategoryTemplateEntityMapperImpl() }
    bind<OfferEntityMapper>() with provider { OfferEntityMapperImpl() }

    bind<RewardComponentModel>() with factory { parameters: ComponentParameters ->
        RewardComponentModelImpl(
            instance(),
            instance(),
            instance(),
            parameters
        )
    }
    bind<DomainComponentModel>() with factory { parameters: ComponentParameters ->
        DomainComponentModelImpl(
            instance(),
            instance(),
            instance(),
            parameters,
            instance(),
            instance()
        )
    }

    bind<RewardDefinitionEntityMapper>() with provider { RewardDefinitionEntityMapperImpl() }
    bind<RewardPriceEntityMapper>() with provider { RewardPriceEntityMapperImpl() }
    bind<RedemptionMenu>() with provider { RedemptionMenuImpl(resources = instance(), messageHub = instance()) }
    bind<RedemptionListener>() with provider { RedemptionListenerImpl(instance()) }
    bind<BasketLinesConsumer>() with provider { BasketLinesConsumerImpl(instance(), instance(), instance(), instance()) }
    bind<BasketLinesConsumer>("DONATIONS_TAG") with provider { BasketLinesConsumerImpl(instance(), instance(), instance(), instance(), true) }

    bind<RewardsDonationsComponentModel>("DONATIONS_TAG") with factory { parameters: ComponentParameters ->
        RewardsDonationsComponentModelImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            parameters
        )
    }
    bind<ProductQuantityChangedHelper>("DONATIONS_TAG") with factory { parameters: ComponentParameters -> ProductQuantityChangedHelperImpl(instance(), instance(), parameters, true) }
    bind<ProductQuantityChangedHelper>() with factory { parameters: ComponentParameters -> ProductQuantityChangedHelperImpl(instance(), instance(), parameters) }
    bind<BasketQuantityChangedHelper>() with factory { parameters: ComponentParameters -> BasketQuantityChangedHelperImpl(instance(), instance(), instance(), parameters) }

    bind<ProductButtonDisplayChanged>() with provider {
        // This anonymous implementation lets any lookup of ProductButtonDisplayChanged resolve
        // without a concrete class. The provider creates a new object per lookup, but none of them
        // hold state.
        object : ProductButtonDisplayChanged {
            /**
             * The body is empty, so calling inject() on this binding has no effect.
             */
            override fun inject() {
            }
        }
    }
    bind<PaymentButtonDisplayChanged>() with provider {
        // This anonymous implementation lets any lookup of PaymentButtonDisplayChanged resolve
        // without a concrete class. It is stateless, so getting a new object per lookup changes
        // nothing.
        object : PaymentButtonDisplayChanged {
            /**
             * The body is empty, so calling inject() on this binding has no effect.
             */
            override fun inject() {
            }
        }
    }

    bind<RewardsDomainsComponentModel>() with factory { parameters: ComponentParameters ->
        RewardsDomainsComponentModelImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            parameters.parameter,
            instance(),
            instance()
        )
    }
    bind<RewardsOwnListComponentModel>() with factory { parameters: ComponentParameters ->
        RewardsOwnListComponentModelImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(RewardSearchComponentModel.COMPONENT_TAG),
            parameters.parameter,
            instance(),
            instance()
        )
    }
    bind<ShoppingCartAnalyzer>() with factory { parameters: ComponentParameters -> ShoppingCartAnalyzerImpl(messageHub = instance(), parameters = parameters) }
    bind<ErrorResolver>() with factory { parameters: ComponentParameters ->
        ErrorResolverImpl(
            instance(),
            parameters
        )
    }
    bind<PaymentMethodConsumer>() with factory { parameters: ComponentParameters -> PaymentMethodConsumerImpl(instance(), parameters) }
    bind<SelectedAddressConsumer>() with factory { parameters: ComponentParameters -> SelectedAddressConsumerImpl(instance(), parameters) }
    bind<CellPhoneField>() with factory { parameters: ComponentParameters -> CellPhoneFieldImpl(parameters) }
    bind<DeliveryCellPhoneFieldValidation>() with factory { parameters: ComponentParameters -> DeliveryCellPhoneFieldValidationImpl(instance(), instance(), parameters) }

    bind<AddressesListDataChangedHelper>() with provider { AddressesListDataChangedHelperImpl() }
    bind<PaymentButtonEnable>() with provider { PaymentButtonEnableFacadeImpl(instance()) }

    bind<DeliveryField>(BasketContract.DELIVERY_ADRESS) with provider { DeliveryFieldImpl(instance()) }
    bind<DeliveryAddressFieldValidation>(BasketContract.DELIVERY_ADRESS) with provider { DeliveryAddressFieldValidationImpl(instance(), instance()) }
    bind<InvoiceField>(BasketContract.INVOICE_ADDRESS) with provider { InvoiceFieldImpl(instance()) }
    bind<InvoiceAddressFieldValidation>(BasketContract.INVOICE_ADDRESS) with provider { InvoiceAddressFieldValidationImpl(instance(), instance()) }

    bind<UniqueIdGenerator>() with provider { UniqueIdGeneratorImpl() }
    bind<StringResolverImpl>() with provider { StringResolverImpl() }

    bind<RewardSearchComponentModel>(RewardSearchComponentModel.COMPONENT_TAG) with provider {
        // A new object is built on every untagged-constructor lookup under COMPONENT_TAG, because
        // this is a provider. The singleton PagedListComponentModel under the same tag keeps the
        // searchModel of whichever instance it resolves first. Every later lookup, including the
        // one each RewardsOwnListComponentModel factory call makes, gets a separate object. That
        // object's searchModel is not the one held by that singleton.
        RewardSearchComponentModelImpl(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
    bind<RewardSearchComponentModel>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with provider {
        // This is the donation variant, selected by the trailing true. It is also a provider, so
        // the singleton PagedListComponentModel under COMPONENT_TAG_DONATIONS holds the
        // donationsModel of only the first instance it resolves, not of later ones. It stays apart
        // from the RewardSearchComponentModelImpl factory under the same tag because Kodein keys
        // bindings by type and tag together. Asking for the interface type reaches this binding;
        // asking for the Impl type with ComponentParameters reaches the factory.
        RewardSearchComponentModelImpl(
            instance(),
            instance(),
            instance(),
            instance(),
            true
        )
    }
    bind<MessageHandler>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with provider { MessageHandlerImpl(instance(), instance()) }
    bind<RewardSearchComponentModelImpl>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with factory { parameters: ComponentParameters ->
        RewardSearchComponentModelImpl(
            instance(),
            instance(),
            instance(),
            parameters,
            instance(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS)
        )
    }
    bind<MessageHandler>(RewardSearchComponentModel.COMPONENT_TAG) with provider { MessageHandlerImpl(instance(), instance()) }
    bind<RewardSearchComponentModelImpl>(RewardSearchComponentModel.COMPONENT_TAG) with factory { parameters: ComponentParameters ->
        RewardSearchComponentModelImpl(
            instance(),
            instance(),
            instance(),
            parameters,
            instance(RewardSearchComponentModel.COMPONENT_TAG)
        )
    }

    bind<UsedCouponsConsumer>(BasketContract.UPDATE_COUPONS_FORCED) with provider { UsedCouponsConsumerImpl(instance(), instance()) }
    bind<CustomerInteractor>(BasketContract.UPDATE_CUSTOMER_FORCED) with provider { CustomerInteractorImpl(instance(), instance(), instance(), instance(), instance()) }
    bind<UsedBalancesConsumer>(BasketContract.UPDATE_BALANCES_FORCED) with provider { UsedBalancesConsumerImpl(instance()) }
    bind<PaymentMethodModelImpl>(BasketContract.UPDATE_PAYMENT_TAG) with provider {
        // This is bound under the concrete PaymentMethodModelImpl type, not an interface. A lookup
        // must name PaymentMethodModelImpl together with UPDATE_PAYMENT_TAG to resolve it. Each
        // lookup builds a new instance.
        PaymentMethodModelImpl(
            instance(),
            instance(),
            instance()
        )
    }

    bind<CouponInteractor>() with provider { CouponInteractorImpl(instance(), instance(), instance(), instance()) }
    bind<BalancesInteractor>() with provider { BalancesInteractorImpl(instance(), instance(), instance(), instance()) }
    bind<LocalDateTokenInteractor>(RewardSearchComponentModel.COMPONENT_TAG) with provider { LocalDateTokenInteractorImpl(instance(), instance()) }
    bind<OptionsInteractor>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with provider { OptionsInteractorImpl(instance(), instance()) }

    bind<RedemptionFacadeImpl>() with singleton { RedemptionFacadeImpl(instance()) }
    bind<RedemptionFacade>().inSet() with singleton { instance<RedemptionFacadeImpl>() }
    bind<RedemptionInteractorImpl>() with singleton { RedemptionInteractorImpl(instance(), instance(), instance(), instance()) }
    bind<RedemptionInteractor>().inSet() with singleton { instance<RedemptionInteractorImpl>() }
    bind<RootCoordinatorImpl>() with singleton { RootCoordinatorImpl(instance(), instance(), instance(), instance()) }
    bind<RootCoordinator>().inSet() with singleton { instance<RootCoordinatorImpl>() }
    bind<RedemptionFlowRouterFactoryImpl>() with singleton { RedemptionFlowRouterFactoryImpl() }
    bind<RedemptionFlowRouterFactory>().inSet() with singleton { instance<RedemptionFlowRouterFactoryImpl>() }
    bind<RedemptionRouterImpl>() with singleton { RedemptionRouterImpl(instance(), instance()) }
    bind<RedemptionRouter>().inSet() with singleton { instance<RedemptionRouterImpl>() }
    bind<UpdateForcedInteractorImpl>() with singleton { UpdateForcedInteractorImpl(instance(), instance(), instance()) }
    bind<UpdateForcedInteractor>().inSet() with singleton { instance<UpdateForcedInteractorImpl>() }
    bind<UpdateTargetBalanceImpl>() with singleton {
        // The Impl is bound as a singleton under its concrete type, and the set entry below
        // returns that same object. Set members and direct lookups of UpdateTargetBalanceImpl
        // therefore share one instance and its state. The other Impl and inSet pairs above follow
        // the same rule. The UpdateForcedInteractor under UPDATE_TRANSACTION_FORCED is a separate
        // provider, though. It builds a fresh UpdateForcedInteractorImpl on each lookup and never
        // returns the singleton held in the set.
        UpdateTargetBalanceImpl(
            instance(),
            instance(),
            instance()
        )
    }
    bind<UpdateTargetBalance>().inSet() with singleton { instance<UpdateTargetBalanceImpl>() }

    bind<RedemptionDispatcher>() with provider { RedemptionDispatcherImpl(instance()) }

    bind<PagedListComponentModel<PointCategoryTemplateEntity>>(RewardSearchComponentModel.COMPONENT_TAG) with singleton { instance<RewardSearchComponentModel>(RewardSearchComponentModel.COMPONENT_TAG).searchModel }
    bind<PagedListComponentModel<AvailableDonationEntity>>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS) with singleton { instance<RewardSearchComponentModel>(RewardSearchComponentModel.COMPONENT_TAG_DONATIONS).donationsModel }

    bind<BasketPaymentSelectPaymentMethodErrorMapper>() with provider { BasketPaymentSelectPaymentMethodErrorMapperImpl() }

    bind<PaymentCreate>(BasketContract.PAYMENT_CREATE) with factory { parameters: ComponentParameters ->
        PaymentCreateImpl(
            instance(),
            instance(),
            parameters
        )
    }
    bind<BasketPaymentSelectPaymentMethod>(BasketContract.SELECT_PAYMENT_METHOD) with provider { BasketPaymentSelectPaymentMethodImpl(instance()) }
    bind<UpdateForcedInteractor>(BasketContract.UPDATE_TRANSACTION_FORCED) with provider { UpdateForcedInteractorImpl(instance(), instance(), instance()) }

    bind<BasketPaymentCreateInteractor>() with factory { parameters: ComponentParameters ->
        BasketPaymentCreateInteractorImpl(
            instance(),
            instance(),
            parameters
        )
    }
    bind<BasketPaymentInteractor>(BasketContract.BASKET_PAYMENT_GET) with factory { parameters: ComponentParameters ->
        BasketPaymentInteractorImpl(
            instance(),
            parameters
        )
    }
    bind<BasketPaymentCheckStatusInteractor>(BasketContract.BASKET_PAYMENT_STATUS) with factory { parameters: ComponentParameters ->
        BasketPaymentCheckStatusInteractorImpl(
            instance(),
            parameters
        )
    }
    bind<CreatePaymentLoader>(PaymentContract.TAG) with factory { parameters: ComponentParameters ->
        CreatePaymentLoaderImpl(
            instance(),
            parameters
        )
    }

    bind<BasketPaymentSelectPaymentMethodInteractor>() with factory { parameters: ComponentParameters ->
        BasketPaymentSelectPaymentMethodInteractorImpl(
            instance(),
            instance(),
            parameters
        )
    }
    bind<BasketPaymentSelectPaymentMethodFacade>() with factory { parameters: ComponentParameters ->
        BasketPaymentSelectPaymentMethodFacadeImpl(
            instance(),
            parameters
        )
    }
    bind<BasketPaymentFacade>() with factory { parameters: ComponentParameters ->
        BasketPaymentFacadeImpl(
            instance(),
            parameters
        )
    }
    bind<StatusAdapter>() with factory { parameters: ComponentParameters -> StatusAdapterImpl(instance(), parameters) }
    bind<DeliveryAdressHelper>() with factory { parameters: ComponentParameters -> DeliveryAdressHelperImpl(instance(), parameters) }
}
