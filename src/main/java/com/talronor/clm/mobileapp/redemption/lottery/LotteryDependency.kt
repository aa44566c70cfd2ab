/*
 * Declares the lottery bindings as a Kodein module for a container to import. Data goes from the
 * Retrofit-made REST interface into LotteryRepository and then into the two use cases. A screen
 * asks for a presenter with a (view, fragment) pair. Each presenter factory turns the fragment
 * into its view model through the fragment-keyed factories below, and passes the view on as an
 * Architecture.CustomView argument. Only the two handler bindings are singletons; every other
 * binding runs its block again on each lookup.
 */
package com.talronor.clm.mobileapp.redemption.lottery

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.inSet
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.redemption.LotteryModelHandlerSingleton
import com.talronor.clm.mobileapp.redemption.ModelHandlerLotterySingleton
import com.talronor.clm.mobileapp.redemption.lottery.data.LotteryRepository
import com.talronor.clm.mobileapp.redemption.lottery.data.RestLotteryRepository
import com.talronor.clm.mobileapp.redemption.lottery.data.model.Lottery
import com.talronor.clm.mobileapp.redemption.lottery.data.model.LotteryModelHandler
import com.talronor.clm.mobileapp.redemption.lottery.domain.LotteryDetailsUseCase
import com.talronor.clm.mobileapp.redemption.lottery.domain.LotteryUseCase
import com.talronor.clm.mobileapp.redemption.lottery.presentation.*
import retrofit2.Retrofit

/**
 * The lottery part's bindings: the REST API and repository, the lottery model handler (also in
 * the ModelAdapter set), the list and details use cases, and one view model and presenter per
 * lottery screen; a lottery's code reaches the details and enter-code view models as the
 * fragment's OBJECT_ID argument.
 */
val lotteryDependency = Kodein.Module {
    // Retrofit builds the implementation of the RestLotteryRepository interface; because this is a
    // provider, create runs on every lookup, so callers do not share one instance.
    bind<RestLotteryRepository>() with provider { instance<Retrofit>().create(RestLotteryRepository::class.java) }
    // Each instance() is resolved by the type of the constructor parameter at that position.
    // Changing the parameter types or their order changes which bindings are looked up, and the
    // same holds for the use cases and presenters below.
    bind<LotteryContract.LotteriesRepository>() with provider { LotteryRepository(instance(), instance(), instance(), instance()) }
    bind<LotteryModelHandler>() with singleton(LotteryModelHandlerSingleton)
    // Resolves through the LotteryModelHandler singleton, so asking for ModelHandler<Lottery> or
    // for LotteryModelHandler yields the same object.
    bind<ModelHandler<Lottery>>() with singleton { instance<LotteryModelHandler>() }
    // inSet adds this provider as one member of the ModelAdapter set binding, not as the only
    // ModelAdapter binding, so it does not clash with other members of that set.
    bind<ModelAdapter>().inSet() with provider(ModelHandlerLotterySingleton)

    bind<LotteryContract.LotteryUseCase>() with provider { LotteryUseCase(instance(), instance(), instance(), instance(), instance()) }
    bind<LotteryContract.LotteryDetailsUseCase>() with provider { LotteryDetailsUseCase(instance(), instance(), instance(), instance()) }

    // The fragment argument goes to viewModelOf together with the view model class; presenters
    // obtain this binding with with(fragment).instance().
    bind<LotteryContract.LotteriesViewModel>() with factory { fragment: Fragment -> viewModelOf(fragment, LotteriesViewModel::class.java) }
    bind<LotteryContract.LotteriesListViewModel>() with factory { fragment: Fragment -> viewModelOf(fragment, LotteriesListViewModel::class.java) }
    // A fragment with no arguments bundle or no OBJECT_ID key passes an empty string rather than
    // null as the id.
    bind<LotteryContract.LotteryDetailsViewModel>() with factory { fragment: Fragment ->
        viewModelOf(fragment, LotteryDetailsViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty())
    }
    bind<LotteryContract.LotteryEnterCodeViewModel>() with factory { fragment: Fragment ->
        viewModelOf(fragment, LotteryEnterCodeViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID).orEmpty())
    }
    // The pair is destructured into view and fragment. The explicit CustomView type argument makes
    // the lookup key the CustomView interface rather than the concrete view type.
    bind<LotteryContract.LotteriesPresenter>() with factory { (view, fragment): Pair<LotteryContract.LotteriesView, Fragment> ->
        LotteriesPresenter(view, instance(), with(fragment).instance(), with<Architecture.CustomView>(view).instance())
    }
    bind<LotteryContract.LotteriesListPresenter>() with factory { (view, fragment): Pair<LotteryContract.LotteriesListView, Fragment> ->
        LotteriesListPresenter(view, instance(), with(fragment).instance(), with<Architecture.CustomView>(view).instance(), instance())
    }
    // Here a plain instance() comes before the view, unlike in the list presenters, so the
    // argument order must follow the LotteryDetailsPresenter constructor.
    bind<LotteryContract.LotteryDetailsPresenter>() with factory { (view, fragment): Pair<LotteryContract.LotteryDetailsView, Fragment> ->
        LotteryDetailsPresenter(instance(), view, instance(), with(fragment).instance(), with<Architecture.CustomView>(view).instance())
    }
    bind<LotteryContract.LotteryEnterCodePresenter>() with factory { (view, fragment): Pair<LotteryContract.LotteryEnterCodeView, Fragment> ->
        LotteryEnterCodePresenter(view, with(fragment).instance(), with<Architecture.CustomView>(view).instance(), instance())
    }
}
