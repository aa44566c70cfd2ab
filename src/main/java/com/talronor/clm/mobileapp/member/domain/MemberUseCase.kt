/*
 * Carries out the member's profile operations: reading customer details and balance, editing the
 * profile, permissions and push token, changing passwords, and handling the avatar and
 * identifiers. Remote calls go through the repository and are wrapped in the error handler,
 * scheduler and sync-state transformers, and edits save the customer locally only after the remote
 * call completes. The isUpdateAvatar flag links updateCustomerPhoto, which sets it, to
 * updateCustomer, which passes it on and clears it. Identifier requests are followed by the
 * injected updateIdentifiersForced Completable.
 */
package com.talronor.clm.mobileapp.member.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.realm.PermissionsImpl
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.ChangeResetPassword
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MultipartBody
import okhttp3.ResponseBody

open class MemberUseCase(
    protected val errorHandler: Architecture.ErrorHandler,
    protected val repository: MemberContract.MemberRepository,
    private val updateIdentifiersForced: Completable,
    schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), MemberContract.MemberUseCase {

    /**
     * Set at the moment updateCustomerPhoto is called, not when its stream is subscribed, and
     * cleared only when updateCustomer completes, so after a failed update the next call still
     * asks for the avatar.
     */
    var isUpdateAvatar: Boolean = false

    override fun getPermissions(): Single<Permissions> {
        // A customer without stored permissions yields a fresh PermissionsImpl instead of null.
        return getCustomerSingle().map { it.permissions ?: PermissionsImpl() }
    }

    override fun getCustomer(): Observable<ClmOptional<CustomerDetails>> {
        return repository.getCustomerDetails()
    }

    override fun getCustomerSingle(): Single<CustomerDetails> {
        return repository.getCustomerDetailsSingle()
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun getMainBalance(): Observable<MemberContract.Balance> {
        // The Completable turned into an Observable emits no items, so the single startWith item
        // is what triggers flatMap, and the local customer stream is observed at once without
        // waiting for the update. Each emission becomes a Balance string, with "0" when the value
        // or its mainPointsBalance is null, so a balance of 150 gives "150".
        return updateCustomer()
            .toObservable<Any>().startWith(Any())
            .onErrorResumeNext { it: Observer<Any> -> }
            .flatMap {
                repository
                    .getObservable(CustomerDetails::class.java)
                    .map { MemberContract.Balance("${it.value?.mainPointsBalance ?: "0"}") }
            }
    }

    override fun updateCustomer(forceUpdate: Boolean): Completable {
        // doOnComplete is added after the error and sync transformers, so the flag is cleared only
        // when the whole chain completes.
        return repository.updateCustomerDetails(isUpdateAvatar)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(applicationState.handleOnSyncCompletable())
            .doOnComplete { isUpdateAvatar = false }
    }

    override fun setTermsAccepted(): Completable {
        TODO("Not yet implemented")
    }

    override fun editCustomer(customerDetails: CustomerDetails?, attribute: Attribute?, isEditTerms: Boolean?): Completable {
        // A null customerDetails makes no repository call and completes at once.
        customerDetails?.let { customer ->
            customer.address?.name = "${customer.firstName} ${customer.lastName}"
            // The address name is set on the passed object before the request, e.g. "Ana" and
            // "Lee" give "Ana Lee". The profile edit is followed by a details refresh without
            // avatar, and the local save runs only after both complete.
            return repository.editCustomer(customer, attribute)
                .compose(errorHandler.handleErrorOnCompletable())
                .compose(schedulerApplier.changeToForeground())
                .andThen(repository.updateCustomerDetails(false))
                .doOnComplete {
                    repository.saveLocalCustomer(customer, attribute)
                }
                .compose(schedulerApplier.startOnBackgroundCompletable())
                .compose(applicationState.handleOnSyncCompletable())
        } ?: return Completable.complete()
    }

    override fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean): Completable {
        TODO("Not yet implemented")
    }

    override fun deleteCustomerDetails() {
        repository.deleteCustomerDetails()
    }

    override fun deleteCustomerDetailsCompletable(): Completable {
        TODO("Not yet implemented")
    }

    override fun editCustomer(firebaseToken: FirebaseToken): Completable {
        return repository.editCustomer(firebaseToken)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun editCustomer(permissions: Permissions): Completable {
        // Reads the stored customer synchronously and puts the new permissions on that same
        // object, which is sent and then saved locally once the edit completes.
        val customer = repository.get(CustomerDetails::class.java)
        customer?.permissions = permissions

        return repository.editCustomer(customer!!, null, permissions)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .doOnComplete {
                repository.saveLocalCustomer(customer, null)
            }
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun changeResetPassword(changePassword: ChangeResetPassword): Completable {
        // Unlike the profile edits, neither password change is wrapped in the sync-state
        // transformer.
        return repository.changeResetPassword(changePassword)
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

    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        // The flag is raised as soon as this method runs, ahead of the upload, so the next
        // updateCustomer requests the avatar.
        isUpdateAvatar = true
        return repository.updateCustomerPhoto(avatar)
            .compose(errorHandler.handleErrorOnCompletable())
            .compose(schedulerApplier.changeToForeground())
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .doOnComplete {
                // Count the uploaded avatar in the locally stored customer
                repository.executeTransaction {
                    // Read, increment and save happen inside one repository transaction after a
                    // successful upload; when no customer is stored the increment is skipped.
                    val details = repository.get(CustomerDetails::class.java)
                    details?.apply { sendAvatarAmount += 1 }
                    repository.save(details)
                }
            }
    }

    override fun deleteCustomerPhoto(): Completable {
        TODO("Not yet implemented")
    }

    override fun saveAttribute(profileAttribute: Attribute?, value: String): Completable {
        // fromCallable defers the transaction until subscription; a null attribute leaves the
        // transaction with nothing to change.
        return Completable.fromCallable {
            repository.executeTransaction {
                profileAttribute?.value = value
            }
        }
    }

    override fun updateAvatar(): Single<ResponseBody> {
        return repository.getAvatar()
            .compose(schedulerApplier.changeToForegroundSingle())
            .doOnSuccess { }
    }

    override fun requestIdentifier(identifierNo: String?, identifierType: String?): Completable {
        // The forced identifier update starts only after the request completes, so a failed
        // request skips it; either outcome is delivered on the main thread.
        return repository.requestIdentifier(identifierNo, identifierType)
            .andThen(updateIdentifiersForced)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun requestIdentifier(identifierType: String?): Completable {
        // Same sequence as above for a request that carries only the identifier type.
        return repository.requestIdentifier(identifierType)
            .andThen(updateIdentifiersForced)
            .observeOn(AndroidSchedulers.mainThread())
    }
}
