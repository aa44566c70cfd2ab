/*
 * Keeps a local store of news in step with the REST service. The fetch methods download data and
 * write it into the local repository, and emit nothing but completion or an error. The get methods
 * only read the local store and return observables, so data written by a fetch reaches readers
 * through those streams.
 */
package com.talronor.clm.mobileapp.news.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.BaseRepository
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.news.NewsContract
import com.talronor.clm.mobileapp.news.data.model.realm.News
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsRepository(localRepository: Architecture.LocalRepository, private val remoteRepository: NewsRestRepository) :
    BaseRepository(localRepository), NewsContract.NewsRepository {

    /**
     * The request runs on the io scheduler, and observeOn moves the local write onto the main
     * thread. A network error ends the Completable before anything is written. The whole message
     * list goes to deleteNotExistingInAndSave, keyed on the string id field.
     */
    override fun fetchNews(): Completable =
        remoteRepository.getNews()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.msgList}
            .map {
                localRepository.deleteNotExistingInAndSave(it, News::class.java, News.FIELD_ID, Architecture.IdFieldType.STRING)
            }
            .toCompletable()

    /**
     * Only the single fetched item is saved, and other stored news are left as they are.
     */
    override fun fetchNewsDetails(newsId: String): Completable =
        remoteRepository.getNewsDetails(newsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                localRepository.save(it)
            }
            .toCompletable()

    override fun getNews(predicate: Predicate): Observable<List<News>> =
        localRepository.getObservableList(News::class.java, predicate)

    override fun getNewsDetails(newsId: String): Observable<ClmOptional<News>> =
        localRepository.getObservable(News::class.java, News.FIELD_ID, newsId)

    /**
     * This runs the same query as getNews, so only the predicate passed in separates related news.
     */
    override fun getRelatedNews(predicate: Predicate): Observable<List<News>> =
        localRepository.getObservableList(News::class.java, predicate)
}
