/*
 * Keeps the member's customer profile in a local store and syncs it with a remote REST service.
 * Each remote operation first gets an auth token from the token repository, then calls the remote
 * repository with that token. updateCustomerDetails pulls the remote profile and merges local data
 * into it: the active-address flag, attribute metadata and the avatar counter. It then saves the
 * result, and getCustomerDetailsSingle relies on this to fill an empty cache. Edits either patch
 * the local object inside a store transaction or build Send* request objects from the profile for
 * the remote edit call.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.talronor.clm.mobileapp.core.data.repository.BaseRepository
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.ChangeResetPassword
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.RequestIdentifier
import com.talronor.clm.mobileapp.member.data.model.SendAddress
import com.talronor.clm.mobileapp.member.data.model.SendAttributes
import com.talronor.clm.mobileapp.member.data.model.SendCustomer
import com.talronor.clm.mobileapp.member.data.model.SendPermissions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Open, with protected repositories, so subclasses can override the calls and reach the same local
 * store, remote client and token source.
 */
open class MemberRepository(
    localRepository: Architecture.LocalRepository,
    protected val remoteRepository: RestMemberRepository,
    protected val tokenRepository: Architecture.TokenRepository
) : BaseRepository(localRepository),
    MemberContract.MemberRepository {
    /**
     * Single.fromCallable defers the local read until subscription, so each subscriber sees the
     * store as it is then.
     */
    override fun getCustomerDetailsSingle(): Single<CustomerDetails> {
        return Single.fromCallable {
            ClmOptional.of(localRepository.get(CustomerDetails::class.java))
        }.flatMap { optionalUser ->
            optionalUser.value?.let {
                // A cached profile is returned directly and no network request is made.
                Single.just(it)
            } ?: updateCustomerDetails()
                .toSingle {
                    // Re-reads the store after updateCustomerDetails has completed, picking up the
                    // object that the update saved.
                    localRepository.get(CustomerDetails::class.java)
                }
        }
    }

    /**
     * observeOn(io) makes the remote request subscribe on the IO scheduler. The inner
     * observeOn(mainThread) moves the merge and the local save onto the main thread.
     */
    override fun updateCustomerDetails(isUpdateAvatar: Boolean): Completable {
            return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { tokenModel ->
                        remoteRepository.getCustomerDetails(tokenModel.token)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { customer ->
                                val userLocal =
                                    localRepository.getList(Address::class.java).firstOrNull { address ->
                                        address.active
                                    }
                                // The remote address is marked active only when the locally active
                                // address has SINGLETON_ID; otherwise the flag stays as the server
                                // sent it.
                                if (userLocal != null && userLocal.id == SINGLETON_ID) {
                                    customer.address?.active = true
                                }
                                // Builds the display name, for example firstName "Ann" and
                                // lastName "Lee" give "Ann Lee", and a null lastName gives "Ann".
                                customer.address?.name = customer.firstName.plus(customer.lastName?.let { " $it" } ?: "")
                                // Each remote attribute takes its metadata from the local
                                // attribute with the same code, but keeps its own value. Remote
                                // attributes with no local match are left unchanged. The local
                                // attribute list is fetched again for every attribute.
                                for (attr in customer.attributes) {
                                    val localAtt =
                                        localRepository.getList(Attribute::class.java).firstOrNull { att ->
                                            return@firstOrNull att.code == attr.code
                                        }
                                    localAtt?.let { localAttribute ->
                                        attr.description = localAttribute.description
                                        attr.domain = localAttribute.domain
                                        attr.editable = localAttribute.editable
                                        attr.mandatory = localAttribute.mandatory
                                        attr.name = localAttribute.name
                                        attr.type = localAttribute.type
                                        attr.valueType = localAttribute.valueType
                                        if(localAttribute.valuesList?.isNotEmpty() == true){
                                            // prepend local values missing from the remote attribute
                                            localAttribute.valuesList?.forEach {
                                                // Missing values are prepended one at a time, so
                                                // they end up in reverse local order. Local
                                                // ["x","y"] with a null remote list gives ["x"]
                                                // after x and then ["y","x"]. Local ["a","b"] with
                                                // remote ["b","c"] gives ["a","b","c"].
                                                if(attr.valuesList == null || attr.valuesList?.contains(it) == false){
                                                    attr.valuesList = listOf(it) + (attr.valuesList?: listOf())
                                                }
                                            }
                                        }
                                        attr.visible = localAttribute.visible
                                    }
                                }
                                // The avatar counter comes from the stored profile, and is
                                // incremented when isUpdateAvatar is set, so stored 2 becomes 3.
                                // With no stored profile, the remote counter is kept and is not
                                // incremented.
                                val customerDetails = localRepository.get(CustomerDetails::class.java)
                                customerDetails?.let {
                                    customer.sendAvatarAmount = customerDetails.sendAvatarAmount
                                    if (isUpdateAvatar) {
                                        customer.let {
                                            customer.sendAvatarAmount = customer.sendAvatarAmount + 1
                                        }
                                    }
                                }
                                // The merged remote object replaces the cached profile.
                                localRepository.save(customer)
                            }
                }
                .toCompletable()



    }

    /**
     * The local store emits a ClmOptional, so subscribers can tell an empty cache from a stored
     * profile.
     */
    override fun getCustomerDetails(): Observable<ClmOptional<CustomerDetails>> {

        return localRepository.getObservable(CustomerDetails::class.java)
    }

    /**
     * Returns the raw response body, and callers decode the image bytes themselves.
     */
    override fun getAvatar(): Single<ResponseBody> {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository.getAvatar(tokenModel.token)
            }
    }

    /**
     * Completes when the remote upload completes. The cached profile is not touched here.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
            return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel ->
                    remoteRepository.sendAvatar(tokenModel.token, avatar)
                }

    }

    override fun deleteCustomerPhoto(): Completable {
        return Completable.complete()
    }

    /**
     * Sends the change-password payload with the current token and completes with the remote call.
     */
    override fun changePassword(changePassword: ChangePassword): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.changePassword(it.token, changePassword)
            }
    }

    /**
     * Same token-then-remote flow as changePassword, but with the reset-password payload.
     */
    override fun changeResetPassword(changePassword: ChangeResetPassword): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.changeResetPassword(it.token, changePassword)
            }

    }

    /**
     * Runs synchronously. After this, getCustomerDetailsSingle finds no cache and fetches from the
     * remote service.
     */
    override fun deleteCustomerDetails() {
        localRepository.deleteAll(CustomerDetails::class.java)
    }

    override fun deleteCustomerDetailsRemote(): Completable {
        return Completable.complete()

    }

    override fun setTermsAccepted(): Completable {
        TODO("Not yet implemented")
    }

    /**
     * Here subscribeOn(io) is placed on the inner remote call rather than observeOn after the
     * token, so getToken runs on the subscriber's thread.
     */
    override fun requestIdentifier(identifierNo: String?,
        identifierType: String?):Completable{
        return tokenRepository.getToken()
            .flatMapCompletable {tokenModel ->
                remoteRepository.requestIdentifier(tokenModel.token, RequestIdentifier(identifierNo = identifierNo, idType = identifierType))
                    .subscribeOn(Schedulers.io())

          }

    }

    /**
     * Same as the overload above, but the request carries only the identifier type and no
     * identifier number.
     */
    override fun requestIdentifier(identifierType: String?) : Completable{
        return tokenRepository.getToken()
            .flatMapCompletable {tokenModel ->
                remoteRepository.requestIdentifier(tokenModel.token, RequestIdentifier(idType = identifierType))
                    .subscribeOn(Schedulers.io())

            }
    }

    /**
     * Sends the FirebaseToken object as the edit body, using the same token-then-remote flow.
     */
    override fun editCustomer(firebaseToken: FirebaseToken): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { tokenModel ->
                remoteRepository.editCustomer(tokenModel.token, firebaseToken)
            }
    }

    /**
     * With no attribute, the whole profile is saved. Otherwise, the attribute is rewritten if its
     * code already exists, or appended if it does not, by changing the given object inside
     * executeTransaction without a separate save call.
     */
    override fun saveLocalCustomer(customerDetails: CustomerDetails,
        attribute: Attribute?) {
        if(attribute != null ) {
            val customerAttr = customerDetails.attributes.any{ attrCustomer ->
                attrCustomer.code == attribute.code
            }
            if(customerAttr ){
                localRepository.executeTransaction {
                    rewriteAttribute(customerDetails, attribute)
                }
            } else {
                localRepository.executeTransaction {
                    customerDetails.attributes += attribute
                }
            }
        } else {
            localRepository.save(customerDetails)
        }

    }

    override fun saveLocalCustomer(customerDetails: CustomerDetails): Completable = Completable.complete()

    /**
     * Only the first attribute with a matching code is updated, and no match does nothing. visible
     * and valuesList are not copied. saveLocalCustomer calls this inside a store transaction.
     */
    fun rewriteAttribute(customerDetails: CustomerDetails,
        attribute: Attribute){

        val att = customerDetails.attributes.filter{
            attr -> attr.code == attribute.code
        }.firstOrNull()
        att?.value = attribute.value
        att?.description = attribute.description
        att?.domain = attribute.domain
        att?.editable = attribute.editable
        att?.mandatory = attribute.mandatory
        att?.name = attribute.name
        att?.type = attribute.type
        att?.valueType = attribute.valueType

    }



    /**
     * The permissions argument only chooses which branch runs. The permission values sent always
     * come from customerDetails.permissions.
     */
    override fun editCustomer(customerDetails: CustomerDetails,
        attribute: Attribute?, permissions: Permissions?): Completable {
        // Is null when the profile has no permissions, and the request then carries null
        // permissions.
        val send2 = customerDetails.permissions?.let{
            SendPermissions(
                adverts = it.adverts, email = it.email, facebook = it.facebook, info = it.info,
                post = it.post, sms = it.sms, phone = it.phone, push = it.push
            )

        }
        // Address fields that are missing, or the whole missing address, are sent as empty strings
        // rather than null.
        val send1 = SendAddress(
            city = customerDetails.address?.city ?: "" ,
            house = customerDetails.address?.house ?: "",
            email = customerDetails.address?.email ?: "",
            street = customerDetails.address?.street ?: "",
            postalCode = customerDetails.address?.postalCode ?: "",
            phone = customerDetails.address?.phone ?: "",
            country = customerDetails.address?.country ?: ""
        )
    // Starts with every profile attribute's code and current value.
    val sendAttributesList = mutableListOf<SendAttributes>()
    for(attr in customerDetails.attributes){
        sendAttributesList.add(SendAttributes(attr.code, attr.value))
    }
        // The given attribute replaces the first entry with its code and is appended at the end.
        // For example, [A=1, B=2] with A=5 becomes [B=2, A=5].
        attribute?.let { attr ->
            if(sendAttributesList.any{sendAttr -> sendAttr.code == attr.code}){
                sendAttributesList.remove(
                    sendAttributesList.first{ sendAttr -> sendAttr.code == attr.code}
                )
            }
            sendAttributesList.add(
                (SendAttributes(code = attr.code, value = attr.value))
            )
        }

        // distinctBy keeps the first entry for each code, so each code is sent at most once.
        val send3 = sendAttributesList.distinctBy { it.code }

        // With no permissions argument the full profile is sent, and otherwise only the
        // permissions.
        if(permissions == null) {
            val sendCustomer = SendCustomer(
                address = send1, birthDate = customerDetails.birthDate,
                permissions = send2, firstName = customerDetails.firstName
                , lastName = customerDetails.lastName ?: "", gender = customerDetails.gender,
                mainIdentifier = customerDetails.mainIdentifier, title = customerDetails.title,
                login = customerDetails.login, preferredChannel = customerDetails.preferredChannel,
                mobileId = customerDetails.mobileId, mobileSystem = customerDetails.mobileSystem,
                attributes = send3
            )
            return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel ->
                    remoteRepository.editCustomer(
                        tokenModel.token,
                        sendCustomer
                    )

                }
        } else {
            // Only permissions are set; every other field of the request keeps its SendCustomer
            // default.
            val sendCustomer = SendCustomer(
                permissions = send2
            )
            return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel ->
                    remoteRepository.editCustomer(
                        tokenModel.token,
                        sendCustomer
                    )

                }
        }
    }

    override fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean): Completable = Completable.complete()


}
