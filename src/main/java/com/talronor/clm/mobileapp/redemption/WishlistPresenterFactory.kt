/*
 * Creates wishlist presenters from a view and its fragment, in two variants that differ only in
 * which view model binding they resolve. The fragment is the argument for the view model lookup.
 * The view is the presenter's first argument and is passed again, typed as
 * Architecture.CustomView, to resolve the last dependency. The two middle dependencies come from
 * untagged bindings by parameter type.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistPresenter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

internal object WishlistPresenterFactory :
    (BindingKodein, Pair<WishlistContract.WishlistView, Fragment>) -> WishlistPresenter {

    /**
     * The DONATIONS_TAG tag selects the donations view model binding. Without it, Kodein resolves
     * the untagged binding that the rewards variant uses.
     */
    override fun invoke(
        kodeinContext: BindingKodein,
        dependency: Pair<WishlistContract.WishlistView, Fragment>
    ): WishlistPresenter =
        WishlistPresenter(
            dependency.first,
            kodeinContext.with(dependency.second).instance(tag = "DONATIONS_TAG"),
            kodeinContext.instance(),
            kodeinContext.instance(),
            kodeinContext.with<Architecture.CustomView>(dependency.first).instance()
        )
}

// The rewards variant: its view model is the untagged one.
internal object WishlistRewardsPresenterFactory : (BindingKodein, Pair<WishlistContract.WishlistView, Fragment>) -> WishlistPresenter {
    // The event handler is bound by the CustomView argument type, not by the concrete view type.
    override operator fun invoke(factory: BindingKodein, dependency: Pair<WishlistContract.WishlistView, Fragment>): WishlistPresenter =
            WishlistPresenter(
                    dependency.first, factory.with(dependency.second).instance(),
                    factory.instance(),factory.instance(), factory.with<Architecture.CustomView>(dependency.first).instance()
            )
}
