/*
 * Turns member repository calls into Rx Completables and Observables for the app's callers. Most
 * calls are wrapped in the error handler and scheduler transformers taken from MemberUseCase.
 * Writes that touch sync state also pass through applicationState's sync handler. The
 * customer-details refresh goes through the synchronization manager, using a configured interval.
 * An identifier request is chained to the injected forced identifier update, so callers see
 * completion only after both finish.
 */
package com.talronor.clm.mobile.enterprise.omv.member.domain

import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.util.synchronize.OmvSynchronizationInterval
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.domain.MemberUseCase

import io.reactivex.Completable
import io.reactivex.Observable

import okhttp3.MultipartBody

/**
 * updateIdentifiersForced goes to the parent and is also kept here so requestIdentifier can append
 * it. The interval provider is read again on every updateCustomer call.
 */
class OmvMemberUseCase(
    errorHandler: Architecture.ErrorHandler,
    repository: MemberContract.MemberRepository,
    private val updateIdentifiersForced: Completable,
    override val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState,
    private val synchronizationUseCase: DataSynchronizationContract.DataSynchronizationManager,
    private val synchronizationInterval: OmvSynchronizationInterval.OmvMemberDetailsSynchronizationInterval
)
    : MemberUseCase(errorHandler, repository, updateIdentifiersForced, schedulerApplier, applicationState),
    MemberContract.MemberUseCase {

    /**
     * The error handler is applied before both thread transformers. deleteCustomerPhoto,
     * changePassword and deleteCustomerDetailsCompletable use the same chain.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        return repository.updateCustomerPhoto(avatar)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * Unlike the photo calls, no background transformer is applied here. andThen subscribes to
     * updateIdentifiersForced only after the handled request completes, so if the request still
     * ends in error, the forced update never runs.
     */
    override fun requestIdentifier(identifierType: String?): Completable {
        return repository.requestIdentifier(identifierType)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .andThen(updateIdentifiersForced)
    }

    override fun deleteCustomerPhoto(): Completable {
        return repository.deleteCustomerPhoto()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    override fun changePassword(changePassword: ChangePassword): Completable {
        return repository.changePassword(changePassword)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * This method makes only the remote delete call and issues no local deletion itself.
     */
    override fun deleteCustomerDetailsCompletable(): Completable {
        return repository.deleteCustomerDetailsRemote()
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
    }

    /**
     * The order differs from the other writes: the scheduler transformers come first and the error
     * handler after them. The sync-state handler is applied last, so it wraps everything upstream,
     * including the error handling.
     */
    override fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean): Completable {
        return repository.editCustomer(customerDetails, isUpdateAvatar)
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * Returns the repository stream unchanged, with no error handler or scheduler transformers.
     * Subscribers get its errors and threading as they are.
     */
    override fun getCustomer(): Observable<ClmOptional<CustomerDetails>> {
        return repository.getCustomerDetails()
    }

    /**
     * The sync manager's check wraps the repository refresh and receives the OmvCustomerDetails
     * class, forceUpdate and the current interval. Only the foreground transformer is applied;
     * there is no background start.
     */
    override fun updateCustomer(forceUpdate: Boolean): Completable {
        return repository.updateCustomerDetails()
            .compose(synchronizationUseCase.checkIfNeeded(OmvMemberDataContract.OmvCustomerDetails::class.java,
                forceUpdate, synchronizationInterval.getInterval()))
            .compose(schedulerApplier.changeToForeground())
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    /**
     * Like getCustomer, the repository Completable is passed through without any wrapping.
     */
    override fun setTermsAccepted(): Completable {
        return repository.setTermsAccepted()
    }

    /**
     * Uses the same chain as the photo calls, with the sync-state handler added as the outermost
     * step.
     */
    override fun editCustomer(firebaseToken: FirebaseToken): Completable {
        return repository.editCustomer(firebaseToken)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }
}
