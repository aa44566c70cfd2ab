/*
 * Drives the help screen by turning view events into view-model queries and router navigation.
 * Search text is debounced and either reloads default data or runs an article query. Contact taps
 * and help-item taps become route changes. Every view-state update from the base presenter is
 * passed straight to the screen's render.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.OmvHelpComponentItem
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.OmvHelpComponentItemType
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.OmvHelpComponentRoute
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.OmvHelpComponentViewModel
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract.OmvHelpViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class OmvHelpComponentPresenter (
    val view: OmvWebComponentContract.OmvHelpComponentScreen,
    viewModel: OmvWebComponentContract.OmvHelpComponentViewModel,
    val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<OmvHelpViewState, OmvHelpComponentViewModel>(viewModel, uiEventHandler), OmvWebComponentContract.OmvHelpComponentPresenter {

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so both subscriptions exist before the
     * user can type or tap.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart() {
        try {
            val helpItems = viewModel.state.helpItems
            if (!helpItems.isNullOrEmpty()) {
                val descriptionTextFirstItem = helpItems[0]?.description
            }
        } catch (e: Exception) {

        }

        // The debounce emits only after 300 ms with no new text, so typing "ab" quickly yields one
        // query for "ab". An empty string restores the no-query data instead of searching. The
        // subscription is added to disposables so it can be disposed together with the presenter's
        // other subscriptions.
        view.observeSearchTextChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    if (query.isEmpty())
                        viewModel.refreshNoQueryData()
                    else
                        viewModel.queryArticles(query)
                }
                .addTo(disposables)

        view.observeContactClicks()
                .subscribe { router.nextScreen(OmvHelpComponentRoute.OmvHelpContactRoute) }
                .addTo(disposables)
    }

    /**
     * The view holds no state of its own and redraws from each state it receives.
     */
    override fun onViewStateChanged(state: OmvHelpViewState) {
        view.render(state)
    }

    override fun sendAnalytics() {

    }

    /**
     * Articles are routed by id; every other item type opens a category route keyed by the item's
     * title.
     */
    override fun onHelpItemClicked(helpItem: OmvHelpComponentItem) {
        if (helpItem.type == OmvHelpComponentItemType.ARTICLE)
            router.nextScreen(OmvHelpComponentRoute.OmvHelpArticleRoute(helpItem.id))
        else
            router.nextScreen(OmvHelpComponentRoute.OmvHelpCategoryRoute(helpItem.title))
    }

}
