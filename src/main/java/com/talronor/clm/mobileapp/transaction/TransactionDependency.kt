/*
 * Registers how the transaction feature's objects are built, so consumers ask the container by
 * type (and sometimes tag) instead of constructing classes themselves. Provider bindings build a
 * new object on every lookup, factory bindings take a caller-supplied argument, and the two
 * singleton bindings hold one shared value per container. Constructor arguments written as
 * instance() are resolved from this or other modules by the parameter's type, so those bindings
 * must exist wherever this module is imported.
 */
package com.talronor.clm.mobileapp.transaction

import android.content.Context
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.transaction.data.RestTransactionRepository
import com.talronor.clm.mobileapp.transaction.data.TransactionRepository
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction
import com.talronor.clm.mobileapp.transaction.domain.TransactionSearchComponentModel
import com.talronor.clm.mobileapp.transaction.domain.TransactionUseCase
import com.talronor.clm.mobileapp.transaction.presentation.*
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit

/**
 * The transaction part's bindings, joined from its pieces (*Provider, *Factory, TransactionDependencyN
 * objects): REST API, repository and model handlers, use case, the search and filter component
 * under TransactionSearchComponentModel.COMPONENT_TAG, view models, presenters and renderables,
 * and the payment defaults (tagged with TransactionContract's PAYMENT_* tags) that complete at once.
 */
val transactionDependency = Kodein.Module {
    // data
    bind<RestTransactionRepository>() with provider { instance<Retrofit>().create(RestTransactionRepository::class.java) }
    // Each of the four constructor arguments is looked up by its declared type, so a missing
    // binding fails only when the repository is first requested.
    bind<TransactionContract.TransactionRepository>() with provider { TransactionRepository(instance(), instance(), instance(), instance()) }
    bind<ModelHandler<Transaction>>() with provider(TransactionModelHandlerProvider)
    bind<ModelHandler<Order>>() with provider(OrderModelHandlerProvider)
    // inSet adds to a set of ModelAdapter, so these two adapters join whatever other modules put
    // into the same set rather than replacing it.
    bind<ModelAdapter>().inSet() with provider(TransactionHandlerProvider)
    bind<ModelAdapter>().inSet() with provider(OrderHandlerProvider)

    // domain
    bind<TransactionContract.TransactionSynchronizationInterval>() with provider {
        // The general interval is fetched once per provider call; the wrapper then delegates each
        // getInterval call to it.
        val interval = instance<DataSynchronizationContract.SynchronizationInterval>()
        object : TransactionContract.TransactionSynchronizationInterval { override fun getInterval() = interval.getInterval() }
    }
    bind<TransactionContract.TransactionUseCase>() with provider {
        TransactionUseCase(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance())
    }
    // Factory bindings produce a fresh stream per argument, so subscribers do not share one cached
    // Single.
    bind<Single<List<TransactionContract.TransactionReward>>>() with factory(TransactionRewardsFactory)
    // Several Completable bindings coexist here only because each carries a different tag; lookups
    // must pass the matching tag.
    bind<Completable>(TransactionContract.PAYMENT_GET) with factory(PaymentGetFactory)
    bind<Observable<List<TransactionContract.PaymentTransaction>>>(TransactionContract.PAYMENT_STATUS) with factory(PaymentStatusFactory)
    bind<Completable>(TransactionContract.PAYMENT_RETRY_CHARGE) with factory(PaymentRetryChargeFactory)
    bind<Completable>(TransactionContract.PAYMENT_CHARGE_TRANSACTION) with factory(PaymentChargeTransactionFactory)

    // search and filter component
    bind<SearchContract.SearchComponentModel>(TransactionSearchComponentModel.COMPONENT_TAG) with provider {
        TransactionSearchComponentModel(instance(), instance(), instance())
    }
    bind<SearchContract.SearchComponentRouteHandler>(TransactionSearchComponentModel.COMPONENT_TAG) with provider { TransactionSearchRouteHandler(instance()) }
    bind<SearchContract.SearchComponentRenderable>(TransactionSearchComponentModel.COMPONENT_TAG) with factory(TransactionSearchRenderableFactory)
    // This Completable is told apart from the payment ones solely by the component tag.
    bind<Completable>(TransactionSearchComponentModel.COMPONENT_TAG) with factory(TransactionCompletableFactory)
    bind<TransactionFilter>() with provider(TransactionFilterProvider)
    bind<FilterContract.FilterProvider>(TransactionSearchComponentModel.COMPONENT_TAG) with provider(FilterProviderProvider)
    // Singleton, so every consumer of this tag pushes to and observes one shared subject holding
    // the current filter list.
    bind<BehaviorSubject<List<CLMFilterPredicate.FilterDataViewInterface>>>(TransactionSearchComponentModel.COMPONENT_TAG) with singleton(TransactionFiltersSubjectProvider)
    // The list is computed on first lookup with the container as context, then cached; a null
    // result becomes an empty list.
    bind<List<CLMFilterPredicate.FilterDataViewInterface>>(TransactionSearchComponentModel.COMPONENT_TAG) with singleton { TransactionFiltersValueProvider(this).orEmpty() }

    // presentation
    bind<TransactionsRenderable>() with factory(TransactionsRenderableFactory)
    // The Context is passed on to the factory that builds the first constructor argument, while
    // the presenter comes straight from the pair.
    bind<TransactionDetailsRenderable>() with factory { args: Pair<Context, TransactionContract.TransactionDetailsPresenter> ->
        TransactionDetailsRenderable(with(args.first).instance(), instance(), args.second)
    }
    // The view model factories take an argument from the caller, so each caller gets its own view
    // model instance.
    bind<TransactionContract.TransactionViewModel>() with factory(TransactionsViewModelFactory)
    bind<TransactionContract.TransactionDetailsViewModel>() with factory(TransactionDetailsViewModelFactory)
    bind<TransactionContract.TransactionOrderDetailsViewModel>() with factory(TransactionOrderDetailsViewModelFactory)
    // Each lookup creates a new observer bound to the given view model, since it is built by
    // calling that model's constructor for GetTransactionDetails.
    bind<TransactionDetailsViewModel.Observers.GetTransactionDetails>() with factory { model: TransactionDetailsViewModel -> model.GetTransactionDetails() }
    bind<TransactionOrderDetailsViewModel.Observers.GetTransactionOrderDetails>() with factory { model: TransactionOrderDetailsViewModel -> model.GetTransactionOrderDetails() }
    // Presenters are built per call from a caller-supplied argument, like the view models above.
    bind<TransactionContract.TransactionPresenter>() with factory(TransactionsPresenterFactory)
    bind<TransactionContract.TransactionDetailsPresenter>() with factory(TransactionDetailsPresenterFactory)
    bind<TransactionContract.TransactionOrderDetailsPresenter>() with factory(TransactionOrderDetailsPresenterFactory)
}
