/*
 * Tells the model layer and Moshi that the News interface is backed by the Realm class NewsImpl.
 */
package com.talronor.clm.mobileapp.news.data.model

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.news.data.model.realm.News
import com.talronor.clm.mobileapp.news.data.model.realm.NewsImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NewsHandler : ModelHandler<News> {
    override fun instantiate(): News = NewsImpl()

    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(News::class.java to NewsImpl::class.java)

    /**
     * Moshi parses JSON into NewsImpl, and this adapter hands it out typed as News.
     */
    @FromJson
    fun toInterface(modelImpl: NewsImpl): News = modelImpl

    /**
     * The cast throws ClassCastException for any News that is not a NewsImpl.
     */
    @ToJson
    fun toImplementation(modelInterface: News) = modelInterface as NewsImpl
}
