/*
 * Builds a BasketCheckoutPresenter when Kodein asks for one with a view and fragment pair. Five
 * arguments come from bindings: two by type alone, one keyed by the fragment, one keyed by the
 * view and one tagged "google". The view itself goes straight in as the second argument.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketCheckoutPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

/**
 * Each instance() call infers its type from the matching constructor parameter, so argument order
 * decides which binding is looked up.
 */
internal object BasketCheckoutPresenterFactory : (BindingKodein, Pair<BasketContract.BasketCheckoutView, Fragment>) -> BasketCheckoutPresenter {
    // The event handler is bound by the CustomView argument type, not by the concrete view type.
    override operator fun invoke(factory: BindingKodein, dependency: Pair<BasketContract.BasketCheckoutView, Fragment>): BasketCheckoutPresenter =
            BasketCheckoutPresenter(
                    factory.instance(), dependency.first, factory.instance(),
                    factory.with(dependency.second).instance(), factory.with<Architecture.CustomView>(dependency.first).instance(),
                    factory.instance(tag = "google")
            )
}
