/*
 * Keeps the customer's addresses in the local store and pushes address edits to the server only
 * for the address stored under SINGLETON_ID. Reads observe the stored Address list and pick the
 * entry marked active or active for invoice. addAddress, deleteAddress and the two select methods
 * write back to the local store. editAddress rebuilds a full SendCustomer from the stored
 * CustomerDetails plus the edited address fields, then sends it with a token from tokenRepository.
 * The singleton address can be edited remotely but can never be deleted.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.repository.BaseRepository
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.SendAddress
import com.talronor.clm.mobileapp.member.data.model.SendAttributes
import com.talronor.clm.mobileapp.member.data.model.SendCustomer
import com.talronor.clm.mobileapp.member.data.model.SendPermissions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class AddressRepository(
    localRepository: Architecture.LocalRepository,
    protected val remoteRepository: RestMemberRepository,
    protected val tokenRepository: Architecture.TokenRepository
) : BaseRepository(localRepository),
    AddressContract.AddressRepository {

    override fun observeAddress(): Observable<List<Address>> =
        localRepository.getObservableList(Address::class.java)

    /**
     * Fails when no address has this id, because RxJava 2 does not let fromCallable return null;
     * getAddressSimple returns null in that case instead.
     */
    override fun getAddress(addressId: Long): Single<Address> =
        Single.fromCallable { localRepository.getByField(Address::class.java, addressId, Address::id.name) }

    /**
     * Emits again on each change of the stored list and wraps the first address flagged active, or
     * null when none is, so several active flags still yield one address.
     */
    override fun observeSelectedAddress(): Observable<ClmOptional<Address>> =
        localRepository
            .getObservableList(Address::class.java)
            .map { ClmOptional.of(it.firstOrNull { it.active }) }

    /**
     * Works like observeSelectedAddress but keys on the invoice flag, which is kept separate from
     * active.
     */
    override fun observeSelectedInvoiceAddress(): Observable<ClmOptional<Address>> =
        localRepository
            .getObservableList(Address::class.java)
            .map { ClmOptional.of(it.firstOrNull { it.isActiveForInvoice }) }

    override fun getAddressSimple(addressId: Long): Address? {
        return localRepository.getByField(Address::class.java, addressId, Address::id.name)
    }

    override fun addAddress(address: Address): Completable =
        Completable.fromCallable {
            // Next id after the highest stored one, or the singleton id when none is stored
            address.id = localRepository.getList(Address::class.java).sortedBy { it.id }
                .lastOrNull()?.id?.plus(1) ?: SINGLETON_ID
            // With stored ids 1 and 4 the new address gets id 5, and it starts neither active nor
            // as the location address, so only selectAddress can later make it active.
            address.active = false
            address.isLocationAddress = false
            saveLocalAddress(address)
        }

    override fun editAddress(address: Address): Completable {

        // The payload is built synchronously when invoked below, so a missing CustomerDetails or
        // null permissions throws to the caller instead of failing the returned Completable.
        val OverrideAddress = {
            val customerDetails = localRepository.get(CustomerDetails::class.java) as CustomerDetails
            val customerPermissions = customerDetails.permissions!!

            val sendPermissions = SendPermissions(
                customerPermissions.adverts,
                customerPermissions.email,
                customerPermissions.facebook,
                customerPermissions.info,
                customerPermissions.post,
                customerPermissions.sms,
                customerPermissions.phone
            )

            val sendAddress =
                SendAddress(
                    customerDetails.address?.email ?: "",
                    address.street ?: "",
                    address.postalCode ?: "",
                    address.city ?: "",
                    address.phone ?: "",
                    address.house,
                    address.country ?: ""
                )
            val customerAttributes = customerDetails.attributes
            val updateAttributes: MutableList<SendAttributes> = ArrayList()
            for (a in customerAttributes) {
                // Only the code and value of each stored attribute are sent, and the e-mail comes
                // from the stored details rather than from the edited address.
                updateAttributes.add(SendAttributes(a.code, a.value))
            }

            val sendCustomer = SendCustomer(
                sendAddress,
                customerDetails.firstName,
                customerDetails.lastName ?: "",
                customerDetails.gender,
                customerDetails.birthDate,
                customerDetails.login,
                customerDetails.mainIdentifier,
                sendPermissions,
                customerDetails.preferredChannel,
                customerDetails.title,
                updateAttributes
            )

            tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable {
                    // The token is read first, then editCustomer runs on the io scheduler with it;
                    // the local Address is not saved along the way.
                    remoteRepository.editCustomer(
                        it.token,
                        sendCustomer
                    )
                }
        }

        // Any address other than the singleton completes at once, with no remote call and no local
        // write.
        return if (address.id == SINGLETON_ID) {
            OverrideAddress()
        } else {
            Completable.complete()
        }
    }


    /**
     * Deleting the singleton address fails with ForbiddenAddressModificationException before the
     * store is touched.
     */
    override fun deleteAddress(address: Address): Completable =
        if (address.id == SINGLETON_ID) Completable.error(AddressContract.ForbiddenAddressModificationException())
        else Completable.fromCallable {
            // For an active address, the address returned by localRepository.get is marked active
            // and saved again before the delete.
            if (address.active) {
                localRepository.get(Address::class.java)?.let {
                    it.active = true
                    saveLocalAddress(it)
                }

            }
            localRepository.delete(address)
        }

    override fun saveLocalAddress(address: Address) {
        localRepository.save(address)
    }

    override fun selectAddress(address: Address?): Completable {

        // Clears active on a copy of every stored address, sets it on the one with a matching id
        // and saves the whole list, so a null or unknown address leaves none active; the work runs
        // on the Android main thread.
        return Completable.fromCallable {
            localRepository
                .getListCopy(Address::class.java)
                .also {
                    it.forEach { x -> x.active = false }
                    it.find { x -> x.id == address?.id }?.active = true
                }
                .let(localRepository::save)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun selectInvoiceAddress(address: Address?): Completable {
        // Follows the same pattern for the invoice flag and leaves the active flag unchanged.
        return Completable.fromCallable {
            localRepository
                .getListCopy(Address::class.java)
                .also {
                    it.forEach { x -> x.isActiveForInvoice = false }
                    it.find { x -> x.id == address?.id }?.isActiveForInvoice = true
                }
                .let(localRepository::save)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }
}
