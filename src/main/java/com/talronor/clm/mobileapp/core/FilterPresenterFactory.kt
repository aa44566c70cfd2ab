package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.filter.FilterPresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

/**
 * The fragment in param.second scopes the view model, and the view in param.first scopes the UI
 * event handler.
 */
object FilterPresenterFactory : (BindingKodein, Pair<FilterContract.FilterView, Fragment>) -> FilterPresenter {
    override fun invoke(
        kodein: BindingKodein,
        param: Pair<FilterContract.FilterView, Fragment>
    ): FilterPresenter {    // Instancja FilterPresenter
        // Router and view model come from different lookups. Analytics must be bound under the
        // "google" tag, while the router is untagged.
        return FilterPresenter(
            param.first,    // Instancja View.
            kodein.With(FragmentType(), param.second).Instance(FilterViewModelType(), null),   // Instancja ViewModel dla danego fragmentu (przekazanego w param.second).
            kodein.kodein.Instance(RouterType(), null),   // Instancja modułu do obsługi nawigacji.
            kodein.With(CustomViewType(), param.first).Instance(UiEventHandlerType(), null), // Instancja obsługi zdarzeń UI.
            kodein.kodein.Instance(ClmAnalyticsType(), "google")
        )
    }
}
