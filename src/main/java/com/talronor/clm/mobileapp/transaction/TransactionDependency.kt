package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.transaction.domain.TransactionSearchComponentModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.inSet
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

/**
 * Factory bindings build a new object for each argument passed, providers build a new object on
 * every lookup, and singletons build one object on first lookup and then reuse it.
 */
val transactionDependency = Kodein.Module {
    bind<TransactionGetTransactionEndpoint>() with factory { path: String -> TransactionGetTransactionEndpoint(instance<ApiEndpointService>(), path) }
    bind<TransactionGetRewardsEndpoint>() with factory { path: String -> TransactionGetRewardsEndpoint(instance<ApiEndpointService>(), path) }
    bind<TransactionGetTransactionsEndpoint>() with factory { path: String -> TransactionGetTransactionsEndpoint(instance<ApiEndpointService>(), path) }
    bind<TransactionDeleteTransactionEndpoint>() with factory { path: String -> TransactionDeleteTransactionEndpoint(instance<ApiEndpointService>(), path) }
    bind<TransactionGetRewardEndpoint>() with factory { path: String -> TransactionGetRewardEndpoint(instance<ApiEndpointService>(), path) }
    bind<TransactionGetAsignableRewardsEndpoint>() with factory { path: String -> TransactionGetAsignableRewardsEndpoint(instance<ApiEndpointService>(), path) }
    // The repository gets endpoint factories rather than endpoints, so it builds one endpoint per
    // path it calls.
    bind<TransactionTransactionRepository>() with provider { TransactionTransactionRepository(factory<String, TransactionGetTransactionsEndpoint>(), factory<String, TransactionGetTransactionEndpoint>(), factory<String, TransactionGetRewardsEndpoint>(), factory<String, TransactionDeleteTransactionEndpoint>(), factory<String, TransactionAssignRewardToTransactionEndpoint>(), factory<String, TransactionClaimRewardEndpoint>(), instance<CustomerProfileRepository>(), instance<PersistenceService>()) }
    // The singleton wraps the first repository the provider builds. Later lookups of
    // TransactionTransactionRepository, such as the one in the next binding, get a separate new
    // instance. If the cast fails, it throws on first resolution.
    bind<TransactionTransactionReponsitory>() with singleton { instance<TransactionTransactionRepository>() as TransactionTransactionReponsitory }
    bind<TransactionRewardRepository>() with provider { TransactionRewardRepository(factory<String, TransactionGetRewardEndpoint>(), factory<String, TransactionGetAsignableRewardsEndpoint>(), factory<String, TransactionAssignRewardToTransactionEndpoint>(), factory<String, TransactionClaimRewardEndpoint>(), instance<TransactionTransactionRepository>(), instance<PersistenceService>(), instance<CustomerProfileRepository>()) }
    bind<TransactionAnalyticsCreator>() with provider { TransactionAnalyticsCreator() }
    bind<TransactionAssignRewardToTransactionEndpoint>() with factory { path: String -> TransactionAssignRewardToTransactionEndpoint(instance<ApiEndpointService>(), path) }
    bind<TransactionClaimRewardEndpoint>() with factory { path: String -> TransactionClaimRewardEndpoint(instance<ApiEndpointService>(), path) }
    // Receives the remote endpoint factory, so a new remote endpoint is made per path.
    bind<TransactionGetLocalTransactionsEndpoint>() with factory { loadingType: LoadingType -> TransactionGetLocalTransactionsEndpoint(factory<String, TransactionGetTransactionsEndpoint>(), loadingType) }
    bind<SortingFilteringUseCase.Sorter<Any>>() with factory { transactions: List<Transaction> -> SortingFilteringUseCase.Sorter<Any>(transactions) }
    // Tagged bindings resolve only when the caller passes the same tag. An untagged lookup does
    // not find them.
    bind<GetTransactionsVMFactory>(TransactionSearchComponentModel.COMPONENT_TAG) with factory { params: GetTransactionsVMFactory.Params -> GetTransactionsVMFactory(params) }
    bind<TransactionCheckNetworkAvailabilityUseCase>(TransactionSearchComponentModel.COMPONENT_TAG) with provider { TransactionCheckNetworkAvailabilityUseCase(instance<TransactionTransactionReponsitory>(), instance<NetworkAvailabilityService>()) }
    bind<TransactionGetTransactionsListUseCase>(TransactionSearchComponentModel.COMPONENT_TAG) with provider { TransactionGetTransactionsListUseCase(instance<TransactionTransactionReponsitory>()) }
    // Registered under a tag, so it does not become the untagged String binding.
    bind<String>(TransactionContract.TRANSACTION_GET_REWARD) with factory { code: String -> TransactionContract.getBarcode(code) }
    // Sums the pay code buttons of all loyalty menu items
    bind<Int>() with factory { menuItems: List<MenuItem<*>> ->
        var counter = 0
        menuItems.forEach {
            val value = if (it is LoyaltyMenuItem) it.payCodesButtonNumber else 0
            counter += value
        }
        counter
    }
    bind<RecentTransactionListViewModel.Mappper>() with singleton { TransactionRecentTransactionsListMapper() }
    // inSet adds to a shared set binding instead of replacing other entries.
    bind<TayitoPaymentResolver>().inSet() with provider { TayitoPaymentResolverImpl1() }
    bind<TayitoPaymentSessionFactory>() with singleton { TayitoPaymentSessionFactoryImpl1() }
    bind<RewardParam>().inSet() with provider { TransactionRewardListScreenDataCreator() }
    // A provider, so each QRCodeUsecase gets its own synchronization service.
    bind<TransactionSynchronizationService>() with provider { TransactionSynchronizationService(instance<ClmScheduler>(), factory<String, TransactionGetTransactionsEndpoint>(), factory<String, TransactionGetTransactionEndpoint>(), factory<String, TransactionGetRewardsEndpoint>(), factory<String, TransactionDeleteTransactionEndpoint>(), factory<String, TransactionAssignRewardToTransactionEndpoint>(), factory<String, TransactionClaimRewardEndpoint>(), instance<PayCodeSelectorService>(), instance<Config>(), instance<TransactionAnalyticsCreator>(), instance<PersistenceService>(), instance<TransactionTransactionReponsitory>(), instance<TransactionErrorHandlerService>()) }
    bind<QRCodeUsecase>(TransactionSearchComponentModel.COMPONENT_TAG) with provider { QRCodeUsecase(instance<TransactionSynchronizationService>(), instance<PersistenceService>(), instance<CustomerProfileService>()) }
    bind<TransactionClearCacheService>(TransactionSearchComponentModel.COMPONENT_TAG) with singleton { TransactionClearCacheService(instance<PersistenceService>()) }
    bind<TransactionSettingsReponsitory>(TransactionSearchComponentModel.COMPONENT_TAG) with singleton { TransactionSettingsRepository(instance<PersistenceService>()) as TransactionSettingsReponsitory }
    // Each payment endpoint needs both its contract tag and a path argument to resolve.
    bind<GetPaymentEndpoint>(TransactionContract.PAYMENT_GET) with factory { path: String -> GetPaymentEndpoint(instance<ApiEndpointService>(), path) }
    bind<GetPaymentStatusEndpoint>(TransactionContract.PAYMENT_STATUS) with factory { path: String -> GetPaymentStatusEndpoint(instance<ApiEndpointService>(), path) }
    bind<RetryChargePaymentEndpoint>(TransactionContract.PAYMENT_RETRY_CHARGE) with factory { path: String -> RetryChargePaymentEndpoint(instance<ApiEndpointService>(), path) }
    bind<ChargeTransactionPaymentEndpoint>(TransactionContract.PAYMENT_CHARGE_TRANSACTION) with factory { path: String -> ChargeTransactionPaymentEndpoint(instance<ApiEndpointService>(), path) }
}
