/*
 * Retrofit declarations for the current user's assignments. Each call takes the Authorization
 * header value from its caller: GET lists all assignments, and PUT sends one assignment's request
 * body by code.
 */
package com.talronor.clm.mobileapp.assignment.data

import com.talronor.clm.mobileapp.assignment.AssignmentContract
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface RestAssignmentRepository {

    @GET("me/assignments")
    fun getAssignments(@Header("Authorization")authorization: String): Single<List<Assignment>>

    @PUT("me/assignments/{code}")
    fun patchAssignment(@Header("Authorization")authorization: String, @Path("code")code: String, @Body obj: AssignmentContract.AssignmentRequest): Completable

}
