package com.talronor.clm.mobileapp.enrollment.data

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The loyalty API's enrollment of a new customer into the given program. */
interface EnrollmentRemoteRepository {
    @POST("enrollment")
    fun enroll(@Body enrollmentData: EnrollmentData, @Query("program_id") programId: String?): Completable
}
