package com.talronor.clm.mobileapp.enrollment.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import io.reactivex.Completable

/** Sends an enrollment to the loyalty API; LocalRepository calls go to the local store. */
class EnrollRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: EnrollmentRemoteRepository
) : Architecture.LocalRepository by localRepository, EnrollContract.EnrollRepository {

    override fun enroll(enrollmentData: EnrollmentData, programId: String?): Completable =
        remoteRepository.enroll(enrollmentData, programId)

    override fun saveEnrollData(enrollmentData: EnrollmentData) = save(enrollmentData)
}
