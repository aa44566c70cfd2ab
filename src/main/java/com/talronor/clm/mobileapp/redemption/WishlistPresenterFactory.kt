package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.wishlist.WishlistContract
import com.talronor.clm.mobileapp.redemption.wishlist.presentation.WishlistPresenter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * The argument order differs from RewardPresenterFactory: the fragment-scoped DONATIONS_TAG
 * instance comes second and the CustomView-scoped one comes last.
 */
internal object WishlistPresenterFactory :
    (BindingKodein, Pair<WishlistContract.WishlistView, Fragment>) -> WishlistPresenter {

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
