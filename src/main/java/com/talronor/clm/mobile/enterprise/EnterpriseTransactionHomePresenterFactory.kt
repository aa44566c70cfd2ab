/*
 * Builds the transaction home presenter from a Kodein binding context and a screen/fragment pair;
 * the presenter's second and third constructor arguments are resolved from Kodein, scoped first to
 * the fragment and then to the screen.
 */
package com.talronor.clm.mobile.enterprise

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.transaction.EnterPriseTransactionHomePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlin.Pair

internal object EnterpriseTransactionHomePresenterFactory : Function2<BindingKodein,
        Pair<EnterpriseContract.EnterpriseTransactionScreen, Fragment>, EnterPriseTransactionHomePresenter> {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<EnterpriseContract.EnterpriseTransactionScreen, Fragment>
    ): EnterPriseTransactionHomePresenter {
        // The screen is cast to Architecture.CustomView to select the scope for the third
        // argument, so a screen not implementing that type throws ClassCastException here.
        return EnterPriseTransactionHomePresenter(
            dependency.first,
            factory.with(dependency.second).instance(),
            factory.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
