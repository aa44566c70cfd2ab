/*
 * Retrofit maps each call to an HTTP request. The Authorization value is sent exactly as given,
 * and each Single emits the decoded body once.
 */
package com.talronor.clm.mobile.enterprise.omv.survey.data

import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurvey
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyFilled
import com.talronor.clm.mobile.enterprise.omv.survey.data.model.realm.OmvSurveyRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The customer's surveys: the list, one survey with its questions, the filled ones, and sending
 * the answers of one.
 */
interface OmvRestSurveyRepository {

    @GET("me/surveys")
    fun getSurveyList(@Header("Authorization") authorization: String): Single<List<OmvSurvey>>

    /**
     * code fills the {code} segment of the path.
     */
    @GET("me/surveys/{code}")
    fun getSurvey(@Header("Authorization") authorization: String, @Path("code") code: String): Single<OmvSurvey>

    @GET("me/filled-surveys")
    fun getFilledSurveyList(@Header("Authorization") authorization: String): Single<List<OmvSurveyFilled>>

    /**
     * Uses the same path as the filled-survey list but with POST; the Completable only signals
     * whether the request succeeded or failed.
     */
    @POST("me/filled-surveys")
    fun sendSurvey(@Header("Authorization") authorization: String, @Body surveyRequest: OmvSurveyRequest): Completable
}
