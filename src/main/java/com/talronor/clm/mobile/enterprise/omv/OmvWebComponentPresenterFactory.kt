/*
 * Builds an OmvWebComponentPresenter from a screen-and-fragment pair. The screen is passed
 * straight through, and the other six constructor arguments come from the injector. Two of those
 * come from factory bindings that take one of the pair's parts as their argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object OmvWebComponentPresenterFactory :
    (BindingKodein, Pair<OmvWebComponentContract.OmvWebComponentScreen, Fragment>) -> OmvWebComponentPresenter {
    /**
     * with(dependency.second) hands the Fragment to a factory binding as its argument, and
     * instance("google") selects the binding tagged with that name.
     */
    override fun invoke(
        factory: BindingKodein,
        dependency: Pair<OmvWebComponentContract.OmvWebComponentScreen, Fragment>
    ): OmvWebComponentPresenter {
        // Argument order must follow the presenter constructor, since each untagged instance()
        // resolves by its parameter's type. The explicit CustomView type argument makes the lookup
        // use that argument type rather than the screen's own.
        return OmvWebComponentPresenter(
            dependency.first,
            factory.with(dependency.second).instance(),
            factory.instance(),
            factory.instance("google"),
            // the screen is also the custom view the event handler is bound to
            factory.with<Architecture.CustomView>(dependency.first).instance(),
            factory.instance(),
            factory.instance()
        )
    }
}
