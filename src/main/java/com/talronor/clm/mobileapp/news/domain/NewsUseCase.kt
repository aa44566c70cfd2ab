/*
 * Coordinates news syncing and reading for the news feature. The two update methods run the
 * repository's network fetch through the same three transformers: scheduler switch, sync-state
 * tracking, then error handling. The read methods build a predicate chain from `predicateFactory`,
 * newest publication date first, and pass it to the repository, whose Observables emit the stored
 * news.
 */
package com.talronor.clm.mobileapp.news.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.data.model.realm.News

import io.reactivex.Completable
import io.reactivex.Observable

class NewsUseCase(
    private val errorHandler: Architecture.ErrorHandler,
    schedulerApplier: Architecture.SchedulerApplier,
    private val repository: NewsContract.NewsRepository,
    private val predicateFactory: PredicateFactory,
    private val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), NewsContract.NewsUseCase {

    /**
     * The error handler is composed last, so it wraps failures from the fetch and from both
     * earlier transformers.
     */
    override fun updateNews(): Completable = repository.fetchNews()
        .compose(schedulerApplier.changeToForeground())
        .compose(applicationState.handleOnSyncCompletable())
        .compose(errorHandler.handleErrorOnCompletable())

    override fun updateNewsDetails(newsId: String): Completable = repository.fetchNewsDetails(newsId)
        .compose(schedulerApplier.changeToForeground())
        .compose(applicationState.handleOnSyncCompletable())
        .compose(errorHandler.handleErrorOnCompletable())

    override fun getNews(): Observable<List<News>> {
        // A null base predicate means the sort applies to all stored news, not to a filtered
        // subset.
        val sort = predicateFactory.sort(null, News.FIELD_PUB_DATE, Order.DESCENDING)
        return repository.getNews(sort)
    }

    override fun getNewsLimited(limit: Int): Observable<List<News>> {
        val sort = predicateFactory.sort(null, News.FIELD_PUB_DATE, Order.DESCENDING)
        // The limit is chained onto the descending sort rather than replacing it, so it caps an
        // already ordered query.
        val limitPredicate = predicateFactory.limit(sort, limit)
        return repository.getNews(limitPredicate)
    }

    override fun getNewsDetails(newsId: String): Observable<ClmOptional<News>> = repository.getNewsDetails(newsId)

    override fun getRelatedNews(newsId: String, category: String, limit: Int): Observable<List<News>> {
        // Related news is built as a chain: same category, newest first, capped at `limit`, then
        // joined by `and` with a predicate excluding the article whose id is `newsId`.
        val equalCategory = predicateFactory.equal("cat", category)
        val sort = predicateFactory.sort(equalCategory, News.FIELD_PUB_DATE, Order.DESCENDING)
        val limitPredicate = predicateFactory.limit(sort, limit)
        val excludeCurrentNews = predicateFactory.and(predicateFactory.not(predicateFactory.equal("id", newsId)), limitPredicate)
        // Any repository error becomes an empty list, so a failed related-news lookup never errors
        // the caller's stream.
        return repository.getRelatedNews(excludeCurrentNews).onErrorReturn { emptyList() }
    }
}
