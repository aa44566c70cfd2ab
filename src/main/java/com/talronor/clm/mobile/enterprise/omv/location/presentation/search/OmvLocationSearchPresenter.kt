/*
 * Presenter for a location search screen. In init it subscribes to the view's editor-action,
 * text-change, filter-icon and focus streams, adds each subscription to the inherited disposables,
 * and then shows the keyboard if the view model asks for it. Typed text goes to
 * viewModel.filterLocations, and new state comes back through onViewStateChanged to view.render.
 * The private keyboard flag tracks whether the keyboard should be open. showLocationDetails copies
 * that flag into the view model before navigating, and showKeyboardIfNecessary reads it back in
 * init.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

class OmvLocationSearchPresenter(
    val view: OmvLocationContract.OmvLocationSearchView,
    viewModel: OmvLocationContract.OmvLocationSearchViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvLocationContract.OmvLocationSearchViewState, OmvLocationContract.OmvLocationSearchViewModel>(viewModel, uiEventHandler),
    OmvLocationContract.OmvLocationSearchPresenter {

    /**
     * Set to true by showKeyboard or when the search field gains focus, and to false by
     * hideKeyboard, which also runs on editor actions and when focus is lost.
     */
    private var keyboard = false

    init {
        initListeners()
        showKeyboardIfNecessary()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Logged on every ON_START, so returning to the screen logs another show event.
        analytics.logScreenShowEvent(ClmAnalyticsItemId.LocationsSearchScreen::class.simpleName)
    }

    private fun initListeners() {
        view.searchEditTextEditorAction()
            .subscribe { onEditorActionChange() }
            .addTo(disposables)

        view.searchEditTextTextChanged()
            .subscribe { onTextChanged(it) }
            .addTo(disposables)

        view.filterIconClicked()
            .subscribe { onFilterClick() }
            .addTo(disposables)

        view.searchEditTextFocusChanged()
            .subscribe { onSearchEditTextFocusChange(it) }
            .addTo(disposables)
    }

    private fun onFilterClick() {
        analytics.logButtonClickEvent("${ClmAnalyticsItemId.LocationsSearchScreen::class.simpleName}.filterButton")
        router.nextScreen(OmvLocationContract.OmvLocationRoutes.OmvLocationFilterRoute(0))
    }

    private fun showKeyboardIfNecessary() {
        // This reads the value that showLocationDetails stored, so a presenter created with the
        // same view model restores the keyboard state.
        if (viewModel.shouldShowKeyboard) {
            showKeyboard()
        }
    }

    override fun onViewStateChanged(state: OmvLocationContract.OmvLocationSearchViewState) {
        view.render(state)
    }

    override fun showLocationDetails(locationId: Long) {
        // Saved before navigating, because the flag lives only in this presenter instance.
        viewModel.shouldShowKeyboard = keyboard
        router.nextScreen(
            OmvLocationContract.OmvLocationRoutes.OmvLocationDetailsRoute(
                OmvLocationContract.OmvLocationDetails(locationId)
            )
        )
    }

    private fun onTextChanged(charSequence: String) {
        viewModel.filterLocations(charSequence)
    }

    private fun onSearchClick() {
        view.requestFocusOnSearchEditText()
        showKeyboard()
    }

    private fun onClearClick() {
        view.clearSearchEditText()
    }

    private fun onEditorActionChange() {
        view.focusOnRoot()
        hideKeyboard()
    }

    private fun onSearchEditTextFocusChange(hasFocus: Boolean) {
        // Gaining focus only records the flag and does not call view.showKeyboard, while losing
        // focus actively hides the keyboard.
        if (hasFocus) {
            keyboard = true
        } else {
            hideKeyboard()
        }
    }

    private fun showKeyboard() {
        view.showKeyboard()
        keyboard = true
    }

    private fun hideKeyboard() {
        view.hideKeyboard()
        keyboard = false
    }

    /**
     * Bound to ON_STOP, so the hide event pairs with the show event logged in onStart.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.LocationsSearchScreen::class.simpleName)
    }
}
