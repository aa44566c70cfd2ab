/*
 * Assembles the "more" screen presenter for a Kodein factory binding, given the screen's view and
 * fragment. The view is used directly, and the remaining collaborators come from the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobile.omv.more.presentation.OmvMorePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvMorePresenterFactory : (BindingKodein, Pair<OmvMoreContract.OmvMoreView, Fragment>) -> OmvMorePresenter {
    override fun invoke(
        kodein: BindingKodein,
        dependency: Pair<OmvMoreContract.OmvMoreView, Fragment>
    ): OmvMorePresenter {
        // The explicit Router type fixes what the untagged lookup resolves; it is then passed
        // third, after the fragment-keyed dependency, to match the constructor order.
        val router: Architecture.Router = kodein.instance()
        return OmvMorePresenter(
            dependency.first,
            kodein.with(dependency.second).instance(),
            router,
            kodein.instance(tag = "google"),
            kodein.with<Architecture.CustomView>(dependency.first).instance()
        )

    }
}
