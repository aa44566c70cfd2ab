/*
 * Kodein factory that builds an EditCustomerPresenter from a view paired with a Fragment.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.editCustomer.EditCustomerPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object EditCustomerPresenterFactory : (BindingKodein, Pair<MemberContract.EditCustomerView, Fragment>) -> EditCustomerPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<MemberContract.EditCustomerView, Fragment>) = factory.run {
        // Order follows the constructor: the view itself, a binding keyed by the Fragment, a
        // no-argument binding by inferred type, then one keyed by the view as
        // Architecture.CustomView.
        EditCustomerPresenter(
            dependency.first,
            with(dependency.second).instance(),
            instance(),
            with<Architecture.CustomView>(dependency.first).instance()
        )
    }
}
