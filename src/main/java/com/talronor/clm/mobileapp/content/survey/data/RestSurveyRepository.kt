/*
 * Retrofit declarations of the survey endpoints. Each call takes the Authorization header value
 * from its caller and parses the response into the Realm model classes.
 */
package com.talronor.clm.mobileapp.content.survey.data

import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyFilled as RealmSurveyFilled
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import com.talronor.clm.mobileapp.content.survey.data.model.realm.Survey as RealmSurvey
import com.talronor.clm.mobileapp.content.survey.data.model.realm.SurveyRequest as RealmSurveyRequest

/**
 * The customer's surveys: the list, one survey with its questions, the filled ones, and sending
 * the answers of one.
 */
interface RestSurveyRepository {
    @GET("me/surveys")
    fun getSurveyList(@Header("Authorization") authorization: String): Single<MutableList<RealmSurvey>>

    /**
     * The code is placed in the {code} path segment.
     */
    @GET("me/surveys/{code}")
    fun getSurvey(@Header("Authorization") authorization: String, @Path("code") code: String): Single<RealmSurvey>

    @GET("me/filled-surveys")
    fun getFilledSurveyList(@Header("Authorization") authorization: String): Single<MutableList<RealmSurveyFilled>>

    /**
     * The request is serialized as the body. The Completable reads no response body and only
     * signals success or failure.
     */
    @POST("me/filled-surveys")
    fun filledSurvey(@Header("Authorization") authorization: String, @Body surveyRequest: RealmSurveyRequest): Completable
}
