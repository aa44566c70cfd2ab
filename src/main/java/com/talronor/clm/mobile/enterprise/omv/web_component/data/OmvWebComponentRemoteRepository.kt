/*
 * Retrofit API that sends a GET to web-components with the code as a query parameter and returns
 * the matching components once, as a Single list.
 */
package com.talronor.clm.mobile.enterprise.omv.web_component.data

import com.talronor.clm.mobile.enterprise.omv.web_component.data.model.realm.OmvWebComponent

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface OmvWebComponentRemoteRepository {
    @GET("web-components")
    fun getWebComponentsByCode(@Query("code") code: String)
            : Single<List<OmvWebComponent>>

}
