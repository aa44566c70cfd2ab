/*
 * Handles the member's delivery addresses by passing each request to the address repository. Most
 * methods return the repository's stream unchanged. editAddress first fills the incoming address
 * with fields from the stored copy and sends the edit, under the shared scheduler and sync-state
 * transformers, and saves the address locally only once that edit completes. deleteAddress looks
 * up the full address by id before deleting it.
 */
package com.talronor.clm.mobileapp.member.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.member.AddressContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class AddressUseCase(
    val addressRepository: AddressContract.AddressRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState
) : UseCase(schedulerApplier, applicationState), AddressContract.AddressUseCase {

    override fun observeCustomerAddresses(): Observable<List<Address>> {
        return addressRepository.observeAddress()
    }

    override fun addAddress(address: Address): Completable {
        return addressRepository.addAddress(address)
    }

    override fun getAddress(addressId: Long): Single<Address> {
        return addressRepository.getAddress(addressId)
    }

    override fun editAddress(address: Address): Completable {
        // Synchronous lookup of the stored copy; when none exists, the address is sent with only
        // the values it already carries.
        val addressLocal = addressRepository.getAddressSimple(address.id)

        // Keep the locally stored values that the edit form does not change
        addressLocal?.let {
            address.active = it.active
            address.email = it.email
            address.region = it.region
            address.phone = it.phone
            address.mobile = it.mobile
        }
        // The local save sits in doOnComplete, so it runs only after the repository edit succeeds;
        // an error ends the chain without touching the stored copy.
        return addressRepository.editAddress(address)
            .compose(schedulerApplier.changeToForeground())
            .doOnComplete {
                addressRepository.saveLocalAddress(address)
            }
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun selectAddress(address: Address): Completable {
        return addressRepository.selectAddress(address)
    }

    override fun selectInvoiceAddress(address: Address): Completable {
        return addressRepository.selectInvoiceAddress(address)
    }

    override fun deleteAddress(addressId: Long): Completable {
        // Deleting needs the whole Address, so the id is resolved first; if that lookup fails, no
        // delete is attempted and the error passes on.
        return addressRepository.getAddress(addressId).flatMapCompletable {
            addressRepository.deleteAddress(it)
        }
    }

}
