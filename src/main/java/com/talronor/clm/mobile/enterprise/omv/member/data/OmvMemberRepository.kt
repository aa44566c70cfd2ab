/*
 * Implements the member repository by pairing an access token with remote calls and keeping
 * customer details in a local store that the class also exposes through delegation. Most remote
 * operations follow one pattern: take the token from tokenRepository.getToken(), move to an io
 * thread, then call the remote repository with it.token. Customer reads come from the local store,
 * and updateCustomerDetails refills it from the server while keeping the stored avatar timestamp.
 * editCustomer turns the local model into request objects, sends them, and saves the customer
 * locally only after the server call completes.
 */
package com.talronor.clm.mobile.enterprise.omv.member.data

import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetails
import com.talronor.clm.mobile.enterprise.omv.member.data.model.realm.OmvCustomerDetailsPermissions
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.model.realm.AddressImpl
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.ChangeResetPassword
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.RequestIdentifier

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Because LocalRepository is implemented by delegation, callers can use every local-store method
 * on this object directly, and localRepository itself is a public property.
 */
class OmvMemberRepository(
    val localRepository: Architecture.LocalRepository,
    private val remoteRepository: OmvMemberRemoteRepository,
    private val tokenRepository: Architecture.TokenRepository
) : MemberContract.MemberRepository, Architecture.LocalRepository by localRepository {

    /**
     * Runs in init, so every read or save below that uses the CustomerDetails or Permissions
     * interface already has its concrete class registered.
     */
    init {
        localRepository.registerType(CustomerDetails::class.java, OmvCustomerDetails::class.java)
        localRepository.registerType(Permissions::class.java, OmvCustomerDetailsPermissions::class.java)
    }

    /**
     * observeOn(Schedulers.io()) applies downstream, so sendAvatar is called on an io thread after
     * the token is emitted.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable {
            remoteRepository.sendAvatar(it.token, avatar)
        }

    /**
     * No observeOn here; the inner request is subscribed on io instead, so it does not matter
     * which thread emits the token.
     */
    override fun requestIdentifier(identifierNo: String?, identifierType: String?): Completable = tokenRepository.getToken()
        .flatMapCompletable {
            remoteRepository.requestIdentifier(it.token, RequestIdentifier(identifierNo, identifierType)).subscribeOn(Schedulers.io())
        }

    /**
     * Only the type is passed; the number is left to the RequestIdentifier default through the
     * named argument.
     */
    override fun requestIdentifier(identifierType: String?): Completable = tokenRepository.getToken()
        .flatMapCompletable {
            remoteRepository.requestIdentifier(it.token, RequestIdentifier(idType = identifierType)).subscribeOn(Schedulers.io())
        }

    override fun getAvatar(): Single<ResponseBody> {
        TODO("Not yet implemented")
    }

    override fun deleteCustomerPhoto(): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable {
            remoteRepository.removeAvatar(it.token)
        }

    override fun deleteCustomerDetailsRemote(): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable {
            remoteRepository.removeCustomer(it.token)
        }

    override fun changePassword(changePassword: ChangePassword): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable {
            remoteRepository.changePassword(it.token, changePassword)
        }

    override fun changeResetPassword(changePassword: ChangeResetPassword): Completable = Completable.complete()

    override fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean): Completable {
        // The safe cast turns a non-OMV customer into an error Completable, so no
        // ClassCastException is thrown.
        val realmCustomer = customerDetails as? OmvMemberDataContract.OmvCustomerDetails
        if(realmCustomer == null) {
            return Completable.error(Throwable("invalid customer"))
        }
        val customer = customerDetails as OmvMemberDataContract.OmvCustomerDetails
        // When the customer has no permissions, the request carries null permissions.
        val permissions = customer.permissions?.let {
            OmvMemberDataContract.Request.OmvSendPermissions(
                    it.adverts,
                    it.email,
                    it.facebook,
                    it.info,
                    it.post,
                    it.sms,
                    it.phone,
                    it.push,
                    it.segmentation
            )
        }
        // The address request is always built; if customer.address is null, every field in it is
        // null.
        val address = OmvMemberDataContract.Request.OmvSendAddress(
                customer.address?.email,
                customer.address?.street,
                customer.address?.postalCode,
                customer.address?.city,
                customer.address?.mobile,
                customer.address?.house,
                customer.address?.country
        )
        val sendCustomer = with(customer) {
            OmvMemberDataContract.Request.OmvSendCustomer(
                    firstName,
                    lastName,
                    if (birthDate.isNotEmpty()) birthDate else null,
                    title,
                    address,
                    permissions,
                    customer.preferredChannel
            )
        }
        // Order matters: the local save in andThen runs only after the remote edit completes, and
        // it runs on the main thread, so a failed request leaves the stored customer unchanged.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.editCustomer(it.token, sendCustomer)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(
                Completable.fromCallable {
                    // The timestamp is set on the same instance that is saved, and only when the
                    // avatar was updated.
                    if(isUpdateAvatar) {
                        customer.sendAvatarTimestamp = System.currentTimeMillis()
                    }
                    localRepository.save(customer)
                }
            )
    }

    override fun editCustomer(firebaseToken: FirebaseToken): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.editCustomer(it.token, firebaseToken)
            }
    }

    override fun deleteCustomerDetails() {
        TODO("Not yet implemented")
    }

    override fun saveLocalCustomer(customerDetails: CustomerDetails): Completable {
        return Completable.error(RuntimeException("OMGException"))
    }

    /**
     * Emits the stored customer wrapped in ClmOptional, so an empty store can still emit a value.
     */
    override fun getCustomerDetails(): Observable<ClmOptional<CustomerDetails>> = localRepository.getObservable(CustomerDetails::class.java)

    /**
     * Reads the local store first, and falls back to a remote refresh only when nothing is stored.
     * For example, with an empty store, updateCustomerDetails downloads and saves the customer,
     * and then get is called again to supply the value.
     */
    override fun getCustomerDetailsSingle(): Single<CustomerDetails> {
        return Single.fromCallable {
            val details = ClmOptional.of(localRepository.get(CustomerDetails::class.java))
            details
        }.flatMap {
            val value = it.value
            if(value == null) {
                updateCustomerDetails().toSingle { localRepository.get(CustomerDetails::class.java) }
            } else {
                Single.just(value)
            }
        }
    }

    /**
     * Fetches the customer on an io thread, then fixes up the timestamp and saves on the main
     * thread; the result is reduced to a Completable, so callers only learn whether it succeeded.
     */
    override fun updateCustomerDetails(isUpdateAvatar: Boolean): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMap {
            remoteRepository.getCustomerDetails(it.token)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .map {  newCustomer ->
            val storedCustomer = localRepository.get(CustomerDetails::class.java)
            // The hard cast throws inside map if the server model is not OmvCustomerDetails, and
            // the chain then ends in onError.
            val newOmvCustomer = newCustomer as OmvCustomerDetails
            // keep the stored avatar timestamp if a customer is already saved locally
            if(storedCustomer is OmvMemberDataContract.OmvCustomerDetails) {
                newOmvCustomer.sendAvatarTimestamp = storedCustomer.sendAvatarTimestamp
            } else {
                // With no stored customer, as on the first download, the timestamp starts at the
                // current time.
                newOmvCustomer.sendAvatarTimestamp = System.currentTimeMillis()
            }
            newOmvCustomer
        }
        .flatMap {  omvCustomerDetails ->
            Single.create<Boolean> { emitter ->
                localRepository.deleteAllAsync(AddressImpl::class.java) {
                    localRepository.deleteAllAsync(OmvCustomerDetailsPermissions::class.java) {
                        localRepository.save(omvCustomerDetails) {
                            if(!emitter.isDisposed) {
                                emitter.onSuccess(true)
                            }
                        }
                    }
                }
            }
        }.toCompletable()

    /**
     * The attribute and permissions arguments are ignored; the call is the same as editCustomer
     * with isUpdateAvatar false.
     */
    override fun editCustomer(customerDetails: CustomerDetails, attribute: Attribute?, permissions: Permissions?): Completable {
        return editCustomer(customerDetails, false)
    }

    override fun saveLocalCustomer(customerDetails: CustomerDetails, attribute: Attribute?) {}

    /**
     * The request is subscribed on io and its result is delivered on the main thread.
     */
    override fun setTermsAccepted(): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable {
            remoteRepository.setTermsAccepted(it.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
}
