/*
 * Kodein factory that builds a RequestIdentifierPresenter from a view paired with a Fragment.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.requestIdentifier.RequestIdentifierPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object RequestIdentifierPresenterFactory : (BindingKodein, Pair<MemberContract.RequestIdentifierView, Fragment>) -> RequestIdentifierPresenter {
    override fun invoke(factory: BindingKodein, dependency: Pair<MemberContract.RequestIdentifierView, Fragment>) = factory.run {
        // Unlike EditCustomerPresenterFactory, the CustomView-keyed binding comes third and the
        // no-argument binding comes last, and this order must match the constructor's parameters.
        RequestIdentifierPresenter(
            dependency.first,
            with(dependency.second).instance(),
            with<Architecture.CustomView>(dependency.first).instance(),
            instance()
        )
    }
}
