/*
 * Enrolls a user and then logs them in, as one Completable. The repository enrollment runs first,
 * and only when it completes does the login use case run, using the email and password from the
 * same enrollment data. The whole chain is started on the background scheduler from the scheduler
 * applier.
 */
package com.talronor.clm.mobileapp.enrollment.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.enrollment.EnrollContract
import com.talronor.clm.mobileapp.enrollment.data.CLMAddress
import com.talronor.clm.mobileapp.enrollment.data.EnrollmentData
import io.reactivex.Completable

class EnrollUseCase(private val errorHandler: Architecture.ErrorHandler,
                    private val repository: EnrollContract.EnrollRepository,
                    schedulerApplier: Architecture.SchedulerApplier,
                    private val applicationState: ApplicationContract.ApplicationState,
                    private val loginUseCase: EnrollContract.LoginUseCase)
                    :
        UseCase(schedulerApplier, applicationState),
        EnrollContract.EnrollUseCase {

    override fun enroll(enrollmentData: EnrollmentData, programId: String?): Completable {
        // The error handler is composed onto the enrollment step only, before andThen, so login
        // failures pass downstream without going through it.
        return repository.enroll(enrollmentData, programId)
                .compose(schedulerApplier.changeToForeground())
                .compose(errorHandler.handleErrorOnCompletable())
                .andThen(getLoginCompletable(enrollmentData, programId))
                .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    private fun getLoginCompletable(enrollmentData: EnrollmentData, programId: String?): Completable {
        // Throws ClassCastException if the address is not a CLMAddress.
        val email = (enrollmentData.address as CLMAddress).email
        val password = enrollmentData.password
        // A program id of "42" becomes 42L, while null or non-numeric text becomes null.
        return loginUseCase.login(email, password, programId?.toLongOrNull())
    }
}
