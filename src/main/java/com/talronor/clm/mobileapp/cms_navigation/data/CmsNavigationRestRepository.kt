/*
 * Declares a Retrofit endpoint that fetches one navigation by alias, sends the language as the
 * Accept-Language header and emits a single CmsNavigationImpl.
 */
package com.talronor.clm.mobileapp.cms_navigation.data

import com.talronor.clm.mobileapp.cms_navigation.data.model.realm.CmsNavigationImpl

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface CmsNavigationRestRepository {
    @GET("navigations/alias/{alias}")
    fun getNavigation(
        @Path("alias")alias: String,
        @Header("Accept-Language")language: String,
    ): Single<CmsNavigationImpl>
}
