/*
 * Assembles a MyAccountPresenter from a view and fragment pair. The view model is resolved with
 * the fragment as argument and the UI event handler with the view. Navigator and router are
 * resolved by type alone.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.member.presentation.myaccount.MyAccountPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlin.Pair

object MyAccountPresenterFactory :
        (BindingKodein, Pair<MemberContract.MyAccountView, Fragment>) -> MyAccountPresenter {
    override fun invoke(kodein: BindingKodein, dependency: Pair<MemberContract.MyAccountView, Fragment>) : MyAccountPresenter {
        // The view must also implement Architecture.CustomView, or the cast for uiEventHandler
        // throws ClassCastException.
        return MyAccountPresenter(
                view = dependency.first,
                viewModel = kodein.with(dependency.second).instance(),
                navigator = kodein.instance(),
                router = kodein.instance(),
                uiEventHandler = kodein.with(dependency.first as Architecture.CustomView).instance()
        )
    }
}
