/*
 * Declares one Kodein module for the member part, in which each binding hands construction to a
 * helper that receives the binding context, so this file only picks the scope and the key.
 * Provider bindings build a new object on every lookup, singleton bindings build one object on the
 * first lookup and reuse it, and factory bindings build a new object from the argument given at
 * lookup. Bindings of the same type are kept apart by a tag or by their full generic type, and
 * Kodein rejects a module that binds the same type and tag twice.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.member.data.RestMemberRepository
import com.talronor.clm.mobileapp.member.data.TierRestRepository
import com.talronor.clm.mobileapp.member.data.AddressRepository
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerViewModel
import com.talronor.clm.mobileapp.member.presentation.headermoremenu.HeaderMoreMenuComponentModel
import com.talronor.clm.mobileapp.member.presentation.requestIdentifier.RequestIdentifierViewModel
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The member part's bindings, built from its binding pieces: the customer (my account, edit
 * details, password change, identifier request), the addresses and the tiers, with the model
 * handlers that map their stored types. Presenters are built per (view, fragment) pair, view
 * models per fragment.
 */
val memberDependency = Kodein.Module {
    // customer
    bind<RestMemberRepository>() with provider { RestMemberRepositoryProvider(this) }
    bind<MemberContract.MemberRepository>() with provider { MemberRepositoryProvider(this) }
    bind<MemberContract.MemberUseCase>() with provider { MemberUseCaseProvider(this) }
    // One handler is created on the first lookup and kept for the life of the Kodein instance, so
    // every consumer of ModelHandler<CustomerDetails> shares it.
    bind<ModelHandler<CustomerDetails>>() with singleton { CustomerDetailsModelHandlerSingleton(this) }
    // Adds an entry to the ModelAdapter set, which the payments module also adds to; it comes from
    // its own provider helper rather than from the singleton above, so the two need not be the
    // same object.
    bind<ModelAdapter>().inSet() with provider { CustomerDetailsModelHandlerProvider(this) }
    // This Completable and the other two below are told apart only by their tags, so a lookup must
    // pass the matching tag.
    bind<Completable>(MemberContract.UPDATE_IDENTIFIERS_FORCED) with provider { EmptyCompletableProvider(this) }
    bind<Completable>(MemberContract.UPDATE_BALANCE_FORCED) with provider { CompletableProvider(this) }
    // The caller passes the password as the factory argument at lookup time, and each call builds
    // a new Completable for that password.
    bind<Completable>(MemberContract.LOGIN) with factory { password: String -> EmptyCompletableFactory(this, password) }
    bind<String>(MemberContract.Identifier_Type) with provider { ArchitectureModeProvider(this) }
    // This binding and the next differ only in their generic argument, which Kodein keeps, so a
    // lookup must name the full type, such as Observable<Boolean>.
    bind<Observable<List<MemberContract.MemberBalance>>>() with provider { EmptyMemberBalancesProvider(this) }
    bind<Observable<Boolean>>() with provider { TrueObservableProvider(this) }
    bind<HeaderMoreMenuComponentModel>() with provider { HeaderMoreMenuComponentModelProvider(this) }

    // A lookup must pass a Pair typed as Pair<MyAccountView, Fragment>, because a Pair with other
    // type arguments is a different key; each call builds a new presenter.
    bind<MemberContract.MyAccountPresenter>() with factory { pair: Pair<MemberContract.MyAccountView, Fragment> -> MyAccountPresenterFactory(this, pair) }
    // Keyed by the Fragment alone, which the helper receives together with the binding context.
    bind<MemberContract.MyAccountViewModel>() with factory { fragment: Fragment -> MyAccountViewModelFactory(this, fragment) }
    bind<MemberContract.EditCustomerPresenter>() with factory { pair: Pair<MemberContract.EditCustomerView, Fragment> -> EditCustomerPresenterFactory(this, pair) }
    bind<MemberContract.EditCustomerViewModel>() with factory { fragment: Fragment -> EditCustomerViewModelFactory(this, fragment) }
    // Keyed by the concrete EditCustomerViewModel class rather than its contract, so the caller
    // must hold that class to get the observer.
    bind<EditCustomerViewModel.Observers.GetCustomerDetailsObserver>() with factory { viewModel: EditCustomerViewModel -> GetCustomerDetailsObserverFactory(this, viewModel) }
    bind<EditCustomerViewModel.Observers.UpdateCustomerDetailsObserver>() with factory { viewModel: EditCustomerViewModel -> UpdateCustomerDetailsObserverFactory(this, viewModel) }
    bind<MemberContract.ChangePasswordPresenter>() with factory { pair: Pair<MemberContract.ChangePasswordView, Fragment> -> ChangePasswordPresenterFactory(this, pair) }
    bind<MemberContract.ChangePasswordViewModel>() with factory { fragment: Fragment -> ChangePasswordViewModelFactory(this, fragment) }
    bind<MemberContract.RequestIdentifierPresenter>() with factory { pair: Pair<MemberContract.RequestIdentifierView, Fragment> -> RequestIdentifierPresenterFactory(this, pair) }
    // Unlike its neighbours, this view model does not come from a helper; it comes from the
    // fragment's viewModelOf extension, called with the concrete class.
    bind<MemberContract.RequestIdentifierViewModel>() with factory { fragment: Fragment -> fragment.viewModelOf(RequestIdentifierViewModel::class.java) }

    // addresses
    bind<AddressContract.AddressRepository>() with provider { AddressRepository(instance(), instance(), instance()) }
    bind<AddressContract.AddressUseCase>() with provider { AddressUseCaseProvider(this) }
    // The three address screens follow the same pattern as the customer screens: the presenter is
    // keyed by a (view, fragment) Pair and the view model by the fragment.
    bind<AddressContract.AddressSelectPresenter>() with factory { pair: Pair<AddressContract.AddressSelectView, Fragment> -> AddressSelectPresenterFactory(this, pair) }
    bind<AddressContract.AddressSelectViewModel>() with factory { fragment: Fragment -> AddressSelectViewModelFactory(this, fragment) }
    bind<AddressContract.AddressDetailsPresenter>() with factory { pair: Pair<AddressContract.AddressDetailsView, Fragment> -> AddressDetailsPresenterFactory(this, pair) }
    bind<AddressContract.AddressDetailsViewModel>() with factory { fragment: Fragment -> AddressDetailsViewModelFactory(this, fragment) }
    bind<AddressContract.AddressDeletePresenter>() with factory { pair: Pair<AddressContract.AddressDeleteView, Fragment> -> AddressDeletePresenterFactory(this, pair) }
    bind<AddressContract.AddressDeleteViewModel>() with factory { fragment: Fragment -> AddressDeleteViewModelFactory(this, fragment) }

    // tiers
    bind<TierRestRepository>() with provider { TierRestRepositoryProvider(this) }
    // The tier bindings follow the customer pattern: the repositories and the use case are built
    // on each lookup, there is one shared ModelHandler, and there is one entry in the ModelAdapter
    // set.
    bind<TierContract.TierRepository>() with provider { TierRepositoryProvider(this) }
    bind<TierContract.TierUseCase>() with provider { TierUseCaseProvider(this) }
    bind<ModelHandler<TierContract.Tier>>() with singleton { TierModelHandlerSingleton(this) }
    bind<ModelAdapter>().inSet() with provider { TierModelHandlerProvider(this) }
}
