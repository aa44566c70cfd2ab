/*
 * Declares the Retrofit endpoints that the repository calls to download stamps and progress
 * trackers, each returning a single list.
 */
package com.talronor.clm.mobile.enterprise.omv.stamps.data

import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvProgressTracker
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.realm.OmvStamp
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface OmvStampRestRepository {

    /**
     * The caller supplies the whole Authorization header value, and the repository passes
     * token.token unchanged.
     */
    @GET("me/counters")
    fun getStamps(@Header("Authorization") authorization: String): Single<List<OmvStamp>>

    @GET("me/progress-trackers")
    fun getTrackers(@Header("Authorization") authorization: String): Single<List<OmvProgressTracker>>
}
