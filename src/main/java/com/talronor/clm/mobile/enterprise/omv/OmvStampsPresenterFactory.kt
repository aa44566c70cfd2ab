package com.talronor.clm.mobile.enterprise.omv

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.stamps.presentation.OmvStampsPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

// The view model is scoped to the fragment, the UI event handler to the view.
internal val omvStampsPresenterFactory:
        BindingKodein.(Pair<OmvStampsContract.OmvStampsView, Fragment>) -> OmvStampsPresenter = { dependency ->
    OmvStampsPresenter(
        dependency.first,
        kodein.Instance(OmvStampsPresenterRouterType(), null),
        kodein.Instance(OmvStampsPresenterNavigatorType(), null),
        kodein.Instance(OmvStampsPresenterAnalyticsType(), "google"),
        kodein.Instance(OmvStampsPresenterCallbacksHandlerType(), null),
        With(OmvStampsPresenterFragmentWithType(), dependency.second)
            .Instance(OmvStampsPresenterViewModelType(), null),
        With(OmvStampsPresenterCustomViewWithType(), dependency.first)
            .Instance(OmvStampsPresenterUiEventHandlerType(), null)
    )
}
