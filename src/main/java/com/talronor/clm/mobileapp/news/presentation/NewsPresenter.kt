/*
 * Connects the news view to its view model and router. View-state changes are rendered directly,
 * and a tap on an item routes to the details screen. Section headers get formatted dates, and the
 * base class's progress events toggle a skeleton placeholder instead of a spinner.
 */
package com.talronor.clm.mobileapp.news.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.R
import com.talronor.clm.mobileapp.news.util.DateUtils

import java.util.Date

class NewsPresenter(
    private val view: NewsContract.NewsView,
    viewModel: NewsContract.NewsViewModel,
    private val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<NewsContract.NewsViewState, NewsContract.NewsViewModel>(viewModel, uiEventHandler), NewsContract.NewsPresenter {

    override fun onViewStateChanged(state: NewsContract.NewsViewState) {
        view.render(state)
    }

    override fun showNewsDetails(newsId: String, category: String) {
        // The category travels with the id, which matches the category argument that the
        // related-news lookup needs.
        router.nextScreen(NewsContract.NewsRoutes.NewsDetailsRoute(NewsContract.NewsDetailsData(newsId, category)))
    }

    /**
     * A null date yields an empty title. A date on the previous day yields the localized
     * "yesterday" label. Any other date goes through `DateUtils.dateFormatterDateToString`.
     */
    override fun getSectionTitle(date: Date?): String {
        date?.let {
            return if (DateUtils.isYesterday(it.time)) view.context.getString(R.string.labels_cma_news_list_section_title_yesterday)
            else DateUtils.dateFormatterDateToString(it)
        }
        return ""
    }

    /**
     * The progress result's contents are ignored; every progress event only shows the skeleton.
     */
    override fun handleProgressEvent(progressResult: ProgressResult) {
        view.showSkeleton()
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        view.hideSkeleton()
    }
}
