/*
 * Holds the news screen state. On construction it starts a news refresh that reports progress and
 * subscribes to the stored news list. Each emitted list is rebuilt with a section-title item
 * before each new publication date and set as newsListItems.
 */
package com.talronor.clm.mobileapp.news.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.NewsContract.NewsSectionTitleItem
import com.talronor.clm.mobileapp.news.NewsContract.NewsUseCase
import com.talronor.clm.mobileapp.news.NewsContract.NewsViewState
import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.talronor.clm.mobileapp.news.util.DateUtils
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class NewsViewModel(app: Application) : BaseViewModel<NewsViewState>(app), NewsContract.NewsViewModel {

    private val useCase : NewsUseCase = injector(app).instance()

    init {
        updateNews()
        getNews()
    }

    override fun getDefaultViewState() = NewsViewState()

    private fun updateNews() {
        useCase.updateNews()
                .subscribeWith(ViewModelCompletableObserver(this, shouldPostProgress = true))
                .addTo(disposables)
    }

    private fun getNews() {
        useCase.getNews()
                .subscribeWith(ViewModelObserver<List<News>>(this) {
                    // For A and B on one date and C on a later one, this builds [title, A, B,
                    // title, C]; removing index 0 leaves [A, B, title, C].
                    val newsListWithTitles = mutableListOf<Any>()
                    val sectionTitles = mutableListOf<String>()
                    it.forEach { news ->
                        val currTitle = DateUtils.dateFormatterDateToString(news.pubDate)
                        // Dates are compared as formatted strings, so a date seen earlier never
                        // gets a second title.
                        if (!sectionTitles.contains(currTitle)) {
                            sectionTitles.add(currTitle)
                            newsListWithTitles.add(NewsSectionTitleItem(news.pubDate))
                        }
                        newsListWithTitles.add(news)
                    }
                    // The first news is shown as the header, so its section title is dropped
                    if (newsListWithTitles.size > 0)
                        newsListWithTitles.removeAt(0)
                    // copy keeps the other state fields and replaces only the list.
                    setState(getState().copy(newsListItems = newsListWithTitles))
                })
                .addTo(disposables)
    }

}
