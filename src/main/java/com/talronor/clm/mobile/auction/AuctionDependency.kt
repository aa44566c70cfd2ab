/*
 * Registers the auction feature's objects in a Kodein module: presenters, view models, the
 * repository, the use case and the auction model handler. Presenters are factories that take a
 * Pair of their view and its fragment, and use each one to look up scoped instances through
 * with(...). View models are factories that take only the fragment and read the screen's data from
 * its arguments. The repository and use case are providers, so each request builds a new one,
 * while the auction handler is one singleton that is also shared through the set of model
 * adapters.
 */
package com.talronor.clm.mobile.auction

import android.content.Context
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.auction.data.AuctionRepository
import com.talronor.clm.mobile.auction.data.RestAuctionRepository
import com.talronor.clm.mobile.auction.data.model.Auction
import com.talronor.clm.mobile.auction.data.model.AuctionHandler
import com.talronor.clm.mobile.auction.domain.AuctionUseCase
import com.talronor.clm.mobile.auction.presentation.AuctionBidPresenter
import com.talronor.clm.mobile.auction.presentation.AuctionBidViewModel
import com.talronor.clm.mobile.auction.presentation.AuctionConfirmationPresenter
import com.talronor.clm.mobile.auction.presentation.AuctionConfirmationViewModel
import com.talronor.clm.mobile.auction.presentation.AuctionDetailsPresenter
import com.talronor.clm.mobile.auction.presentation.AuctionDetailsViewModel
import com.talronor.clm.mobile.auction.presentation.AuctionListPresenter
import com.talronor.clm.mobile.auction.presentation.AuctionListViewModel
import com.talronor.clm.mobile.auction.presentation.AuctionsRenderable
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.*
import retrofit2.Retrofit

val auctionDependency = Kodein.Module {
    // The Pair is destructured so that the fragment scopes one dependency through
    // with(lifecycleOwner) and the view scopes another as an Architecture.CustomView. The
    // navigator is requested with its full generic type.
    bind<AuctionContract.AuctionPresenter>() with factory { (view, lifecycleOwner): Pair<AuctionContract.AuctionDetailsView, Fragment> ->
        AuctionDetailsPresenter(view, instance(), with(lifecycleOwner).instance(), with<Architecture.CustomView>(view).instance(),
                instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>())
    }
    bind<AuctionContract.AuctionBidPresenter>() with factory { (view, lifecycleOwner): Pair<AuctionContract.AuctionBidView, Fragment> ->
        AuctionBidPresenter(view, with(lifecycleOwner).instance(), with<Architecture.CustomView>(view).instance(), instance())
    }

    // The REST half of the repository is a Retrofit-generated RestAuctionRepository, created from
    // the shared Retrofit instance each time the repository is provided.
    bind<AuctionContract.AuctionRepository>() with provider { AuctionRepository(instance(), instance<Retrofit>().create(RestAuctionRepository::class.java), instance()) }

    // The auction id is read from the fragment's arguments under BaseFragment.OBJECT_ID. If the
    // arguments or the key are missing, toString() turns the null into the text "null" instead of
    // throwing.
    bind<AuctionContract.AuctionDetailsViewModel>() with factory { fragment: Fragment ->
        viewModelOf(fragment, AuctionDetailsViewModel::class.java,
                fragment.arguments?.getString(BaseFragment.OBJECT_ID).toString())
    }

    bind<AuctionContract.AuctionsListPresenter>() with factory { (view, lifecycleOwner): Pair<AuctionContract.AuctionsListView, Fragment> ->
        AuctionListPresenter(view, instance(), with(lifecycleOwner).instance(), with<Architecture.CustomView>(view).instance())
    }

    bind<AuctionContract.AuctionConfirmationViewModel>() with factory { fragment: Fragment ->
        val data = fragment.arguments?.getSerializable(BaseFragment.OBJECT_ID) as AuctionContract.AuctionConfirmationView.Data
        viewModelOf(fragment, AuctionConfirmationViewModel::class.java, data).apply {
            setData(data)
        }
    }

    bind<AuctionContract.AuctionConfirmationPresenter>() with factory { (view, lifecycleOwner): Pair<AuctionContract.AuctionConfirmationView, Fragment> ->
        AuctionConfirmationPresenter(view, with(lifecycleOwner).instance(), with<Architecture.CustomView>(view).instance(), instance(), instance())
    }

    bind<AuctionContract.AuctionBidViewModel>() with factory { fragment: Fragment ->
        viewModelOf(fragment, AuctionBidViewModel::class.java, fragment.arguments?.getString(BaseFragment.OBJECT_ID)!!)
    }

    bind<AuctionContract.AuctionUseCase>() with provider { AuctionUseCase(instance(), instance(), instance(), instance(), instance()) }

    // The list's view model, which the list presenter asks for, belongs to the fragment.
    bind<AuctionContract.AuctionsListViewModel>() with factory { fragment: Fragment -> viewModelOf(fragment, AuctionListViewModel::class.java) }
    // The list screen's cards, drawn with the images of the screen's context.
    bind<AuctionsRenderable>() with factory { context: Context -> AuctionsRenderable(with(context).instance(), instance()) }

    // Auctions reach the local store and Moshi through their model handler, as the other parts' models do.
    bind<ModelHandler<Auction>>() with singleton { AuctionHandler() }
    // The set entry is resolved from the singleton binding above, so the adapter set and direct
    // ModelHandler<Auction> lookups share one AuctionHandler.
    bind<ModelAdapter>().inSet() with provider { instance<ModelHandler<Auction>>() }
}
