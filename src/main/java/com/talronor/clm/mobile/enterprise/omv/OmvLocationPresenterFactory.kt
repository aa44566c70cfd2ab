/*
 * Assembles an OmvLocationPresenter from a view, its fragment and five container lookups. The view
 * goes straight in as the first argument and also serves as the CustomView argument of the UI
 * event handler factory. The fragment is the argument of the ViewModel factory. The router,
 * provider and callbacks handler are untagged lookups, while analytics must be bound with the
 * "google" tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.presentation.OmvLocationPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

object OmvLocationPresenterFactory :
    (BindingKodein, Pair<OmvLocationContract.OmvLocationView, Fragment>) -> OmvLocationPresenter {
    override fun invoke(
        module: BindingKodein,
        deps: Pair<OmvLocationContract.OmvLocationView, Fragment>
    ): OmvLocationPresenter =
        with(module as KodeinAwareBase) {
            // Arguments are positional and must stay in the presenter constructor's order. The two
            // With(...) lookups resolve factories, so their bindings must accept a Fragment and a
            // CustomView argument respectively.
            OmvLocationPresenter(
                deps.first,
                With(OmvLocationPresenterFragmentType(), deps.second).Instance(
                    OmvLocationPresenterViewModelType(),
                    null
                ),
                kodein.Instance(
                    OmvLocationPresenterRouterType(),
                    null
                ),
                kodein.Instance(
                    OmvLocationPresenterAnalyticsType(),
                    "google"
                ),
                With(OmvLocationPresenterCustomViewType(), deps.first).Instance(
                    OmvLocationPresenterUiEventHandlerType(),
                    null
                ),
                kodein.Instance(
                    OmvLocationPresenterProviderType(),
                    null
                ),
                kodein.Instance(
                    OmvLocationPresenterCallbacksHandlerType(),
                    null
                )
            )
        }
}
