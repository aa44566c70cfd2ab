/*
 * Defines the news feature's layers as nested interfaces and data types: a repository, a use case,
 * presenters, view models, views, an image renderer and immutable view states. Reads come back as
 * Observable streams and refreshes as Completable, so callers subscribe to the data and trigger
 * updates separately. View models expose NewsViewState or NewsDetailsViewState, and views draw
 * each state through render. Navigation to the details screen carries a Serializable route holding
 * the news id and category.
 */
package com.talronor.clm.mobileapp.news

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.news.data.model.realm.News
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.Serializable
import java.util.Date

interface NewsContract {

    companion object {
        /**
         * These three values tell the row kinds in a news list apart, so they must stay distinct
         * from each other.
         */
        val VIEW_TYPE_HEADER = 0
        val VIEW_TYPE_SECTION = 1
        val VIEW_TYPE_ITEM = 2

        val NEWS_TAG = "NEWS_API"

        val DIRECT_LINK_BASE_URL = "https://sportsclub.example/pilka-nozna"
    }

    /**
     * The private constructor means only subclasses nested here can extend NewsRoutes, which keeps
     * the set of routes closed.
     */
    abstract class NewsRoutes private constructor() : Serializable {
        class NewsDetailsRoute(val newsDetails: NewsDetailsData) : NewsRoutes()
    }

    interface NewsUseCase : Architecture.UseCase {
        fun getNews() : Observable<List<News>>
        /**
         * With no argument, at most three items are requested. getRelatedNews below defaults to
         * four.
         */
        fun getNewsLimited(limit: Int = 3) : Observable<List<News>>
        fun getNewsDetails(newsId: String) : Observable<ClmOptional<News>>
        fun getRelatedNews(newsId: String, category: String, limit: Int = 4) : Observable<List<News>>

        /**
         * Completes or errors without emitting data. Updated content is read through the matching
         * Observable getters.
         */
        fun updateNewsDetails(newsId: String) : Completable
        fun updateNews() : Completable
    }

    interface NewsRepository : Architecture.LocalRepository {
        /**
         * The Predicate chooses which stored news items are emitted, for example by limit or
         * category.
         */
        fun getNews(predicate: Predicate) : Observable<List<News>>
        fun getNewsDetails(newsId: String) : Observable<ClmOptional<News>>
        fun getRelatedNews(predicate: Predicate) : Observable<List<News>>

        fun fetchNewsDetails(newsId: String) : Completable
        fun fetchNews() : Completable
    }

    interface NewsPresenter : Architecture.Presenter {
        fun showNewsDetails(newsId: String, category: String)
        fun getSectionTitle(date: Date?) : String
    }

    interface NewsViewModel : Architecture.ViewModel<NewsViewState>

    interface NewsView : Architecture.Screen<NewsPresenter>, BaseView {
        fun render(state: NewsViewState)

        fun showSkeleton()
        fun hideSkeleton()
    }

    interface NewsDetailsPresenter : Architecture.Presenter {
        fun showNewsDetails(newsId: String, category: String)
        fun openUrl(url: String)
    }

    interface NewsDetailsViewModel : Architecture.ViewModel<NewsDetailsViewState> {
        fun getNewsDetails(): NewsDetailsData
    }

    interface NewsDetailsView : Architecture.Screen<NewsDetailsPresenter>, BaseView {
        fun render(state: NewsDetailsViewState)
        fun clearImages()
    }

    interface NewsImageRenderer {
        /**
         * The two methods fall back to different default drawables while a link loads or when it
         * fails.
         */
        fun renderImageFromCMSLink(imageView: ImageView, directLink: String, placeholder: Int = R.drawable.ic_placeholder)
        fun renderDrawableFromCMSLink(drawable: Target<Bitmap>, directLink: String, placeholder: Int = R.drawable.ic_camera_off)
    }

    data class NewsViewState(

        override val stateNetwork: String? = null,
        override val stateSync: String? = null,

        val newsListItems: List<Any> = emptyList()

    ) : BaseViewModel.ApplicationViewState

    data class NewsDetailsViewState(

        override val stateNetwork: String? = null,
        override val stateSync: String? = null,

        val newsDetails: News? = null,
        val relatedNews: List<News> = emptyList()

    ) : BaseViewModel.ApplicationViewState

    /**
     * This must stay Serializable because NewsDetailsRoute, which is Serializable, holds it as a
     * field.
     */
    class NewsDetailsData(val newsId: String, val newsCategory: String) : Serializable
    /**
     * The date may be null, which matches the nullable parameter of getSectionTitle.
     */
    data class NewsSectionTitleItem(val date: Date?)
}
