/*
 * Retrofit interface for the news endpoints, where each call returns a Single that emits one
 * response or an error.
 */
package com.talronor.clm.mobileapp.news.data

import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.talronor.clm.mobileapp.news.data.model.realm.NewsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NewsRestRepository {
    /**
     * The repository passes no arguments, so both the token default and the limit of 50 are always
     * sent as query strings.
     */
    @GET("v1/news")
    fun getNews(
        @Query("token") token: String = "API_TOKEN_PLACEHOLDER",
        @Query("limit") limit: String = "50"
    ): Single<NewsResponse>

    @GET("v1/news/{id}")
    fun getNewsDetails(
        @Path("id") id: String,
        @Query("token") token: String = "API_TOKEN_PLACEHOLDER"
    ): Single<News>

}
