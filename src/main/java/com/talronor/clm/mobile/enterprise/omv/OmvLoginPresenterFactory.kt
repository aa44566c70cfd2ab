/*
 * Assembles an OmvLoginPresenter from a view and fragment pair given as the binding argument. Its
 * collaborators come from Kodein: one is scoped to the fragment, one is plain, one is tagged, and
 * two are scoped to the view as a CustomView.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvLoginPresenterFactory: (BindingKodein, Pair<OmvLoginContract.OmvLoginView, Fragment>) -> OmvLoginPresenter {
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<OmvLoginContract.OmvLoginView, Fragment>
    ): OmvLoginPresenter {
        // The pair is ordered view first, fragment second, and callers must build it that way.
        val (omvLoginView, fragment) = dependency
        return OmvLoginPresenter(omvLoginView,
            factory.with(fragment).instance(),
            factory.instance(),
            factory.instance(tag = "google"),
            factory.with<Architecture.CustomView>(omvLoginView).instance(),
            factory.with<Architecture.CustomView>(omvLoginView).instance())
    }
}
