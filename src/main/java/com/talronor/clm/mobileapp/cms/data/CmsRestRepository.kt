package com.talronor.clm.mobileapp.cms.data

import com.talronor.clm.mobileapp.cms.data.model.realm.CmsLanguageConfigurationImpl

import io.reactivex.Single

import retrofit2.http.GET

/**
 * The CMS API's language configuration of the project named by the X-Project-Ref header.
 */
interface CmsRestRepository {
    @GET("languages")
    fun getLanguageConfiguration(): Single<CmsLanguageConfigurationImpl>
}
