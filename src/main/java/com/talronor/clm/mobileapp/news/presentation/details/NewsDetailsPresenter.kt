/*
 * Connects the news details view to navigation and link handling. Each state passed to
 * onViewStateChanged is handed straight to the view's render. Choosing another article pushes a
 * new details route instead of reloading this one. Links open in a custom tab. When registered as
 * a lifecycle observer, the presenter also clears the body's loaded images on ON_STOP.
 */
package com.talronor.clm.mobileapp.news.presentation.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.util.CLMChromeCustomTabs
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.NewsContract.NewsDetailsData
import com.talronor.clm.mobileapp.news.NewsContract.NewsDetailsView
import com.talronor.clm.mobileapp.news.NewsContract.NewsDetailsViewModel
import com.talronor.clm.mobileapp.news.NewsContract.NewsDetailsViewState
import com.talronor.clm.mobileapp.news.NewsContract.NewsRoutes
import com.talronor.clm.mobileapp.news.R

class NewsDetailsPresenter(private val view: NewsDetailsView, viewModel: NewsDetailsViewModel, private val router : Architecture.Router, uiEventHandler: Architecture.UiEventHandler) : BasePresenter<NewsDetailsViewState, NewsDetailsViewModel>(viewModel, uiEventHandler), NewsContract.NewsDetailsPresenter{
    override fun onViewStateChanged(state: NewsDetailsViewState) {
        view.render(state)
    }

    override fun showNewsDetails(newsId : String, category: String) {
        // The id and category are wrapped in NewsDetailsData so the pushed route carries
        // everything the next details screen needs to load its article.
        router.nextScreen(NewsRoutes.NewsDetailsRoute(NewsDetailsData(newsId, category)))
    }

    /**
     * Releases the images loaded into the details content when the lifecycle stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun clearImages(){
        view.clearImages()
    }

    override fun openUrl(url: String) {
        // The custom tab needs the view's Context, and its toolbar takes the news module's colour
        // resource.
        CLMChromeCustomTabs.launch(url, view.context, toolbarColor = R.color.chrome_custom_tab_color)
    }

}
