/*
 * Runs the marketing offers list screen. Search text typed in the view is passed to the view model
 * as an offer filter. Categories reach the view through view-state changes, and a
 * categoriesRendered flag in the state limits each push. Resuming the screen clears the flag, and
 * pushing the categories sets it again. Screen show and hide analytics events are logged on
 * ON_START and ON_STOP.
 */
package com.talronor.clm.mobile.enterprise.omv.offers.presentation.marketing_offers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class OmvMarketingOfferPresenter constructor(
    val view: OmvOfferContract.OmvMarketingOfferView,
    private val router: Architecture.Router,
    val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    private val analytics: ClmAnalytics,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    viewModel: OmvOfferContract.OmvMarketingOfferViewModel,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvOfferContract.OmvMarketingOfferViewState, OmvOfferContract.OmvMarketingOfferViewModel>(viewModel, uiEventHandler),
    OmvOfferContract.OmvMarketingOfferPresenter {

    private var flavor = injector(view.context).instance<OmvBuildConfig>().flavor

    init {
        // The subscription is added to the base presenter's disposables, so it lives with the
        // presenter's other subscriptions.
        view.searchEditTextTextChanged().subscribe(this::onTextChanged).addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logScreenShowEvent(itemId = ClmAnalyticsItemId.OffersListScreen::class.simpleName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Clearing the flag makes the next state with a non-empty category list push the
        // categories again, for example after returning to this screen.
        viewModel.setCategoriesRendered(false)
    }

    private fun onTextChanged(text: String) {
        viewModel.filterOffers(text)
    }

    override fun onViewStateChanged(state: OmvOfferContract.OmvMarketingOfferViewState) {
        // The flag stays false while the category list is empty, so categories are pushed as soon
        // as a state arrives that contains them.
        if (!state.categoriesRendered && state.categories.isNotEmpty()) {
            setCategories()
        }
    }

    override fun setCategories() {
        view.setCategories(viewModel.state.categories)
        // Setting the flag after pushing means later state changes do not send the same list to
        // the view again.
        viewModel.setCategoriesRendered(true)
    }

    /**
     * Despite its name, this runs on ON_STOP, which pairs the hide event with the show event
     * logged on ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(itemId = ClmAnalyticsItemId.OffersListScreen::class.simpleName)
    }
}
