/*
 * Backs the news details screen. On construction it starts a refresh of one news item and
 * subscribes to that item together with its related news from the use case, copying each result
 * into the view state. Both subscriptions go into the base class's disposables, and the refresh
 * observer is created with progress posting turned on.
 */
package com.talronor.clm.mobileapp.news.presentation.details

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo

internal class NewsDetailsViewModel(
    app: Application,
    private val newsDetails: NewsContract.NewsDetailsData
) : BaseViewModel<NewsContract.NewsDetailsViewState>(app), NewsContract.NewsDetailsViewModel {

    /**
     * Declared above the init block so it is already assigned when init calls the use case; moved
     * below init, it would still be null during those calls.
     */
    private val useCase: NewsContract.NewsUseCase = app.injector().kodein.instance()

    init {
        updateNewsDetails()
        getNewsDetailsWithRelatedNews()
    }

    override fun getNewsDetails(): NewsContract.NewsDetailsData = newsDetails

    override fun getDefaultViewState(): NewsContract.NewsDetailsViewState = NewsContract.NewsDetailsViewState()

    private fun updateNewsDetails() {
        useCase.updateNewsDetails(getNewsDetails().newsId)
            .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = true))
            .addTo(disposables)
    }

    private fun getNewsDetailsWithRelatedNews() {
        // zip emits only after both sources have emitted and pairs their items in order, so each
        // state update carries a news value and a related list from the same round.
        Observable.zip(
            useCase.getNewsDetails(getNewsDetails().newsId),
            useCase.getRelatedNews(getNewsDetails().newsId, getNewsDetails().newsCategory),
            BiFunction { news: ClmOptional<News>,
                         relatedNews: List<News> ->
                Pair(news.value, relatedNews)
            }
        ).subscribeWith(ViewModelObserver(this, onNext = { newsWithRelatedNews ->
            setState(
                state.copy(
                    newsDetails = newsWithRelatedNews.first,
                    relatedNews = newsWithRelatedNews.second
                )
            )
        })).addTo(disposables)
    }
}
